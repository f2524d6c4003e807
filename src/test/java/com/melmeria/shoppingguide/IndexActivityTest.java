/*
 * Checks IndexActivity as a whole: switching bottom tabs and which fragment reports itself
 * visible, the back key closing the channel grid before finishing, a push launch that selects a
 * channel by its cid, and the static fields that must be cleared on destroy. Fragments are found
 * in the support FragmentManager by their tab text, used as the tag. Each test builds its own
 * activity, and the base class resets the shared statics before each test.
 */
package com.melmeria.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.data.cache.ChannelCache;
import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;
import com.melmeria.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.melmeria.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.melmeria.shoppingguide.page.index.home.IndexHomeFragment;
import com.melmeria.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.melmeria.shoppingguide.ui.fragment.base.BaseChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The index screen's tabs, back key and push launch. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestSupport {

    private static void back(IndexActivity activity) {
        // Only an ACTION_DOWN key event is sent and no ACTION_UP follows, so the activity must
        // react to the press alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsShowTheirPagesAndOnlyTheShownOneIsVisible() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitForText(activity, "红色连衣裙");
        waitForText(activity, "美食");
        // All five tab labels must be on screen together.
        assertTrue(screen(activity).containsAll(Arrays.asList("首页", "9块9", "咚咚抢", "分类", "收藏")));
        clickText(activity, "分类");
        waitForText(activity, "卫衣");
        // Once 分类 is showing, the home goods must be gone from the shown texts, and only the 分类
        // fragment may report a true user-visible hint.
        assertFalse(screen(activity).contains("红色连衣裙"));
        FragmentManager manager = activity.getSupportFragmentManager();
        assertTrue(manager.findFragmentByTag("分类").getUserVisibleHint());
        assertFalse(manager.findFragmentByTag("首页").getUserVisibleHint());
        clickText(activity, "首页");
        waitForText(activity, "红色连衣裙");
        assertFalse(manager.findFragmentByTag("分类").getUserVisibleHint());
    }

    @Test
    public void backClosesTheChannelGridBeforeLeaving() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitForText(activity, "美食");
        activity.findViewById(R.id.qu).performClick();
        View panel = activity.findViewById(R.id.kx);
        assertTrue(panel.isShown());
        back(activity);
        // One second of looper time lets the grid finish closing. The first back must only close
        // the grid, and the second must finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        assertFalse(panel.isShown());
        back(activity);
        assertTrue(activity.isFinishing());

        // A new activity on the 分类 tab with no grid open finishes on the first back.
        IndexActivity other = Robolectric.buildActivity(IndexActivity.class).setup().get();
        clickText(other, "分类");
        back(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void pushLaunchOpensThePushedChannel() throws Exception {
        // The push cid "2" must be in ChannelCache as soon as the activity is set up, in place of
        // the "-1" that the base class sets before each test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra(IndexActivity.EXTRA_PUSH_CID, "2");
        // The channels come after the first layout, as on a phone: the pick page is made and asks
        // for goods/pick, then the jump destroys it before the answer.
        breakServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        assertEquals("2", ChannelCache.getCid());
        waitForText(activity, "重新加载");
        mendServer();
        clickText(activity, "重新加载");
        // After the reload, the pager must reach page 2 and the push flag must be false again,
        // then that channel's goods must show.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IndexHomeFragment.viewPager.getCurrentItem() == 2;
            }
        });
        assertFalse(IndexActivity.fromPush);
        waitForText(activity, "原味坚果");
    }

    /**
     * A destroyed index screen leaves no static field holding its pages' views or itself, and the
     * 9块9 page's answer that comes after the destroy ends nothing.
     */
    @Test
    public void destroyedScreenLetsGoOfItsPages() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        waitForText(controller.get(), "美食");
        // The tab is switched before the teardown, and each static checked below must be null
        // after pause, stop and destroy.
        controller.get().selectTab(1);
        controller.pause().stop().destroy();
        assertNull(IndexHomeFragment.viewPager);
        assertNull(IndexHomeFragment.getViewMask());
        assertNull(IndexNineNewFragment.swipeLayout);
        assertNull(IndexNineNewFragment.getRelativeHeader());
        assertNull(IndexDdqNewFragment.appBarLayout);
        // Both fields are read by reflection. field.get(null) works only because they are static,
        // and setAccessible lets a private field be read.
        for (Field field : new Field[] {IndexCategoryPro1Fg.class.getDeclaredField("activity"),
                BaseChildFragment.class.getDeclaredField("hostActivity")}) {
            field.setAccessible(true);
            assertNull(field.getName(), field.get(null));
        }
        // The real sleep gives a request still in flight time to answer, and idling then runs its
        // callback on the main thread. Anything it throws reaches the base class's handler and
        // fails the test in stopServer.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
