/*
 * Connects the eight @Bind fields of IndexNineNewFragment to views found in a layout. bind looks
 * up each id through the ButterKnife Finder, which fails with the quoted field description if the
 * view is absent. It then casts the view to the field's declared type and stores it on the target.
 * unbind sets the same eight fields back to null. The two methods must cover the same fields so
 * that none keeps a view after unbind.
 */
package com.melmeria.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1216854.R;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView's result type is inferred from the field it is assigned to, so a view of a
    // different class fails here rather than later.
    view = finder.findRequiredView(source, R.id.sx, "field 'recyclerNineNewNavigation'");
    target.recyclerNineNewNavigation = finder.castView(view, R.id.sx, "field 'recyclerNineNewNavigation'");
    view = finder.findRequiredView(source, R.id.vi, "field 'indicatorBase'");
    target.indicatorBase = finder.castView(view, R.id.vi, "field 'indicatorBase'");
    view = finder.findRequiredView(source, R.id.a3x, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.a3x, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.nv, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.nv, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.xc, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.ag, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
  }

  @Override public void unbind(T target) {
    target.recyclerNineNewNavigation = null;
    target.indicatorBase = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
