/*
 * Hosts the search page: it binds the search bar, the suggestion list, and the hot, category and
 * history tag sections, then exposes them to a DtkSearchPresenter through the DtkSearchView
 * getters. Data is loaded once, lazily, when the base class reports the page as both visible and
 * prepared. Every onResume, by contrast, asks the presenter to refresh. Page statistics start in
 * onStart and end in onPause, and setKeyword lets a caller fill the search bar and start a search
 * directly.
 */
package com.melmeria.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.melmeria.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.melmeria.shoppingguide.ui.fragment.base.BaseFragment;
import com.melmeria.shoppingguide.ui.widget.CleanableEditText;
import com.melmeria.shoppingguide.util.log.KeyboardUtil;
import com.xckj.stat.sdk.tracker.StatTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, DtkSearchView {

    /**
     * Passed to StatTracker.onPageStart as the page key.
     */
    private static String logTag = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.ns)
    LinearLayout linear_left_back;//左侧返回按钮
    @Bind(R.id.pu)
    LinearLayout linearSearchEditBac;//搜索输入框父布局
    @Bind(R.id.cq)
    CleanableEditText edtSearchKeyword;//搜索关键字
    @Bind(R.id.pv)
    LinearLayout linearSearchTvBac;//搜索关键字text父布局
    @Bind(R.id.a1n)
    TextView tvSearchKeyword;//搜索关键字
    @Bind(R.id.pm)
    LinearLayout linearRightIconSearch;//右边搜索按钮父布局
    @Bind(R.id.kt)
    RelativeLayout layout_search_word_relative;//搜索关键词提示词选项
    @Bind(R.id.rj)
    ListView list_relative_search_word;//搜索关键词提示词列表
    @Bind(R.id.ul)
    ScrollView searchHistoryScrollview;//搜索历史滚动
    @Bind(R.id.n8)
    LinearLayout linearHotList;//搜索热搜列表父布局
    @Bind(R.id.a1m)
    TextView tvSearchHot;//热搜热搜
    @Bind(R.id.dh)
    TagFlowLayout flowlayoutSearchHot;//热搜热搜列表
    @Bind(R.id.lg)
    LinearLayout linearCategoryList;//搜索分类列表父布局
    @Bind(R.id.a1k)
    TextView tvSearchCategory;//搜索分类分类
    @Bind(R.id.df)
    TagFlowLayout flowlayoutSearchCategory;//搜索分类分类列表
    @Bind(R.id.mx)
    LinearLayout linearHistoryList;//搜索历史列表父布局
    @Bind(R.id.a1l)
    TextView tvSearchHistory;//搜索历史历史
    @Bind(R.id.dg)
    TagFlowLayout flowlayoutSearchHistory;//搜索历史历史列表
    @Bind(R.id.lh)
    LinearLayout linearClearHistory;//搜索清空历史按钮

    private DtkSearchPresenter presenter;

    /**
     * 创建页面并传入分类标签
     */
    public static DtkSearchFragment newInstance(String tag) {
        // The tag is stored under "category_tag" in the arguments, which Android restores when it
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, independent of the loaded flag that limits lazyLoad to a single
        // load.
        presenter.refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pageStarted is kept by the base class; ending the statistics page only when one was
        // started keeps start and end calls paired.
        if (pageStarted) {
            StatTracker.onPageEnd();
        }
    }

    /**
     * 标志数据是否已加载
     */
    private boolean loaded = false;

    /**
     * 当前页面懒加载
     */
    @Override
    protected void lazyLoad() {
        // For example, a page that is visible but not yet prepared returns here. When initViews
        // later sets prepared and calls this method, both the main and the extra data load.
        if (!visible || !prepared) {
            return;
        }
        // loaded is set after the first full load and is never reset in this class, so later
        // visibility changes return here and a fresh load needs a new fragment instance.
        if (loaded) {
            return;
        }
        presenter.loadData();
        presenter.loadExtraData();
        loaded = true;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        // The back button hides the soft keyboard from the edit box while it is still bound, then
        // finishes the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // prepared is set after the click listener is wired, and lazyLoad runs at once, so a page
        // that is already visible loads without waiting.
        prepared = true;
        lazyLoad();
    }


    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 返回搜索框中搜索关键词
     */
    public String getKeyword() {
        // Trimmed text of the search box, or an empty string after unbind has cleared the field.
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    /**
     * 返回当前页面Activity
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 返回启动当前Activity的intent
     */
    @Override
    public Intent getHostIntent() {
        // Reads the intent of the host activity, so a host activity must be present when this is
        // called.
        return activity.getIntent();
    }

    /**
     * 返回搜索框控件
     */
    @Override
    public CleanableEditText getKeywordEdit() {
        return edtSearchKeyword;
    }

    /**
     * 返回搜索关键字text父布局
     */
    @Override
    public LinearLayout getSearchTvBac() {
        return linearSearchTvBac;
    }

    /**
     * 返回搜索关键字text
     */
    @Override
    public TextView getKeywordText() {
        return tvSearchKeyword;
    }

    /**
     * 返回搜索右边按钮父布局
     */
    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    /**
     * 返回搜索热搜父布局
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    /**
     * 返回搜索分类父布局
     */
    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * 绑定控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills all @Bind fields from the view the base class built; the getters below return live
        // views only between here and onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 返回搜索历史父布局
     */
    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    /**
     * 返回搜索热搜列表控件
     */
    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    /**
     * 返回搜索分类列表控件
     */
    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    /**
     * 返回搜索历史列表控件
     */
    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    /**
     * 返回搜索历史清空按钮
     */
    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    /**
     * 返回提示词选项布局
     */
    @Override
    public RelativeLayout getWordRelativeLayout() {
        return layout_search_word_relative;
    }

    /**
     * 返回提示词选项列表
     */
    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the statistics page on each start; onPause ends it when the base class's
        // pageStarted is set.
        StatTracker.onPageStart(logTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载当前布局文件
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the base class keeps the result in
        // rootView.
        rootView = inflater.inflate(R.layout.br, container, false);
    }

    public void setKeyword(String keyword) {
        // Null and empty keywords are ignored. Otherwise the bound views and the presenter are
        // used without checks, so this must run after onCreateView and presenter setup.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New searchBean = new Goods_Search_Hot_New();
            searchBean.setAct(1);
            searchBean.setName(keyword);
            searchBean.setDescribe(keyword);
            // The box and the text view both show the keyword and the cursor moves to its end (for
            // "phone", position 5). Then the item, with act 1 and the keyword as name and
            // description, goes to presenter.search.
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());

            presenter.search(searchBean);
        }
    }

    /**
     * 取消绑定内容
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field after the base teardown, so the view getters return null from
        // then on.
        ButterKnife.unbind(this);
    }
}
