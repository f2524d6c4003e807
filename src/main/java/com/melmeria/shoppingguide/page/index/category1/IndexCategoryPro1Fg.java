/*
 * Shows a two-level product category screen: a vertical tab list of top categories beside a
 * vertical pager whose pages hold each category's title, banner and sub-categories. initViews
 * inflates the layout, stores the tab layout, pager and activity in static fields, and calls
 * lazyLoad. lazyLoad fills the search hint from the hot-search list and, while the pager has no
 * adapter, calls loadCategories. loadCategories requests the category data on an IO thread, turns
 * it into tab items and page lists on the main thread, and hands them to the static setupTabs and
 * updateCategoryList. A failed request shows a reload button that runs the load again, and
 * onRefresh does the same.
 */
package com.melmeria.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.melmeria.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.melmeria.shoppingguide.page.index.category.util.ScreenUtil;
import com.melmeria.shoppingguide.page.index.category.util.StringUtil;
import com.melmeria.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.melmeria.shoppingguide.page.index.category1.adapter.CategoryTabAdapter;
import com.melmeria.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.melmeria.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.melmeria.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.melmeria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTab;
import com.melmeria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.melmeria.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.melmeria.shoppingguide.page.search.GoodsSearchProActivity;
import com.melmeria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melmeria.shoppingguide.util.log.DensityUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  首页-分类-超级分类
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * These fields are filled by the view binder and set back to null in onDestroyView through
     * ButterKnife.unbind, so code that may run later checks them for null.
     */
    @Bind(R.id.ql)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.a1n)
    TextView tvSearch;

    @Bind(R.id.nv)
    LinearLayout linearLoading;
    @Bind(R.id.le)
    LinearLayout linearCategoryBase;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    /*搜索关键词*/
    Goods_Search_Hot_New hotSearchKeyword;

    /**
     * These are static, so every instance shares them and initViews overwrites them with the
     * newest views. The static setupTabs and updateCategoryList act on whichever view was set
     * last. onDestroyView clears them while they are still this instance's.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    static FragmentActivity activity;
    /**
     * loadCategories replaces this on every call, and updateCategoryList writes into whichever
     * adapter is current.
     */
    static CategoryLevel2FgAdapter categoryAdapter;

    /**
     * The argument bundle is set but carries no values.
     */
    public static IndexCategoryPro1Fg newInstance() {

        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks the shared hot-search list from a fresh blank keyword and keeps the last entry whose
     * assign is 1. For example, with assigns [0, 1, 1] the third entry wins. If none match, the
     * blank keyword's name decides, and an empty or null name shows the default text instead.
     */
    private void showSearchKeyword() {
        // tvSearch is null before binding and after onDestroyView, so the method does nothing
        // then.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            // The keyword is reset on each call so that an entry chosen earlier does not survive
            // when the list no longer marks it.
            hotSearchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearchKeyword = gshn;
                }
            }
            String searchKeyword = hotSearchKeyword.getName();
            /*显示搜索关键词*/
            if (!TextUtils.isEmpty(searchKeyword)) {
                tvSearch.setText(searchKeyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Keeps the tabs and the pager in step in both directions: choosing a tab moves the pager, and
     * settling on a page marks the matching tab. Both use the same index, so tab i must describe
     * page i, which loadCategories ensures by building both lists in one loop.
     */
    private void bindTabListeners() {
        tabLayout.addOnTabListener(new VerticalTabLayout.OnTabListener() {
            @Override
            public void onTabSelected(VerticalTab tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTab tab, int position) {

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
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    /**
     * Shows the loading view and hides the content, installs a fresh empty adapter so the pager
     * has one at once, and then sends the request.
     */
    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        final List<CategoryLevel2Base> categories = new ArrayList<>();

        // Setting the adapter before the response arrives also keeps lazyLoad from starting a
        // second load, since it loads only while the pager has no adapter. After a failure,
        // reloading goes through the button or onRefresh instead.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categories);
        viewPager.setAdapter(categoryAdapter);
        // Pages are separated by an 80dp margin, and the margin is filled with a solid colour
        // drawable.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.ei)));
        linearErrorReload.setVisibility(View.GONE);

        // The route and type are each wrapped by ParamUtil, then built together with the activity
        // into the request parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamUtil.wrap("home/agg-class"));
        params.put("type", ParamUtil.wrap("0"));

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because both callbacks change views.
        ApiClient.create("http://mapi.example/")
                .getCategoryPro(ParamUtil.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryPro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        if (responseCategoryPro != null) {

                            List<ResponseCategoryPro.DataBean> dataBeanList = responseCategoryPro.getData();
                            List<CategoryLevel1> tabLists = new ArrayList<>();

                            List<CategoryLevel2Base> dataBeanBases = new ArrayList<>();

                            // One pass per top category i builds both its tab entry and its page,
                            // and the same i goes into each item's parentPosition.
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = dataBeanList.get(i);
                                CategoryLevel1 category1 = new CategoryLevel1();
                                category1.setC_id(dataBean.getCid());
                                category1.setTitle(dataBean.getName());
                                tabLists.add(category1);

                                /*先显示类别名称，后显示banner图片，最后显示子菜单*/
                                String category = dataBean.getName();

                                // Each page's list is ordered as follows. A title item (type 4)
                                // comes first, added only when the name is non-empty. A banner
                                // item (type 2) follows, added only when a banner is present. Then
                                // comes one type 1 item per sub-class. For example, a named
                                // category with no banner and 3 sub-classes gives 4 items: the
                                // title, then three normal entries.
                                CategoryLevel2Base categoryBean = new CategoryLevel2Base();
                                List<CategoryLevel2> subCategoryTemp = new ArrayList<>();

                                // The page's own id and name are set only in this branch, so a
                                // category with an empty name yields a page without them.
                                if (!StringUtil.isEmpty(category)) {
                                    categoryBean.setC_id(dataBean.getCid());
                                    categoryBean.setC_name(category);
                                    CategoryLevel2 category2 = new CategoryLevel2();
                                    category2.setParentPosition(i);//顶部所属分类
                                    category2.setC_id(dataBean.getCid());//顶部所属分类ID
                                    category2.setItem_type(4);//1正常，2图片，4标题
                                    category2.setTitle(dataBean.getName());
                                    category2.setJump_type(dataBean.getJump_type());
                                    category2.setJump_value(dataBean.getJump_value());
                                    subCategoryTemp.add(category2);
                                }

                                // The banner item reuses the top category's title and jump target.
                                String banner = dataBean.getBanner();
                                if (!StringUtil.isEmpty(banner)) {
                                    CategoryLevel2 category2 = new CategoryLevel2();
                                    category2.setParentPosition(i);//顶部所属分类
                                    category2.setC_id(dataBean.getCid());//顶部所属分类ID
                                    category2.setItem_type(2);//1正常，2图片，4标题
                                    category2.setTitle(dataBean.getName());
                                    category2.setPic(banner);

                                    category2.setJump_type(dataBean.getJump_type());
                                    category2.setJump_value(dataBean.getJump_value());
                                    subCategoryTemp.add(category2);
                                }

                                List<CategoryLevel2> category2List = new ArrayList<>();
                                List<ResponseCategoryPro.DataBean.SubClassBean> listBeans = dataBean.getSub_class();

                                // Sub-class items take their own name, icon and jump target, but
                                // keep the parent's id.
                                for (ResponseCategoryPro.DataBean.SubClassBean entity : listBeans) {
                                    CategoryLevel2 category2 = new CategoryLevel2();
                                    category2.setParentPosition(i);//顶部所属分类
                                    category2.setC_id(dataBean.getCid());//顶部所属分类ID
                                    category2.setItem_type(1);//1正常，2图片，4标题
                                    category2.setTitle(entity.getName());
                                    category2.setPic(entity.getIcon());

                                    category2.setJump_type(entity.getJump_type());
                                    category2.setJump_value(entity.getJump_value());

                                    subCategoryTemp.add(category2);
                                }

                                categoryBean.setCategoryLevel2(subCategoryTemp);

                                dataBeanBases.add(categoryBean);
                            }

                            // The loading view is swapped for the content only after every list is
                            // built.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // Tabs are set before pages, and both go through the statics, so they
                            // reach the views that initViews stored last.
                            setupTabs(tabLists);

                            updateCategoryList(dataBeanBases);

                        } else {
                            // This branch is reached only when the response is null.
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request or mapping error lands here, so a failed parse also shows
                        // the reload view.
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 显示错误重新加载
     */
    private void showErrorReload() {
        // Skipped once the views are unbound, so a late error after onDestroyView changes nothing.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);

            // setOnClickListener replaces any earlier listener, so repeated failures do not stack
            // reload actions.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*重新加载*/
                    loadCategories();
                }
            });
        }
    }

    /**
     * Uses a fixed 45dp tab height, and each call installs a new adapter that replaces all
     * previous tabs.
     */
    public static void setupTabs(List<CategoryLevel1> textList) {
        tabLayout.setTabHeight(ScreenUtil.dp2px(45.0f));
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(activity, textList);
        tabLayout.setTabAdapter(categoryTabAdapter);
    }

    /**
     * Returns false for the back key and true for every other key code; the event is not read.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing when no adapter is set, such as after onDestroyView has cleared the statics.
     */
    public static void updateCategoryList(List<CategoryLevel2Base> categories) {
        if (categoryAdapter != null) {
            categoryAdapter.setData(categories);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPauseBase() {

    }

    /**
     * Acts only once initViews has set isPrepared and the fragment is visible. The search hint is
     * refreshed on every call, but categories load only while the pager has no adapter.
     * Exceptions, for example from viewPager having been cleared, are logged and dropped.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            showSearchKeyword();
            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e){
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * Reports the page start to both statistics trackers under the same page label.
     */
    @Override
    protected void onPageStart() {
        super.onPageStart();
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatTracker.onPageStart(this.getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // Ends a page only if it was started, which keeps starts and ends paired. Failures, such
        // as getActivity() returning null after detaching, are logged.
        if (isPageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupListeners() {
        // When no keyword is set, or its name is null or empty, a default keyword is built. It is
        // stored in hotSearchKeyword, so later clicks reuse it until showSearchKeyword replaces
        // it.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                if (hotSearchKeyword == null || hotSearchKeyword.getName() == null || hotSearchKeyword.getName().equals("")) {
                    hotSearchKeyword = new Goods_Search_Hot_New();
                    hotSearchKeyword.setDescribe("搜索");
                    hotSearchKeyword.setName("搜索");
                    hotSearchKeyword.setType(0);
                    hotSearchKeyword.setAssign(1);
                    // Both branches put the keyword under the same extra key, which the search
                    // activity reads from the intent.
                    bundle.putSerializable("intent_search_data_from", hotSearchKeyword);
                } else {
                    bundle.putSerializable("intent_search_data_from", hotSearchKeyword);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchKeyword.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchKeyword.getName());
                // The search page is started from the static activity, which is whichever one
                // initViews stored last.
                activity.startActivity(intent);
            }
        });

        // Wiring the tab and pager listeners here needs tabLayout and viewPager to have been set
        // by initViews already.
        bindTabListeners();
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab layout and pager are found directly in rootView rather than through @Bind, and
        // are stored in the statics.
        rootView = inflater.inflate(R.layout.bd, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.vl);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.a3a);
        activity = getActivity();

        // isPrepared must be true before lazyLoad runs, or it returns without loading anything.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields, and the statics while they are still this instance's, so that
        // they do not keep the destroyed activity alive.
        ButterKnife.unbind(this);
        // If the stored activity differs, a newer instance has since replaced the statics, and
        // they are left for it.
        if (activity == getActivity()) {
            tabLayout = null;
            viewPager = null;
            activity = null;
            categoryAdapter = null;
        }
    }

    /**
     * A refresh reloads fully: it shows the loading view again and installs a new empty adapter
     * before the request.
     */
    @Override
    public void onRefresh() {
        /*重新加载分类页面数据*/
        loadCategories();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
