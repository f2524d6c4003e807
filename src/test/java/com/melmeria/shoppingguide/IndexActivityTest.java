package com.melmeria.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.melmeria.shoppingguide.page.index.home.IndexHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** J0: the index screen's tabs, back key and push launch. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestSupport {

    private static void back(IndexActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsShowTheirPagesAndOnlyTheShownOneIsVisible() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitForText(activity, "红色连衣裙");
        waitForText(activity, "美食");
        assertTrue(screen(activity).containsAll(Arrays.asList("首页", "9块9", "咚咚抢", "分类", "收藏")));
        clickText(activity, "分类");
        waitForText(activity, "卫衣");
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        assertFalse(panel.isShown());
        back(activity);
        assertTrue(activity.isFinishing());

        IndexActivity other = Robolectric.buildActivity(IndexActivity.class).setup().get();
        clickText(other, "分类");
        back(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void pushLaunchOpensThePushedChannel() throws Exception {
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
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IndexHomeFragment.viewPager.getCurrentItem() == 2;
            }
        });
        assertFalse(IndexActivity.fromPush);
        waitForText(activity, "原味坚果");
    }
}
