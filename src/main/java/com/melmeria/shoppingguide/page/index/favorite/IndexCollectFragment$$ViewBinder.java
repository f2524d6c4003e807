/*
 * Fills the view fields of an IndexCollectFragment from its inflated layout and clears them again.
 * ButterKnife.bind on the fragment reaches bind. For each of 34 fields, bind looks up the view by
 * its resource id inside source, checks that it exists, casts it to the field's declared type and
 * stores it directly into the fragment's package-private field. unbind later sets the same 34
 * fields back to null, so the two methods must stay in step whenever a field is added, removed or
 * retyped.
 */
package com.melmeria.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1216854.R;

/**
 * The generic bound lets one binder serve the fragment and any subclass of it. The class must sit
 * in the fragment's package because it writes fields that have no access modifier.
 */
public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * finder abstracts where views come from, and source is the object searched, here the root
     * view given to ButterKnife.bind. Each lookup passes a description string that the library
     * puts into its error if the id is absent or the view has another type. A layout change that
     * drops or retypes a view therefore fails here, at bind time, instead of later as a null or
     * cast error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each value is needed only until the
        // following cast stores it.
        View view;
        // Every field follows the same two steps: findRequiredView fails when no view with this id
        // exists under source, then castView converts the view to the field's type. If the layout
        // lacked this id, binding would stop here with an exception, and none of the later fields
        // would be set.
        view = (View) finder.findRequiredView(source, R.id.xz, "field 'tvGoodsListTitle'");
        target.tvGoodsListTitle = (TextView) finder.castView(view, R.id.xz, "field 'tvGoodsListTitle'");
        view = (View) finder.findRequiredView(source, R.id.ns, "field 'linearRightBack'");
        target.linearRightBack = (LinearLayout) finder.castView(view, R.id.ns, "field 'linearRightBack'");
        view = (View) finder.findRequiredView(source, R.id.lj, "field 'linear_collect_manage'");
        target.linear_collect_manage = (LinearLayout) finder.castView(view, R.id.lj, "field 'linear_collect_manage'");
        view = (View) finder.findRequiredView(source, R.id.ws, "field 'tv_collect_manage'");
        target.tv_collect_manage = (TextView) finder.castView(view, R.id.ws, "field 'tv_collect_manage'");
        view = (View) finder.findRequiredView(source, R.id.nb, "field 'linear_invalid_base'");
        target.linear_invalid_base = (LinearLayout) finder.castView(view, R.id.nb, "field 'linear_invalid_base'");
        view = (View) finder.findRequiredView(source, R.id.nc, "field 'linear_invalid_cbx'");
        target.linear_invalid_cbx = (LinearLayout) finder.castView(view, R.id.nc, "field 'linear_invalid_cbx'");
        // Both checkboxes, this one and the one bound further down, are cast to CheckBox, so their
        // ids must point at CheckBox views or subclasses in the layout.
        view = (View) finder.findRequiredView(source, R.id.aw, "field 'checkbox_collect_invalid'");
        target.checkbox_collect_invalid = (CheckBox) finder.castView(view, R.id.aw, "field 'checkbox_collect_invalid'");
        view = (View) finder.findRequiredView(source, R.id.wr, "field 'tv_collect_invalid_remind'");
        target.tv_collect_invalid_remind = (TextView) finder.castView(view, R.id.wr, "field 'tv_collect_invalid_remind'");
        view = (View) finder.findRequiredView(source, R.id.wo, "field 'tv_collect_invalid_bracket1'");
        target.tv_collect_invalid_bracket1 = (TextView) finder.castView(view, R.id.wo, "field 'tv_collect_invalid_bracket1'");
        view = (View) finder.findRequiredView(source, R.id.wq, "field 'tv_collect_invalid_num'");
        target.tv_collect_invalid_num = (TextView) finder.castView(view, R.id.wq, "field 'tv_collect_invalid_num'");
        view = (View) finder.findRequiredView(source, R.id.wp, "field 'tv_collect_invalid_bracket2'");
        target.tv_collect_invalid_bracket2 = (TextView) finder.castView(view, R.id.wp, "field 'tv_collect_invalid_bracket2'");
        view = (View) finder.findRequiredView(source, R.id.l9, "field 'linear_all_base'");
        target.linear_all_base = (LinearLayout) finder.castView(view, R.id.l9, "field 'linear_all_base'");
        view = (View) finder.findRequiredView(source, R.id.l_, "field 'linear_all_cbx'");
        target.linear_all_cbx = (LinearLayout) finder.castView(view, R.id.l_, "field 'linear_all_cbx'");
        view = (View) finder.findRequiredView(source, R.id.av, "field 'checkbox_collect_all'");
        target.checkbox_collect_all = (CheckBox) finder.castView(view, R.id.av, "field 'checkbox_collect_all'");
        view = (View) finder.findRequiredView(source, R.id.wn, "field 'tv_collect_all_remind'");
        target.tv_collect_all_remind = (TextView) finder.castView(view, R.id.wn, "field 'tv_collect_all_remind'");
        view = (View) finder.findRequiredView(source, R.id.wk, "field 'tv_collect_all_bracket1'");
        target.tv_collect_all_bracket1 = (TextView) finder.castView(view, R.id.wk, "field 'tv_collect_all_bracket1'");
        view = (View) finder.findRequiredView(source, R.id.wm, "field 'tv_collect_all_num'");
        target.tv_collect_all_num = (TextView) finder.castView(view, R.id.wm, "field 'tv_collect_all_num'");
        view = (View) finder.findRequiredView(source, R.id.wl, "field 'tv_collect_all_bracket2'");
        target.tv_collect_all_bracket2 = (TextView) finder.castView(view, R.id.wl, "field 'tv_collect_all_bracket2'");
        view = (View) finder.findRequiredView(source, R.id.li, "field 'linear_collect_delete'");
        target.linear_collect_delete = (LinearLayout) finder.castView(view, R.id.li, "field 'linear_collect_delete'");
        view = (View) finder.findRequiredView(source, R.id.vh, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = (RecyclerView) finder.castView(view, R.id.vh, "field 'recyclerGoodsList'");
        // SwipeToLoadLayout comes from a third-party library, so this id must refer to that class
        // or a subclass. The fragment registers itself as this view's refresh listener, which
        // needs the field set first.
        view = (View) finder.findRequiredView(source, R.id.ve, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.ve, "field 'mSwipeToLoadLayout'");
        view = (View) finder.findRequiredView(source, R.id.t3, "field 'relativeFloatBtn'");
        target.relativeFloatBtn = (RelativeLayout) finder.castView(view, R.id.t3, "field 'relativeFloatBtn'");
        view = (View) finder.findRequiredView(source, R.id.m2, "field 'linearFloatBtnNum'");
        target.linearFloatBtnNum = (LinearLayout) finder.castView(view, R.id.m2, "field 'linearFloatBtnNum'");
        view = (View) finder.findRequiredView(source, R.id.xj, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumCurrent = (TextView) finder.castView(view, R.id.xj, "field 'tvFloatBtnNumCurrent'");
        view = (View) finder.findRequiredView(source, R.id.xk, "field 'tvFloatBtnNumTotal'");
        target.tvFloatBtnNumTotal = (TextView) finder.castView(view, R.id.xk, "field 'tvFloatBtnNumTotal'");
        view = (View) finder.findRequiredView(source, R.id.m3, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = (LinearLayout) finder.castView(view, R.id.m3, "field 'linearFloatBtnToTop'");
        view = (View) finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
        target.imageErrorReminder = (ImageView) finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView(view, R.id.xc, "field 'tvErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.ag, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.ly, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.nv, "field 'linearLoading'");
        target.linearLoading = (LinearLayout) finder.castView(view, R.id.nv, "field 'linearLoading'");
        view = (View) finder.findRequiredView(source, R.id.bq, "field 'tvLoadingMessage'");
        target.tvLoadingMessage = (TextView) finder.castView(view, R.id.bq, "field 'tvLoadingMessage'");
        view = (View) finder.findRequiredView(source, R.id.o3, "field 'linear_not_login'");
        target.linear_not_login = (LinearLayout) finder.castView(view, R.id.o3, "field 'linear_not_login'");
        // The target field is declared as TextView, so the cast accepts any TextView subclass,
        // Button included.
        view = (View) finder.findRequiredView(source, R.id.al, "field 'btn_to_login'");
        target.btn_to_login = (TextView) finder.castView(view, R.id.al, "field 'btn_to_login'");
    }

    /**
     * Called through ButterKnife.unbind in the fragment's onDestroyView. Nulling each reference
     * lets the destroyed view tree be garbage collected while the fragment instance lives on.
     * Afterwards every view getter on the fragment returns null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearRightBack = null;
        target.linear_collect_manage = null;
        target.tv_collect_manage = null;
        target.linear_invalid_base = null;
        target.linear_invalid_cbx = null;
        target.checkbox_collect_invalid = null;
        target.tv_collect_invalid_remind = null;
        target.tv_collect_invalid_bracket1 = null;
        target.tv_collect_invalid_num = null;
        target.tv_collect_invalid_bracket2 = null;
        target.linear_all_base = null;
        target.linear_all_cbx = null;
        target.checkbox_collect_all = null;
        target.tv_collect_all_remind = null;
        target.tv_collect_all_bracket1 = null;
        target.tv_collect_all_num = null;
        target.tv_collect_all_bracket2 = null;
        target.linear_collect_delete = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linear_not_login = null;
        target.btn_to_login = null;
    }
}
