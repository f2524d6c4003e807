package com.melmeria.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages of the index screen's tabs. The page inflates rootView in one of its layout
 * hooks; the base binds it and then lets the page set up its views. The page is told onVisible
 * when it is resumed and shown to the user (its tab's page), and onInvisible when it stops being
 * so; userVisible and wasVisible hold whether it was shown before that change.
 */
public abstract class BaseChildFragment extends Fragment {

    /** The activity of the index screen, for the pages' static helpers. */
    protected static Activity hostActivity;

    protected Activity activity;
    protected View rootView;

    protected boolean isVisibleToUser;
    protected boolean userVisible;
    protected boolean wasVisible;
    protected boolean isPrepared;
    protected boolean isPageStarted;
    protected boolean isDataLoaded;
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
        setupListeners();
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        if (isResumed()) {
            dispatchVisibility(visibleToUser);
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
        onPauseBase();
        if (getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    private void dispatchVisibility(boolean shown) {
        isVisibleToUser = shown;
        if (shown) {
            onVisible();
        } else {
            onInvisible();
        }
        userVisible = shown;
        wasVisible = shown;
    }

    protected Context getAppContext() {
        return activity.getApplicationContext();
    }

    public void initPresenter() {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupListeners() {
    }

    public void onPauseBase() {
    }

    protected void onVisible() {
        onPageStart();
        lazyLoad();
        onLazyLoad();
        tryLoadData();
    }

    protected void onInvisible() {
        onPageEnd();
        isPageStarted = false;
    }

    protected void onPageStart() {
        isPageStarted = true;
    }

    protected void onPageEnd() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    protected void tryLoadData() {
    }
}
