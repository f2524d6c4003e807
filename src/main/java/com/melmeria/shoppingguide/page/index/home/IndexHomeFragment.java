/*
 * Runs the home recommendation page: a pager of category pages with a tab strip, a collapsible
 * grid panel for jumping to a category, a search entry, a browse-history entry, an error-reload
 * area and a draggable floating image. initViews wires the listeners and asks IndexHomePresenter
 * to load config, data, the search hint and the floating view. It relies on the static views found
 * in createView, on the @Bind fields and on the presenter made in initPresenter. The presenter
 * reads views back through the IndexHomeHost getters. Static entry points such as reloadData,
 * applyPushTarget, handleBackKey and the static getters act on the most recently created page, and
 * deployState records whether the grid panel is open.
 */
package com.melmeria.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.data.cache.ChannelCache;
import com.melmeria.shoppingguide.model.db.Today_Classify;
import com.melmeria.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;
import com.melmeria.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.melmeria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melmeria.shoppingguide.ui.widget.DragFloatView;
import com.melmeria.shoppingguide.ui.widget.HackyViewPager;
import com.melmeria.shoppingguide.ui.widget.MyGridView;
import com.melmeria.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melmeria.shoppingguide.util.StatUtil;
import com.melmeria.shoppingguide.util.log.DensityUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

import java.util.List;

/**
 * 首页 - 今日推荐
 */
