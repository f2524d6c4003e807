/*
 * Connects each annotated view field of the category fragment to its view in the inflated layout,
 * and later clears those fields. bind looks up each id in the source with findRequiredView, which
 * demands that the view exist, then casts it to the field's type. unbind sets all eight fields
 * back to null so the fragment stops holding its views.
 */
package com.melmeria.shoppingguide.page.index.category1;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1216854.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds one view by id and casts it, and the quoted text names the field in the
    // lookup's error reporting.
    view = finder.findRequiredView(source, R.id.ql, "field 'linearSearchKeywordBac'");
    target.linearSearchKeywordBac = finder.castView(view, R.id.ql, "field 'linearSearchKeywordBac'");
    view = finder.findRequiredView(source, R.id.a1n, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.a1n, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.nv, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.nv, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.le, "field 'linearCategoryBase'");
    target.linearCategoryBase = finder.castView(view, R.id.le, "field 'linearCategoryBase'");
    view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.xc, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.ag, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // This runs through ButterKnife.unbind in onDestroyView, so after that point any use of these
    // fields has to expect null.
    target.linearSearchKeywordBac = null;
    target.tvSearch = null;
    target.linearLoading = null;
    target.linearCategoryBase = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
