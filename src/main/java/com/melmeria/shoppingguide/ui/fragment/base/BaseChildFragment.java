package com.melmeria.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages of the index screen's tabs. The page inflates rootView in one of its layout
 * hooks; the base binds it and then lets the page set up its views. Visibility reaches the page
 * as in BaseFragment, as page start and end and a lazy load; userVisible and wasVisible hold
 * whether it was shown before the change.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /** The activity of the index screen, for the pages' static helpers. */
    protected static Activity hostActivity;

    protected boolean isVisibleToUser;
    protected boolean userVisible;
    protected boolean wasVisible;
    protected boolean isPageStarted;
    protected boolean isDataLoaded;
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (hostActivity == activity) {
            hostActivity = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    @Override
    public void onPause() {
        onPauseBase();
        super.onPause();
    }

    @Override
    protected void dispatchVisibility(boolean shown) {
        isVisibleToUser = shown;
        super.dispatchVisibility(shown);
        userVisible = shown;
        wasVisible = shown;
    }

    protected Context getAppContext() {
        return activity.getApplicationContext();
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void setupListeners() {
    }

    public void onPauseBase() {
    }

    @Override
    protected void onVisible() {
        onPageStart();
        lazyLoad();
        onLazyLoad();
        tryLoadData();
    }

    @Override
    protected void onInvisible() {
        onPageEnd();
        isPageStarted = false;
    }

    protected void onPageStart() {
        isPageStarted = true;
    }

    protected void onPageEnd() {
    }

    protected void onLazyLoad() {
    }

    protected void tryLoadData() {
    }
}
