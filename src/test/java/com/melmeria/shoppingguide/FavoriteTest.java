/*
 * Drives the index, login and footprint screens under Robolectric against the in-process server
 * that AppTestSupport starts, covering favourites, login and browsing history. Being logged in is
 * reached either through UserLoginActivity or by saving a token straight away with LoginUtil. The
 * expected goods names and counts rest on the catalogue the server is started with. Answers arrive
 * on other threads, so they are awaited with waitFor, and texts are read only from shown views
 * through screen and clickText.
 */
package com.melmeria.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;
import com.melmeria.shoppingguide.page.personal.login.UserLoginActivity;
import com.melmeria.shoppingguide.util.log.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Favorites, login and the browsing footprint. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FavoriteTest extends AppTestSupport {

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(IndexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // ShadowToast reports only the newest toast, so a matching toast that a later one
                // has replaced no longer counts.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void notLoggedInShowsThePanelAndOpensLogin() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        clickText(activity, "收藏");
        waitForText(activity, "登录后查看收藏的商品");
        String login = UserLoginActivity.class.getName();
        // Tapping 收藏 without a token starts UserLoginActivity by itself. getNextStartedActivity
        // takes that intent off the queue, so the next check sees only the one started by 去登录.
        assertEquals(login, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickText(activity, "去登录");
        assertEquals(login, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyOrUnknownPhoneThenFavoritesLoad() throws Exception {
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        clickText(index.get(), "收藏");
        // The index screen is paused while the login screen is up, and index.resume() below stands
        // for returning to it.
        index.pause();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        clickText(login, "登录");
        // An empty phone field is refused at once: the toast is checked straight after the click,
        // with no waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = (EditText) login.findViewById(R.id.login_phone);
        phone.setText("10000000000");
        clickText(login, "登录");
        // The unknown number is refused only after a request, so its failure toast is awaited, and
        // no login state is kept afterwards.
        waitForToast("登录失败：手机号未注册或网络异常");
        assertFalse(LoginUtil.isLogin(login));
        phone.setText("13900000000");
        clickText(login, "登录");
        waitForToast("登录成功");
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());

        index.resume();
        waitForText(index.get(), "过期饼干");
        // For this catalogue R.id.wm must read 3 and R.id.wq must read 1.
        assertEquals("3", text(index.get(), R.id.wm));
        assertEquals("1", text(index.get(), R.id.wq));
    }

    @Test
    public void manageModeTicksTheInvalidGoodsAndDeletesThem() throws Exception {
        // Saving the token "t-1" directly skips the login screen.
        LoginUtil.saveToken(RuntimeEnvironment.getApplication(), "t-1");
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        clickText(activity, "收藏");
        waitForText(activity, "过期饼干");
        clickText(activity, "管理");
        // 管理 switches the panel into manage mode, whose button text becomes 完成.
        assertTrue(screen(activity).contains("完成"));
        // Clicking R.id.aw and then R.id.li must remove 过期饼干 and keep 原味坚果, which takes the two
        // counters from 3 and 1 to 2 and 0.
        activity.findViewById(R.id.aw).performClick();
        activity.findViewById(R.id.li).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screen(activity).contains("过期饼干") && screen(activity).contains("原味坚果");
            }
        });
        assertEquals("2", text(activity, R.id.wm));
        assertEquals("0", text(activity, R.id.wq));
        activity.findViewById(R.id.av).performClick();
        // The list is looked up inside the fragment tagged 收藏. screen draws a frame so the view
        // holders for positions 0 and 1 exist, and both remaining goods must be ticked after
        // R.id.av is clicked.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("收藏").getView().findViewById(R.id.vh);
        screen(activity);
        for (int i = 0; i < 2; i++) {
            assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.goods_check)).isChecked());
        }
    }

    @Test
    public void footprintListsTheBrowsedGoodsNewestFirst() throws Exception {
        BrowseGoodsActivity guest = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        // Without a token the footprint screen shows only the login hint.
        assertTrue(screen(guest).contains("登录后查看浏览足迹"));
        LoginUtil.saveToken(RuntimeEnvironment.getApplication(), "t-1");
        // A fresh activity is built once the token is saved; the guest one is not reused.
        BrowseGoodsActivity activity = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        waitForText(activity, "红色连衣裙");
        List<String> texts = screen(activity);
        List<String> order = Arrays.asList("原味坚果", "灰色卫衣", "红色连衣裙");
        // visibleTexts keeps layout order, so a smaller index means higher in the list: 原味坚果, then
        // 灰色卫衣, then 红色连衣裙, newest browsed first.
        assertTrue(texts.indexOf(order.get(0)) < texts.indexOf(order.get(1)));
        assertTrue(texts.indexOf(order.get(1)) < texts.indexOf(order.get(2)));
    }
}
