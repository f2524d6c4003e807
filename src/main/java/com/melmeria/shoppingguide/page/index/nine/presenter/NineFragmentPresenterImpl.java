/*
 * Builds the 9块9 page from the home/classify channel list. Each channel gets one NineGoodsFragment
 * in a ViewPager tied to the tab strip, and a four-column grid of channel names jumps the pager to
 * the tapped channel. loadData fetches the list and switches between the loading, content and
 * error layouts, and its error panel retries. showChannels rebuilds the pages field. refreshData
 * reads that field to choose between fetching the channels again and refreshing only the current
 * page.
 */
package com.melmeria.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melmeria.shoppingguide.model.db.Today_Classify;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.index.nine.NineFragmentView;
import com.melmeria.shoppingguide.page.index.nine.NineGoodsFragment;
import com.melmeria.shoppingguide.util.LoadStateUtil;
import com.melmeria.shoppingguide.util.log.DensityUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 9块9：频道导航与标签，每个频道一页 9.9 元以内的商品
 */
public class NineFragmentPresenterImpl implements NineFragmentPresenter {

    private final NineFragmentView view;
    /**
     * Filled by showChannels in channel order, so index i is both pager position i and channel i.
     * It stays empty until the first channel list arrives.
     */
    private final List<NineGoodsFragment> pages = new ArrayList<>();

    public NineFragmentPresenterImpl(NineFragmentView view) {
        this.view = view;
    }

    /**
     * 70002 loads with the loading panel shown, 70001 is a pull-to-refresh.
     */
    @Override
    public void loadData(int code) {
        final View loadingLayout = view.getLoadingLayout();
        final View errorLayout = view.getErrorReloadLayout();
        final SwipeToLoadLayout swipeLayout = view.getSwipeLayout();
        // A pull-to-refresh leaves the content on screen instead of covering it with the loading
        // panel.
        if (code != 70001) {
            LoadStateUtil.showLoading(loadingLayout, errorLayout);
        }
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getClassify(ParamUtil.route(view.getHostActivity(), "home/classify")),
                new Action1<List<Today_Classify>>() {
                    @Override
                    public void call(List<Today_Classify> channels) {
                        // The swipe spinner is stopped on both outcomes, whichever code started
                        // the load.
                        swipeLayout.setRefreshing(false);
                        LoadStateUtil.showContent(loadingLayout, errorLayout);
                        showChannels(channels);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("NineFragmentPresenterImpl_loadData---HTTP_ERROR->" + throwable);
                        swipeLayout.setRefreshing(false);
                        LoadStateUtil.showError(loadingLayout, errorLayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry uses 70002, so the loading panel shows again while the
                                // request runs.
                                loadData(70002);
                            }
                        });
                    }
                });
    }

    private void showChannels(final List<Today_Classify> channels) {
        // The list is cleared first so that a later channel list replaces the pages instead of
        // adding to them. A new pager adapter is set each time.
        pages.clear();
        for (Today_Classify channel : channels) {
            pages.add(NineGoodsFragment.newInstance(channel.getCid()));
        }
        final ViewPager viewPager = view.getViewPager();
        viewPager.setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragment built above for this position instead of creating a new
                // one.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the same list the pages were built from, so tab i names page i.
                return channels.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(viewPager);

        RecyclerView navigation = view.getNavigationRecycler();
        // Four names per row. Each item is a centred TextView built in code, with 10dp of padding
        // above and below.
        navigation.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(channels.get(position).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time, so the tap selects the page of
                        // the channel shown in that cell.
                        viewPager.setCurrentItem(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return channels.size();
            }
        });
    }

    /**
     * Reloads the page on show; with no page yet, the channels.
     */
    @Override
    public void refreshData() {
        // An empty pages list means the channels have not loaded yet, so the whole list is fetched
        // as a pull-to-refresh. Otherwise only the page the pager currently shows reloads, without
        // its loading panel.
        if (pages.isEmpty()) {
            loadData(70001);
        } else {
            pages.get(view.getViewPager().getCurrentItem()).refresh();
        }
    }
}
