/*
 * Shows the goods of one rush-buy round in a vertical list with pull-to-refresh. newInstance
 * stores the round in the arguments, inflateLayout reads it back, onCreateView binds the views,
 * and initViews sets up the list and starts the first load. The fragment is the view for its
 * presenter, which issues requests and reads widgets through the getters; several getters return
 * layouts of IndexDdqNewFragment. A touch listener coordinates pull-to-refresh with the parent's
 * app bar, which it reads from static fields of that class.
 */
package com.melmeria.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.RushBuyRoundBean;
import com.melmeria.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.melmeria.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.melmeria.shoppingguide.ui.fragment.base.BaseFragment;
import com.melmeria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melmeria.shoppingguide.util.StatUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.melmeria.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Serves as the swipe layout's refresh listener and as the view its presenter works through.
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    /**
     * Starts as an empty bean, so reads before inflateLayout do not hit null; inflateLayout
     * replaces it with the value from the arguments.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    /**
     * Created in initPresenter; loadData and onRefresh dereference it, so initPresenter must have
     * run before either.
     */
    private IndexDdqListPresenter presenter;
    /**
     * Static, so it is shared by every instance. onPause() sets it to 1 and onResume() sets it to 0, so the
     * last page to change state decides the value.
     */
    public static int sPageVisible = 0;
    @Bind(R.id.vh)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.ve)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    @Bind(R.id.nv)
    LinearLayout linearLoading;
    @Bind(R.id.t2)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager linearLayoutManager;
    private int lastPosition = 0;

    /**
     * Stores the round in the arguments under the key rushBuyRound. Arguments survive the system
     * recreating the fragment, and inflateLayout reads the round back from them.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bg, container, false);
        // This relies on the instance coming from newInstance; without arguments, getArguments()
        // returns null here.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Kept in a field so loadData can read the first visible position on later loads.
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(linearLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // mIsPrepared must be true before loadData, whose guard needs it and mIsVisible; if the
        // page is not yet visible, this call loads nothing.
        mIsPrepared = true;
        loadData();
        // A pull-to-refresh then calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 滑动监听事件，兼容mSwipeToLoadLayout，可以正常下拉刷新
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Raw coordinates are measured against the screen, not against this view.
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new gesture measures its first move from where the finger went down.
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 位移量
                        int offX = currentX - lastTouchX;
                        int offY = currentY - lastTouchY;
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        // Only downward drags change anything. If IndexDdqNewFragment.offsetY is
                        // negative, the parent's app bar is expanded with animation and refresh is
                        // turned off; otherwise refresh is turned back on. Upward drags leave the
                        // refresh setting as it is.
                        if (offY > 0) {
                            if (IndexDdqNewFragment.offsetY < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offY);
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the touch itself.
                return false;
            }
        });
    }

    /**
     * These hold the position of the previous move, or of the finger down that began the gesture.
     * For example, moving from y=400 to y=430 gives offY=30, which counts as a downward drag.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    @Override
    public void initPresenter() {
        // The fragment passes itself as the IndexDdqListView the presenter reads widgets from.
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getParentEmptyLayout() {
        // Delegates to a static accessor, so every list page receives the same parent layout.
        return IndexDdqNewFragment.getRootEmptyLayout();
    }

    @Override
    public LinearLayout getParentFooterLayout() {
        return IndexDdqNewFragment.getRootFooterLayout();
    }

    @Override
    public LinearLayout getParentHeaderLayout() {
        return IndexDdqNewFragment.getRootHeaderLayout();
    }

    @Override
    public CoordinatorLayout getParentCoordinatorLayout() {
        return IndexDdqNewFragment.getRootCoordinatorLayout();
    }

    @Override
    public AppBarLayout getParentAppBarLayout() {
        return IndexDdqNewFragment.getRootAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that super.onCreateView builds from inflateLayout. onDestroyView()
        // undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh asks the presenter for data with request code 70001, while the first
        // load in loadData uses 70004.
        presenter.requestData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        sPageVisible = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        sPageVisible = 0;
    }

    @Override
    protected void loadData() {
        if (mIsVisible && mIsPrepared) {
            // Position 1 is set first and stays only when the list has no adapter yet.
            presenter.setCurrentPosition(1);
            // A missing adapter means the list has never loaded: the presenter is reset and asked
            // for data, but only while the fragment has an activity. With an adapter, the
            // presenter's position becomes the first visible item; for example, it becomes 4 when
            // items 0 to 3 are scrolled off the top.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.reset();
                    presenter.requestData(70004);
                }
            } else {
                presenter.setCurrentPosition(linearLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mIsUserVisible && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void trackPageShow() {
        super.trackPageShow();
        // The event is recorded only when the user can see the page and the round has a round_show
        // value.
        if (mIsUserVisible && rushBuyRound.getRound_show() != null) {
            StatUtil.onEvent(getContext(), "\u549a\u549a\u62a2");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound fields after super has torn down the view, matching the bind in
        // onCreateView.
        ButterKnife.unbind(this);
    }

}
