/*
 * Requests the rush-buy rounds and turns them into one pager page per round, each an
 * IndexDdqNewListFragment, with an indicator bound to the pager. On failure it shows the error
 * panel and arms the reload button to repeat the request. All views come through
 * IndexDdqFragmentView, so the view must be inflated before loadRounds runs.
 */
package com.melmeria.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.melmeria.shoppingguide.model.RushBuyRoundBean;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.index.ddq.IndexDdqFragmentView;
import com.melmeria.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.melmeria.shoppingguide.util.log.LogUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 咚咚抢：场次标签与每个场次的商品页
 */
public class IndexDdqPresenter {

    private final IndexDdqFragmentView view;

    public IndexDdqPresenter(IndexDdqFragmentView view) {
        this.view = view;
    }

    public void loadRounds() {
        // The error panel is taken as the reload button's parent, not looked up by id.
        final View errorLayout = (View) view.getReloadButton().getParent();
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getRushBuyRounds(ParamUtil.route(view.getHostActivity(), "ddq/rounds")),
                new Action1<List<RushBuyRoundBean>>() {
                    @Override
                    public void call(final List<RushBuyRoundBean> rounds) {
                        errorLayout.setVisibility(View.GONE);
                        // An empty list shows the empty panel and hides the content. The pager
                        // still gets an adapter with zero pages, so the fragment's lazyLoad will
                        // not ask again.
                        view.getEmptyLayout().setVisibility(rounds.isEmpty() ? View.VISIBLE : View.GONE);
                        view.getContentLayout().setVisibility(rounds.isEmpty() ? View.GONE : View.VISIBLE);
                        // The adapter keeps the received list; a later response builds a new
                        // adapter instead of changing this one.
                        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getPageManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return IndexDdqNewListFragment.newInstance(rounds.get(position));
                            }

                            @Override
                            public int getCount() {
                                return rounds.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                // Two-line tab title: round_show above status.
                                return rounds.get(position).getRound_show() + "\n" + rounds.get(position).getStatus();
                            }
                        });
                        // Runs after setAdapter, so the indicator is bound to a pager that already
                        // holds this round list.
                        view.getIndicatorView().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexDdqPresenter_loadRounds---HTTP_ERROR->" + throwable);
                        errorLayout.setVisibility(View.VISIBLE);
                        // Each failure installs a fresh listener that replaces the previous one,
                        // so one tap repeats the request once.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRounds();
                            }
                        });
                    }
                });
    }
}
