/*
 * Drives the home screen for an IndexHomeHost. loadData asks for the channels and fills the pager
 * with the pick page followed by one page per channel. loadSearchHint fetches the hot words and
 * shows the hint word in the title's search box, and toSearch opens the search screen with that
 * word. initConfig and loadFloatView control the float. todayClassifyList and hotSearchList are
 * static, so every instance sees the lists loaded last. A channel failure shows the error panel, a
 * hint failure keeps the old words, and a float failure hides the float.
 */
package com.melmeria.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.model.db.Today_Classify;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.index.home.HomeCategoryFragment;
import com.melmeria.shoppingguide.page.index.home.HomePickFragment;
import com.melmeria.shoppingguide.page.index.home.IndexHomeFragment;
import com.melmeria.shoppingguide.page.index.home.IndexHomeHost;
import com.melmeria.shoppingguide.page.search.GoodsSearchProActivity;
import com.melmeria.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 首页：频道、搜索提示词与浮窗
 */
public class IndexHomePresenter {

    /**
     * Shared with the category tab, which shows the same hint word.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    /**
     * The home pages in pager order: the pick page (cid 0, every channel) and then the channels,
     * so that entry n is page n.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    /**
     * Name of page 0, also handed to HomePickFragment.
     */
    private static final String PICK_TITLE = "精选";

    private final IndexHomeHost host;

    public IndexHomePresenter(IndexHomeHost host) {
        this.host = host;
    }

    /**
     * Hides the float and the error panel until their requests answer; the float's close button
     * hides it.
     */
    public void initConfig() {
        final View floatView = host.getDragFloatView();
        floatView.setVisibility(View.GONE);
        host.getErrorReloadLayout().setVisibility(View.GONE);
        host.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for the channels. The pager is filled again only when they differ from the ones shown.
     */
    public void loadData() {
        final View errorLayout = host.getErrorReloadLayout();
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getClassify(ParamUtil.route(host.getHostActivity(), "home/classify")),
                new Action1<List<Today_Classify>>() {
                    @Override
                    public void call(List<Today_Classify> channels) {
                        errorLayout.setVisibility(View.GONE);
                        List<Today_Classify> pages = new ArrayList<>();
                        // This is prepended on every response, so pages always holds
                        // channels.size() + 1 entries; for example, 5 channels give 6 pages.
                        pages.add(new Today_Classify(0, PICK_TITLE));
                        pages.addAll(channels);
                        // The pager is refilled only on the first answer or when the ordered cids
                        // differ. A response that renames a channel but keeps its cids leaves the
                        // old titles and pages in place.
                        if (host.getViewPager().getAdapter() == null || !samePages(pages)) {
                            todayClassifyList = pages;
                            fillPager();
                        }
                        // Runs after every successful answer, whether or not the pager was
                        // rebuilt.
                        IndexHomeFragment.applyPushTarget();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter_loadData---HTTP_ERROR->" + throwable);
                        errorLayout.setVisibility(View.VISIBLE);
                        // The handler is set on each failure and replaces the earlier one. The
                        // reload goes through IndexHomeFragment.reloadData, not straight to
                        // loadData.
                        errorLayout.findViewById(R.id.ag).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IndexHomeFragment.reloadData();
                            }
                        });
                    }
                });
    }

    /**
     * Compares size first, then cid by cid in order; names are not compared. Shown [0, 3, 5]
     * against new [0, 3, 7] returns false at index 2, and [0, 3] against [0, 3, 5] returns false
     * on size.
     */
    private static boolean samePages(List<Today_Classify> pages) {
        if (pages.size() != todayClassifyList.size()) {
            return false;
        }
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getCid() != todayClassifyList.get(i).getCid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Names in todayClassifyList order: the pick title first once a load has succeeded, and an
     * empty list before then.
     */
    private static List<String> pageTitles() {
        List<String> titles = new ArrayList<>();
        for (Today_Classify page : todayClassifyList) {
            titles.add(page.getName());
        }
        return titles;
    }

    private void fillPager() {
        // Captured now, so a later reassignment of todayClassifyList does not change this
        // adapter's pages or titles.
        final List<Today_Classify> pages = todayClassifyList;
        final List<String> titles = pageTitles();
        host.getViewPager().setAdapter(new FragmentStatePagerAdapter(host.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is always the pick page whatever its cid. The others are built from the
                // captured entry's name and cid.
                if (position == 0) {
                    return HomePickFragment.newInstance(PICK_TITLE);
                }
                return HomeCategoryFragment.newInstance(pages.get(position).getName(), pages.get(position).getCid());
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            /**
             * The pick page has its own tab beside the strip, so it takes no tab in it.
             */
            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? null : titles.get(position);
            }
        });
        // Bound after setAdapter, so the tab strip is attached to the pager holding the new pages.
        host.getTabLayout().setViewPager(host.getViewPager());
    }

    /**
     * The deploy grid lists the pages' names in pager order.
     */
    public void initGridAdapter() {
        // The list is read at call time. Calling this before the first successful loadData gives
        // an empty grid, and the grid does not follow later pager refills.
        host.getGridView().setAdapter(new ArrayAdapter<>(host.getHostActivity(), R.layout.item_channel, pageTitles()));
    }

    /**
     * The last hot word marked assign 1, or null when none is.
     */
    private static Goods_Search_Hot_New hintWord() {
        // Later matches overwrite earlier ones: words A (assign 0), B (1), C (1) give C. An empty
        // list gives null.
        Goods_Search_Hot_New hint = null;
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                hint = word;
            }
        }
        return hint;
    }

    public void loadSearchHint() {
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getHotSearch(ParamUtil.route(host.getHostActivity(), "search/hot")),
                new Action1<List<Goods_Search_Hot_New>>() {
                    @Override
                    public void call(List<Goods_Search_Hot_New> words) {
                        // Replaced before hintWord runs, since hintWord reads this static list;
                        // toSearch later reads the same list.
                        hotSearchList = words;
                        Goods_Search_Hot_New hint = hintWord();
                        // Falls back to the fixed text when no word has assign 1.
                        host.getTitleSearchDesc().setText(hint != null ? hint.getName() : "搜索");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only logged: the list and the title text keep their previous values.
                        LogUtil.error("IndexHomePresenter_loadSearchHint---HTTP_ERROR->" + throwable);
                    }
                });
    }

    /**
     * Opens the search screen with the hint word as its search box's hint.
     */
    public void toSearch() {
        Activity activity = host.getHostActivity();
        Intent intent = new Intent(activity, GoodsSearchProActivity.class);
        Goods_Search_Hot_New hint = hintWord();
        if (hint != null) {
            // Without a hint word the intent carries no extra.
            intent.putExtra("intent_search_data_from", hint);
        }
        activity.startActivity(intent);
    }

    /**
     * Shows the float when the server has one set; its picture is a placeholder.
     */
    public void loadFloatView() {
        final View floatView = host.getDragFloatView();
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getFields(ParamUtil.route(host.getHostActivity(), "home/float")),
                new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> floatData) {
                        // Any non-null map shows the float, even an empty one; a null body hides
                        // it.
                        floatView.setVisibility(floatData == null ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        floatView.setVisibility(View.GONE);
                    }
                });
    }
}
