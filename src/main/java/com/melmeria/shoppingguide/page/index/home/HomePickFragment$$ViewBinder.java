/*
 * Fills the six annotated view fields of a HomePickFragment from a root view, and nulls them in
 * the same order on unbind, so both methods must name the same fields.
 */
package com.melmeria.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1216854.R;

public class HomePickFragment$$ViewBinder<T extends HomePickFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is looked up by resource id and cast to the field's type. A missing id or a
        // wrong type makes ButterKnife throw, with the quoted field name in the message.
        target.recyclerNewsArrival = finder.castView(finder.findRequiredView(source, R.id.vh, "field 'recyclerNewsArrival'"), R.id.vh, "field 'recyclerNewsArrival'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.ve, "field 'mSwipeToLoadLayout'"), R.id.ve, "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'"), R.id.eh, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'"), R.id.xc, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'"), R.id.ag, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'"), R.id.ly, "field 'linearErrorReload'");
    }

    /**
     * Reached when the fragment calls ButterKnife.unbind in onDestroyView, so the fragment stops
     * holding views of a destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
