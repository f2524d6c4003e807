/*
 * Hosts the all-search screen: it binds the search bar views, exposes them to an
 * AllSearchPresenter through the AllSearchView getters, and forwards keyword searches to that
 * presenter. On onStart, and on an onResume that follows an onStart, it reads a keyword from the
 * clipboard helper. If that keyword is new and not empty, it asks in a confirm dialog whether to
 * search it. The resumed flag links the lifecycle callbacks: onStart sets it and onPause clears
 * it. Data loading is lazy, gated by the base class's visible and prepared flags, and setKeyword
 * fills both keyword views before starting a search.
 */
package com.melmeria.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.cache.search.SearchKeywordCache;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.melmeria.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.melmeria.shoppingguide.ui.fragment.base.BaseFragment;
import com.melmeria.shoppingguide.ui.widget.CleanableEditText;
import com.melmeria.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.melmeria.shoppingguide.util.log.ClipboardKeywordUtil;
import com.melmeria.shoppingguide.util.log.KeyboardUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

public class AllSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, AllSearchView {

    /**
     * Passed to StatTracker.onPageStart, so page statistics are keyed by the class's simple name.
     */
    private static String logTag = AllSearchFragment.class.getSimpleName();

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
    @Bind(R.id.pn)
    LinearLayout linearRightIconSearchAll;//右边搜索按钮父布局

    private AllSearchPresenter presenter;

    /**
     * True between onStart and the next onPause; onResume re-checks the clipboard only while it is
     * set, so a resume after a pause without a stop shows no prompt.
     */
    private boolean resumed = false;

    /**
     * Prompts only when the clipboard keyword is non-empty and differs from the last saved one,
     * then saves it at once so the same text does not prompt again. For example, with "abc" saved
     * and "abc" copied nothing is shown, while copying "xyz" shows one dialog and saves "xyz".
     */
    private void promptPendingKeyword() {
        String history = SearchKeywordCache.getLastKeyword();
        String current = ClipboardKeywordUtil.getKeyword();
        if (!history.equals(current) && current != null && !current.equals("")) {
            showKeywordDialog(current);
            SearchKeywordCache.saveLastKeyword(current);
        }
    }

    /**
     * 创建页面并传入分类标签
     */
    public static AllSearchFragment newInstance(String tag) {
        // The tag goes into the fragment arguments under "category_tag", which Android restores
        // when it recreates the fragment; nothing in this class reads it back.
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showKeywordDialog(final String keyword) {
        //判断Activity是否存活
        if (activity != null) {
            // The dialog is built only while the fragment holds a host activity, because the
            // builder takes it as its context.
            String message = "是否搜索：“" + keyword + "”？";
            SpannableString spannableString = new SpannableString(message);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#E4393C"));
            // The prefix "是否搜索：“" has six characters and the suffix "”？" two, so a span from 6 to
            // length - 2 colours exactly the keyword; for "abc" the message has 11 characters and
            // the span covers 6 to 9.
            spannableString.setSpan(redSpan, 6, message.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity);
            builder.setMessage(spannableString);
            builder.setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Confirming builds a search item with act 1 and the keyword as both name and
                    // description, the same shape setKeyword builds, but hands it to
                    // searchPromptKeyword instead of search.
                    Goods_Search_Hot_New searchBean = new Goods_Search_Hot_New();
                    searchBean.setAct(1);
                    searchBean.setName(keyword);
                    searchBean.setDescribe(keyword);
                    if (null != presenter) {
                        presenter.searchPromptKeyword(searchBean);
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Right after onStart this call normally finds the keyword already saved and shows
        // nothing; it only prompts if the clipboard changed between onStart and onResume.
        if (resumed) {
            promptPendingKeyword();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // pageStarted comes from the base class, so a page end is reported only if a start was
        // recorded. Clearing resumed makes the next onResume skip the clipboard check unless
        // onStart runs first.
        if (pageStarted) {
            StatTracker.onPageEnd();
        }
        resumed = false;
    }

    /**
     * 当前页面懒加载
     */
    @Override
    protected void lazyLoad() {
        // Loads only once the page is both visible and prepared. There is no loaded flag here, so
        // each call that passes the guard calls loadData again.
        if (!visible || !prepared) {
            return;
        }
        presenter.loadData();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        // The back button hides the soft keyboard from the edit box while it is still bound, then
        // finishes the whole host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // prepared is set only after the listener is wired, and lazyLoad runs right away, so a
        // page that is already visible loads without waiting for another visibility change.
        prepared = true;
        lazyLoad();
    }


    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 返回搜索框中搜索关键词
     */
    public String getKeyword() {
        // Returns the trimmed box text, or an empty string once unbind has nulled the field, so
        // callers never receive null.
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
        return linearRightIconSearchAll;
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
        // Fills every @Bind field from the view the base class built; the views are usable only
        // from here until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The clipboard is checked before resumed is set, then page statistics start; onResume
        // relies on resumed turning true only at this point.
        promptPendingKeyword();

        resumed = true;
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
        // Inflates without attaching to the container; the result is kept in the base class's
        // rootView.
        rootView = inflater.inflate(R.layout.bp, container, false);
    }

    public void setKeyword(String keyword) {
        // Ignores null or empty keywords. Otherwise it uses the bound views and the presenter
        // without checks, so it needs onCreateView and presenter setup to have run.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New searchBean = new Goods_Search_Hot_New();
            searchBean.setAct(1);
            searchBean.setName(keyword);
            searchBean.setDescribe(keyword);
            // Both keyword views show the text and the cursor moves to its end (for "shoes",
            // selection 5) before the item goes to presenter.search.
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
        // Clears all bound fields after the base teardown, so the view getters return null from
        // then on and getKeyword returns an empty string.
        ButterKnife.unbind(this);
    }
}
