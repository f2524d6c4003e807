/*
 * Drives the 咚咚抢, 9块9 and 分类 tabs of IndexActivity on a 360 by 800 dp screen. It covers rush-buy
 * rounds as pager tabs, the folding app bar against pull-to-refresh, the 9块9 price filter,
 * category tabs kept in step with their pager, the category search launch and each tab's error
 * panel. start waits for the home page to load before any tab is switched. Gestures go through the
 * activity's dispatchTouchEvent at screen coordinates, so they reach whichever view lies under the
 * finger. The bar's state is read from the static IndexDdqNewFragment.offsetY: the tests treat 0
 * as fully open and a negative value as folded.
 */
package com.melmeria.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;
import com.melmeria.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.melmeria.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** The rush-buy, 9块9 and super category tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class IndexTabsTest extends AppTestSupport {

    private IndexActivity start() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // These are the goods, channel and hint texts of the home page, awaited in turn with ten
        // seconds each.
        for (String text : new String[] {"红色连衣裙", "美食", "坚果"}) {
            waitForText(activity, text);
        }
        return activity;
    }

    /** Waits until the pager has settled on the page and the screen holds the text but not the other. */
    private static void waitForPage(final IndexActivity activity, final ViewPager pager, final int page,
                                    final String shown, final String notShown) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> texts = screen(activity);
                // Requiring scrollX to be page times width means any smooth scroll has ended; for
                // example, page 2 of a pager 1000 pixels wide needs scrollX 2000. Checking the
                // absent text rules out a neighbouring page that is still showing.
                return pager.getCurrentItem() == page && pager.getScrollX() == page * pager.getWidth()
                        && texts.contains(shown) && !texts.contains(notShown);
            }
        });
    }

    @Test
    public void rushBuyRoundsAreTabsOverTheirOwnGoods() throws Exception {
        IndexActivity activity = start();
        clickText(activity, "咚咚抢");
        // Round tab labels hold the time and the state on two lines, so clickText and waitForText
        // need the whole text with "\n".
        waitForText(activity, "10:00\n已开抢");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.ddq_pager);
        // Round 0 must show 原味坚果 and 灰色卫衣 but not 红色连衣裙; round 1 must show 红色连衣裙 but not 原味坚果.
        waitForPage(activity, pager, 0, "原味坚果", "红色连衣裙");
        assertTrue(screen(activity).contains("灰色卫衣"));
        clickText(activity, "20:00\n即将开抢");
        waitForPage(activity, pager, 1, "红色连衣裙", "原味坚果");
    }

    /**
     * With the folded bar a pull first opens the bar; with the bar open one pull refreshes once. A
     * push up that starts below where the last gesture ended leaves the folded bar folded.
     */
    @Test
    public void rushBuyPullOpensTheFoldedBarThenRefreshesOncePerPull() throws Exception {
        IndexActivity activity = start();
        clickText(activity, "咚咚抢");
        waitForText(activity, "原味坚果");
        // The first child fragment of the 咚咚抢 fragment holds the first round. Setting a new
        // refresh listener on its SwipeToLoadLayout replaces the page's own, so only this counter
        // sees refreshes.
        Fragment round = activity.getSupportFragmentManager().findFragmentByTag("咚咚抢").getChildFragmentManager().getFragments().get(0);
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) round.getView().findViewById(R.id.ve);
        // A one-element array lets the anonymous listener change the count, because captured
        // locals must be effectively final.
        final int[] refreshes = {0};
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
                swipe.setRefreshing(false); // the answer comes within the pull
            }
        });
        foldBar();
        // With the bar folded, the first pull must not refresh; it must only open the bar, which
        // is seen when offsetY reaches 0.
        pull(activity, swipe);
        assertEquals(0, refreshes[0]);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IndexDdqNewFragment.offsetY == 0;
            }
        });
        // With the bar open, a pull of four 22-pixel steps must refresh exactly once.
        pull(activity, swipe);
        assertEquals(1, refreshes[0]);
        foldBar();
        // Starting 500 pixels below the top with step -22 moves the finger up 88 pixels. After a
        // second of looper time the bar must still be folded.
        drag(activity, swipe, 500, -22);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(IndexDdqNewFragment.offsetY < 0);
    }

    private static void foldBar() throws Exception {
        // The bar is folded without animation, yet offsetY is polled rather than asserted at once.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IndexDdqNewFragment.offsetY < 0;
            }
        });
    }

    /** A finger put down near the view's top, moved down in four slow steps of 22 pixels, held, lifted. */
    private static void pull(IndexActivity activity, View view) {
        // The finger goes down 20 pixels below the top and ends 88 pixels lower.
        drag(activity, view, 20, 22);
    }

    /** A finger put down the given pixels below the view's top, moved in four slow steps, held, lifted. */
    private static void drag(IndexActivity activity, View view, int top, int step) {
        // getLocationOnScreen gives the view's top-left corner, and x is its horizontal centre.
        // Moves come at 200, 400, 600 and 800 ms and the lift at 2000 ms, so the finger is held
        // about 1.2 seconds. With step 22 the moves reach y+22, y+44, y+66 and y+88.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + top;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int move = 1; move <= 4; move++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, move * 200, MotionEvent.ACTION_MOVE, x, y + step * move, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x, y + step * 4, 0));
    }

    @Test
    public void nineTabListsOnlyGoodsAtMostNinePointNineAfterTheCoupon() throws Exception {
        IndexActivity activity = start();
        clickText(activity, "9块9");
        // The pager R.id.a3x is looked up inside the 9块9 fragment's own view. Page 0 must show
        // 灰色卫衣 and 券后 ¥8.00 but not 红色连衣裙.
        ViewPager pager = (ViewPager) activity.getSupportFragmentManager().findFragmentByTag("9块9").getView().findViewById(R.id.a3x);
        waitForPage(activity, pager, 0, "灰色卫衣", "红色连衣裙");
        assertTrue(screen(activity).contains("券后 ¥8.00"));
        clickText(activity, "美食");
        // Clicking 美食 must move to page 1, showing 原味坚果 and not 过期饼干.
        waitForPage(activity, pager, 1, "原味坚果", "过期饼干");
    }

    @Test
    public void categoryTabsAndPagesStayInStepAndOpenTheSearch() throws Exception {
        IndexActivity activity = start();
        clickText(activity, "分类");
        waitForText(activity, "卫衣");
        assertTrue(screen(activity).contains("坚果"));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.a3a);
        // The tab strip is the first child of R.id.vl and holds two tabs. A tab click must move
        // the pager at once, and moving the pager back must move the selection.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.vl)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());

        GridView grid = (GridView) activity.findViewById(R.id.category_grid);
        // The intent started by grid item 1 is replayed into a real GoodsSearchProActivity, which
        // must load 灰色卫衣 and show 卫衣.
        grid.performItemClick(null, 1, 1);
        Intent sub = shadowOf(activity).getNextStartedActivity();
        GoodsSearchProActivity search = Robolectric.buildActivity(GoodsSearchProActivity.class, sub).setup().get();
        waitForText(search, "灰色卫衣");
        assertTrue(screen(search).contains("卫衣"));
        activity.findViewById(R.id.ql).performClick();
        Intent bar = shadowOf(activity).getNextStartedActivity();
        // The search entry on this tab carries the same 坚果 hint as the one on the home page.
        assertEquals("坚果", ((Goods_Search_Hot_New) bar.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void failedTabsShowTheirErrorPanelWhoseButtonReloads() throws Exception {
        IndexActivity activity = start();
        // tabs and loaded are parallel arrays. For each tab the server is broken before the switch
        // so its load fails, then mended before 重新加载 is clicked, and then the tab's own loaded
        // text is awaited.
        String[] tabs = {"咚咚抢", "9块9", "分类"};
        String[] loaded = {"10:00\n已开抢", "灰色卫衣", "卫衣"};
        for (int i = 0; i < tabs.length; i++) {
            breakServer();
            clickText(activity, tabs[i]);
            waitForText(activity, "重新加载");
            mendServer();
            clickText(activity, "重新加载");
            waitForText(activity, loaded[i]);
        }
    }
}