public class IndexHomeFragment extends BaseChildFragment implements IndexHomeHost, View.OnClickListener {
    /**
     * Static so applyPushTarget and the static helpers can switch pages without an instance.
     */
    public static HackyViewPager viewPager;
    /**
     * Set by applyPushTarget to whether a push jump was applied; reset to false in onDestroyView.
     */
    public static boolean pendingPush = false;
    @Bind(R.id.qi)
    LinearLayout linearTitleFoot;
    @Bind(R.id.ql)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.a1n)
    TextView tvTitleSearchDesc;
    @Bind(R.id.qu)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.vi)
    FrameLayout tab;
    @Bind(R.id.qd)
    LinearLayout linearTab;
    @Bind(R.id.qe)
    LinearLayout linear_tab_pick;
    @Bind(R.id.a28)
    TextView tv_tab_pick;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    @Bind(R.id.c9)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.m4)
    LinearLayout linearFloatClose;
    @Bind(R.id.ei)
    ImageView imageFloatContent;
    @Bind(R.id.a3h)
    View viewCutLineIndicator;
    /**
     * These views are static so the static methods can reach them without an instance. Each
     * createView overwrites them for every instance, and onDestroyView clears them while they are
     * still this instance's.
     */
    private static LinearLayout linearPanel;
    private static ImageView imageArrow;
    private static MyGridView gridViewNav;
    /**
     * Per-instance tab strip, inflated into tab in initViews and handed out through getTabLayout.
     */
    private CustomTabLayout customTabLayout;
    /**
     * Replaced by each initPresenter call, so reloadData reaches the presenter of the last page
     * created.
     */
    private static IndexHomePresenter presenter;
    /**
     * animImageRotate is reloaded on each deploy click, open and close; animGridPanel holds the
     * latest grid animation, and on close its end listener hides the panel.
     */
    private static Animation animImageRotate;
    private static Animation animGridPanel;
    private static Animation animGridOut;
    private static TextView textPanelHint;
    private static View viewOverlay;

    /**
     * Read only by the linearTodayDeploy click to choose between opening and closing. It becomes 1
     * as soon as opening starts and 0 as soon as closing starts, before the close animation ends.
     */
    private static int deployState;//0关闭1打开

    private static LinearLayout linearTabTitles;
    private static TextView textPrimaryTab;
    private static TextView textSecondaryTab;
    private static LinearLayout linearTopBar;
    private static RelativeLayout relativeOrderPanel;
    private static LinearLayout linearSubTabs;
    private static View viewMask;


    /**
     * Optional; onVisible and onInvisible skip it when null.
     */
    private VisibilityListener visibilityListener;


    /**
     * The static getters return whatever the last createView stored, or null once that page's view
     * has been destroyed.
     */
    public static View getViewMask() {
        return viewMask;
    }


    public static RelativeLayout getRelativeOrderPanel() {
        return relativeOrderPanel;
    }


    public static LinearLayout getTabTitleContainer() {
        return linearTabTitles;
    }

    public static TextView getPrimaryTabText() {
        return textPrimaryTab;
    }

    public static TextView getSecondaryTabText() {
        return textSecondaryTab;
    }

    public static LinearLayout getLinearTopBar() {
        return linearTopBar;
    }

    // 重载数据
    public static void reloadData() {
        presenter.loadData();
    }

    // 分发推送动作
    public static void applyPushTarget() {
        pendingPush = (linearPanel != null && IndexActivity.fromPush);
        if (pendingPush) {
            toggleDeployPanel(false);
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cacheId = ChannelCache.getCid();
                String cid;
                // The loop keeps the last match, so with duplicate cids the highest index wins,
                // and no match gives page 0. Example: cids 3, 7, 9 with cached "7" select page 1.
                for (int n = 0; n < todayClassifyList.size(); n++) {
                    cid = todayClassifyList.get(n).getCid() + "";
                    if (cid.equals(cacheId)) {
                        currentPage = n;
                    }
                }

            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // Cleared before the jump, so later calls do nothing until a new push sets fromPush
            // again.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    // pager更换分类
    private void selectPage(int selectedPos) {
        toggleDeployPanel(false);
        viewPager.setCurrentItem(selectedPos, true);
    }

    /**
     * Returns whether the key was consumed. Back with the panel shown closes it and returns true;
     * back with the panel hidden returns false so the caller can handle it; any other key returns
     * true with no action. Needs linearPanel set.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (linearPanel.isShown()) {
                    toggleDeployPanel(false);
                } else {
                    isHandled = false;
                }
                break;
            default:
                break;
        }
        return isHandled;
    }

    /**
     * Called on each panel open; it re-initialises the grid adapter and replaces the click
     * listener, so a grid position maps straight to a pager index.
     */
    private void setupGridListener() {
        presenter.initGridAdapter();
        gridViewNav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int selectedPos, long id) {
                selectPage(selectedPos);
                // A grid pick also hides the order/filter panel.
                relativeOrderPanel.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClicked() {
        StatTracker.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPanel(false);
        presenter.toSearch();
    }

    // 进入浏览记录

    private void onFootClicked() {
        StatTracker.onEvent(hostActivity, "linear_click_index_to_foot", "index_to_foot");
        toggleDeployPanel(false);
        // The Intent is built from the application context but started from hostActivity, so no
        // new-task flag is needed.
        Intent intent = new Intent(getAppContext(), BrowseGoodsActivity.class);
        hostActivity.startActivity(intent);
    }

    /**
     * The tag goes into the arguments bundle under "tag", which the framework keeps when it
     * recreates the fragment.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * With expand true it always opens: it rotates the arrow, shows the panel and hint, animates
     * the grid in, sets state 1 and hides the filter panel. With expand false it acts only if the
     * panel is shown: it starts the reverse animations and hides the hint when the grid animation
     * starts. At that animation's end it hides the panel and makes the overlay clickable. Both
     * branches call animImageRotate.reset(), so an arrow animation must already be loaded.
     */
    private static void toggleDeployPanel(boolean expand) {
        if (expand) {//项目打开
            animImageRotate.reset();
            // hostActivity is used inside this static method, so it is a static field of the base
            // class shared by all instances.
            animImageRotate = AnimationUtils.loadAnimation(hostActivity, R.anim.a4);
            imageArrow.startAnimation(animImageRotate);//箭头自旋转
            linearPanel.setVisibility(View.VISIBLE);
            animGridPanel = AnimationUtils.loadAnimation(hostActivity, R.anim.a1);
            gridViewNav.startAnimation(animGridPanel);
            textPanelHint.setVisibility(View.VISIBLE);
            deployState = 1;
            //导航打开时关闭筛选面板
            relativeOrderPanel.setVisibility(View.GONE);
        } else if (linearPanel.isShown()) {
            animImageRotate.reset();
            animImageRotate = AnimationUtils.loadAnimation(hostActivity, R.anim.a6);
            imageArrow.startAnimation(animImageRotate);
            animGridPanel = AnimationUtils.loadAnimation(hostActivity, R.anim.a0);
            gridViewNav.startAnimation(animGridPanel);
            animGridOut = AnimationUtils.loadAnimation(hostActivity, R.anim.y);
            animGridPanel.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    textPanelHint.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewOverlay.setClickable(true);
                    linearPanel.setVisibility(View.GONE);
                }
            });

            // Set before the close animation ends, so a quick second tap on the deploy bar opens
            // the panel again at once.
            deployState = 0;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // Each instance replaces the shared presenter with one bound to itself.
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Left empty because loading starts at once in initViews.
     */
    @Override
    protected void onLazyLoad() {

    }


    /**
     * Starts page timing under the class's simple name plus a fixed suffix, records a page view,
     * then notifies the listener.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //统计
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_\u9996\u9875");
        StatUtil.recordPageView(getAppContext(), "\u9996\u9875");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->" + "tab_today");

        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(true);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(false);
        //统计
        if (userVisible) {
            StatTracker.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }

    @Override
    public MyGridView getGridView() {
        return gridViewNav;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so the @Bind fields are null until
        // super.onCreateView has returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }


    @Override
    protected void initViews() {
        // The tab layout is inflated with attachToRoot false, added to tab by hand, then looked up
        // inside tab by id.
        View viewTab = LayoutInflater.from(getActivity()).inflate(R.layout.go, tab, false);
        tab.addView(viewTab);
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.bs);
        customTabLayout.setTextSizes(14.0F, 14.0F);
        // The scroll offset is 28 dp converted to pixels and negated.
        customTabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));

        // The tab layout is set up before these calls, so getTabLayout already returns it when the
        // presenter starts.
        presenter.initConfig();
        presenter.loadData();
        presenter.loadSearchHint();
        presenter.loadFloatView();


        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // Reset on every view setup because deployState is static and may still hold 1 from an
        // earlier page.
        deployState = 0;

        // Tapping the overlay or the panel background closes the panel; toggleDeployPanel ignores
        // the call if the panel is already hidden.
        viewOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPanel(false);
            }
        });

        linearPanel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleDeployPanel(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The arrow animation is loaded before toggling so the reset() inside
                // toggleDeployPanel has an object to act on.
                animImageRotate = AnimationUtils.loadAnimation(hostActivity, R.anim.a4);
                imageArrow.setAnimation(animImageRotate);

                if (deployState == 0) {
                    setupGridListener();
                    toggleDeployPanel(true);
                } else if (deployState == 1) {
                    toggleDeployPanel(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // The pick tab gets one color on the first page and the other color on every later
                // page.
                if (index == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.bd));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.ab));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab strip is scrolled back to its start before page 0 is selected.
                customTabLayout.scrollTo(0,0);
                selectPage(0);
            }
        });

    }


    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }


    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView from the base class is filled here; if the layout lacks one of the ids below,
        // findViewById returns null for that field.
        rootView = inflater.inflate(R.layout.bi, container, false);

        viewPager = (HackyViewPager) rootView.findViewById(R.id.a3x);
        linearPanel = (LinearLayout) rootView.findViewById(R.id.kx);
        imageArrow = (ImageView) rootView.findViewById(R.id.gf);
        gridViewNav = (MyGridView) rootView.findViewById(R.id.dy);
        textPanelHint = (TextView) rootView.findViewById(R.id.a2e);
        viewOverlay = rootView.findViewById(R.id.a3p);

        // Tab 控件

        textPrimaryTab = (TextView) rootView.findViewById(R.id.xj);
        textSecondaryTab = (TextView) rootView.findViewById(R.id.xk);


        linearTabTitles = (LinearLayout) rootView.findViewById(R.id.m2);

        // 筛选面板

        linearTopBar = (LinearLayout) rootView.findViewById(R.id.m3);
        relativeOrderPanel = (RelativeLayout) rootView.findViewById(R.id.t3);
        linearSubTabs = (LinearLayout) rootView.findViewById(R.id.qm);

        viewMask = rootView.findViewById(R.id.a3g);


    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Leaving the page resets the cached channel id to "-1" and clears pendingPush.
        ChannelCache.setCid("-1");
        pendingPush = false;
        // The static views and presenter would otherwise keep this page and its activity alive.
        if (viewPager == rootView.findViewById(R.id.a3x)) {
            viewPager = null;
            linearPanel = null;
            imageArrow = null;
            gridViewNav = null;
            // With presenter cleared, reloadData has nothing to call until the next initPresenter.
            presenter = null;
            textPanelHint = null;
            viewOverlay = null;
            linearTabTitles = null;
            textPrimaryTab = null;
            textSecondaryTab = null;
            linearTopBar = null;
            relativeOrderPanel = null;
            linearSubTabs = null;
            viewMask = null;
        }
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ql:
                onSearchClicked();
                break;
            case R.id.qi:
                onFootClicked();
                break;
        }
    }

    /**
     * onVisible passes true and onInvisible passes false.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

}
