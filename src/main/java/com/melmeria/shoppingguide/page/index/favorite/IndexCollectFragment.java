/*
 * Hosts a favorites list screen inside a parent screen and serves as the view side of a presenter
 * pair. inflateLayout creates the root view and a CompositeSubscription, and onCreateView then
 * binds the 34 annotated views. initView wires pull-to-refresh, sets the header title, and asks
 * the presenter to initialise and load with code 70002. Each time the fragment becomes visible,
 * and on every pull-to-refresh, it reloads with code 70001; becoming visible also triggers a
 * one-time login check and a page-view record. The presenter reaches the views only through the
 * getters of the FavoriteView interface.
 */
package com.melmeria.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.favorite.FavoriteView;
import com.melmeria.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.melmeria.shoppingguide.page.favorite.presenter.FavoritePresenterImpl;
import com.melmeria.shoppingguide.page.personal.login.UserLoginActivity;
import com.melmeria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melmeria.shoppingguide.util.StatUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.melmeria.shoppingguide.util.log.LoginUtil;

import rx.subscriptions.CompositeSubscription;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, FavoriteView {


    @Bind(R.id.xz)
    TextView tvGoodsListTitle;
    @Bind(R.id.ns)
    LinearLayout linearRightBack;
    @Bind(R.id.lj)
    LinearLayout linear_collect_manage;
    @Bind(R.id.ws)
    TextView tv_collect_manage;
    @Bind(R.id.nb)
    LinearLayout linear_invalid_base;
    @Bind(R.id.nc)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.aw)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.wr)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.wo)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.wq)
    TextView tv_collect_invalid_num;
    @Bind(R.id.wp)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.l9)
    LinearLayout linear_all_base;
    @Bind(R.id.l_)
    LinearLayout linear_all_cbx;
    @Bind(R.id.av)
    CheckBox checkbox_collect_all;
    @Bind(R.id.wn)
    TextView tv_collect_all_remind;
    @Bind(R.id.wk)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.wm)
    TextView tv_collect_all_num;
    @Bind(R.id.wl)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.li)
    LinearLayout linear_collect_delete;
    @Bind(R.id.vh)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.ve)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.t3)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.m2)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.xj)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.xk)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.m3)
    LinearLayout linearFloatBtnToTop;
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
    @Bind(R.id.bq)
    TextView tvLoadingMessage;
    @Bind(R.id.o3)
    LinearLayout linear_not_login;
    @Bind(R.id.al)
    TextView btn_to_login;

    /**
     * Created in inflateLayout together with the root view.
     */
    protected CompositeSubscription viewCache;

    /**
     * Stays "Title" until initView replaces it, so a page view recorded by onVisible before
     * initView would carry that default text.
     */
    private String title = "Title";
    /**
     * Set on the first login check whatever its outcome, so the check itself runs only once per
     * fragment instance.
     */
    private boolean loginRedirected = false;

    private FavoritePresenter presenter;

    // Opens the login screen once if the user is not logged in
    private void redirectToLoginIfNeeded() {
        if (!loginRedirected) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginRedirected = true;
            } else {
                // Being logged in also counts as handled, so a later logout will not trigger the
                // redirect from this fragment instance.
                loginRedirected = true;
            }
        }
    }

    /**
     * Puts the tag into the arguments Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Getters like this one implement FavoriteView and hand bound views to the presenter. They
     * return null before binding and after onDestroyView.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {

        }
        LogUtil.i("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    /**
     * Must run before initView or onVisible, because both call the presenter without a null check.
     */
    @Override
    public void initPresenter() {
        presenter = new FavoritePresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    protected void tryLoadData() {
        // initView sets isViewCreated before calling this, so on that path only isDataLoaded
        // decides whether the method returns early.
        if (!isDataLoaded || !isViewCreated) {
            return;
        }
        try {
            isDataLoaded = true;
        } catch (Exception e) {
            LogUtil.e("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    /**
     * The steps run in order: reload with code 70001, then the one-time login check, then the
     * page-view record under the current title. All three are skipped unless isVisibleToUser is
     * set.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            presenter.loadData(70001);
            LogUtil.i("IndexPersonalFragment-onVisible->");
            redirectToLoginIfNeeded();
            StatUtil.recordPageView(getContext(), title);
        }
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.i("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * Binding runs on the view returned by the base class, so the annotated fields are filled only
     * after super.onCreateView returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Marks the view as created, registers this fragment as the refresh listener, and sets the
     * header text from title. It then has the presenter initialise and load with code 70002.
     * Because it reads bound views and the presenter, both must be set up before it runs.
     */
    @Override
    protected void initView() {
        isViewCreated = true;

        mSwipeToLoadLayout.setOnRefreshListener(this);

        title = "我的收藏";
        tvGoodsListTitle.setText(title);

        presenter.initData();
        presenter.loadData(70002);
        tryLoadData();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container is used only for layout parameters
        // here.
        rootView = inflater.inflate(R.layout.be, container, false);
        viewCache = new CompositeSubscription();
    }

    /**
     * Unbinding after super clears all 34 view fields, matching the binder's unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh reloads with the same code 70001 that onVisible uses.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * Gives the presenter the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }
}
