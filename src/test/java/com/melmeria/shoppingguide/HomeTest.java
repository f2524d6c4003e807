/*
 * Exercises the home tab of IndexActivity: the channel bar and floating view, the search and
 * footprint entries, the channel grid, the pick list with its paging and pull-to-refresh, price
 * sorting on a channel page, and the error panel shown when channels fail to load. Most tests
 * begin with start, which waits for a goods name, a channel name and the search hint to arrive
 * from the in-process server. A network failure is simulated with breakServer and undone with
 * mendServer before the reload is triggered, so the retry reaches the working server. Several
 * checks read the static IndexHomeFragment.viewPager.
 */
package com.melmeria.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;
import com.melmeria.shoppingguide.page.index.home.IndexHomeFragment;
import com.melmeria.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

/** The home page, its pick list and its channel lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /**
     * The three texts are awaited in turn, and each wait fails with "timed out" after ten seconds.
     * 美食 is later found in the channel grid, and 坚果 is the hint that the search entry passes on.
     */
    private IndexActivity start() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (String text : new String[] {"红色连衣裙", "美食", "坚果"}) {
            waitForText(activity, text);
        }
        return activity;
    }

    /** A finger pulling the view's content down by 400 pixels. */
    private static void pullDown(View view) {
        // All three events share one down time. The finger goes down at y=10 and moves in a single
        // step to y=410, a 400-pixel drag, then lifts at that same point.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 410, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 100, 410, 0));
    }

    @Test
    public void homeShowsChannelsHintAndFloatAndOpensSearchAndFootprint() throws Exception {
        IndexActivity activity = start();
        assertTrue(screen(activity).contains("女装"));
        // The floating view R.id.c9 is awaited because it appears after loading. Clicking R.id.m4
        // must then hide it at once, with no idling.
        final View floatView = activity.findViewById(R.id.c9);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return floatView.isShown();
            }
        });
        activity.findViewById(R.id.m4).performClick();
        assertFalse(floatView.isShown());

        activity.findViewById(R.id.ql).performClick();
        // R.id.ql starts GoodsSearchProActivity with a Goods_Search_Hot_New extra under
        // intent_search_data_from, and its name must be the 坚果 hint that start waited for.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("坚果", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        // getNextStartedActivity removes each intent it returns, so this check sees only the
        // footprint launch.
        clickText(activity, "足迹");
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deployGridOpensTheTappedChannelAndATapOutsideClosesIt() throws Exception {
        IndexActivity activity = start();
        // R.id.qu opens the grid R.id.dy, whose adapter holds three channels with 美食 at position
        // 2. performItemClick with a null view must turn the home pager to page 2, where that
        // channel's goods then load.
        activity.findViewById(R.id.qu).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.dy);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(2));
        grid.performItemClick(null, 2, 2);
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        waitForText(activity, "原味坚果");

        activity.findViewById(R.id.qu).performClick();
        assertTrue(activity.findViewById(R.id.kx).isShown());
        // Reopening the grid shows R.id.kx. After a click on R.id.a3p it must disappear, which is
        // awaited rather than asserted at once.
        activity.findViewById(R.id.a3p).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.findViewById(R.id.kx).isShown();
            }
        });
    }

    @Test
    @Config(qualifiers = "w320dp-h320dp")
    public void pickListScrollsPositionAndRefreshReloads() throws Exception {
        final IndexActivity activity = start();
        assertTrue(screen(activity).contains("券后 ¥40.00"));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.vh);
        // The holder for position 0 exists only once the list is laid out, and its sales line must
        // read 已售 30.
        TextView sales = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_sales);
        assertEquals("已售 30", sales.getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.t3).isShown();
            }
        });
        // After the scroll to the end, R.id.t3 must show, and R.id.xj and R.id.xk must both read
        // 3, the same as the adapter's item count.
        assertEquals("3", ((TextView) activity.findViewById(R.id.xj)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.xk)).getText().toString());

        // The server is broken before the pull so that the refresh fails. The list is first
        // brought back to its top, and the wait lasts until it can no longer scroll up.
        breakServer();
        list.scrollToPosition(0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.canScrollVertically(-1);
            }
        });
        View swipe = activity.findViewById(R.id.ve);
        pullDown(swipe);
        // R.id.ly is looked up from the swipe layout's parent. After mendServer, clicking R.id.ag
        // inside it must hide it and leave three items again.
        final View pickError = ((View) swipe.getParent()).findViewById(R.id.ly);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pickError.isShown();
            }
        });
        mendServer();
        pickError.findViewById(R.id.ag).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pickError.isShown() && list.getAdapter().getItemCount() == 3;
            }
        });
    }

    @Test
    public void channelListSortsByPrice() throws Exception {
        final IndexActivity activity = start();
        // setCurrentItem may scroll smoothly, so the wait also requires scrollX to equal one page
        // width, meaning the pager has settled on page 1.
        IndexHomeFragment.viewPager.setCurrentItem(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> texts = screen(activity);
                return IndexHomeFragment.viewPager.getScrollX() == IndexHomeFragment.viewPager.getWidth()
                        && texts.contains("灰色卫衣");
            }
        });
        List<String> texts = screen(activity);
        assertTrue(texts.indexOf("红色连衣裙") < texts.indexOf("灰色卫衣"));
        clickText(activity, "价格");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> sorted = screen(activity);
                // Requiring indexOf >= 0 stops a missing 灰色卫衣, whose index would be -1, from
                // passing the comparison.
                return sorted.indexOf("灰色卫衣") >= 0 && sorted.indexOf("灰色卫衣") < sorted.indexOf("红色连衣裙");
            }
        });
    }

    @Test
    public void failedChannelsShowTheErrorPanelWhoseButtonReloads() throws Exception {
        // With the server broken from creation, the channel request fails and 重新加载 shows. Mending
        // before the click lets the reload fetch the channels, and the arrival of 美食 shows it
        // worked.
        breakServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitForText(activity, "重新加载");
        mendServer();
        clickText(activity, "重新加载");
        waitForText(activity, "美食");
    }
}
