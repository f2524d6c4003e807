package com.melmeria.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the list and search pages. The page inflates its layout in inflateLayout or
 * initRootView, binds it in its own onCreateView, and sets up its views in initViews or initView
 * once bound. The page is told onVisible when it is resumed and shown to the user (the pager's
 * primary page), and onInvisible when it stops being so; the visibility flags follow.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected View mRootView;
    protected FragmentActivity mActivity;
    protected Activity activity;

    protected boolean mIsVisible;
    protected boolean mIsUserVisible;
    protected boolean isUserVisible;
    protected boolean visible;

    protected boolean mIsPrepared;
    protected boolean isPrepared;
    protected boolean prepared;

    /** Set once the page has been shown to the user. */
    protected boolean isStarted;
    protected boolean pageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        activity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        return mRootView != null ? mRootView : rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    protected void dispatchVisibility(boolean shown) {
        mIsVisible = mIsUserVisible = isUserVisible = visible = shown;
        if (shown) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void initPresenter() {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void onVisible() {
        isStarted = true;
        pageStarted = true;
        lazyLoad();
        loadData();
        trackPageShow();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void trackPageShow() {
    }
}
