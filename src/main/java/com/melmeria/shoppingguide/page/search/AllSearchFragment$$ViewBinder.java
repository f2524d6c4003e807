/*
 * Copies six views out of the inflated search layout into the matching @Bind fields of an
 * AllSearchFragment, and clears them again. The fragment's ButterKnife.bind call in onCreateView
 * leads to bind, and its ButterKnife.unbind call in onDestroyView leads to unbind.
 */
package com.melmeria.shoppingguide.page.search;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1216854.R;

public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up a required view by id, failing with the quoted field description if
        // the layout lacks it. It then casts the view to the field's declared type, so a view of
        // another type fails at the cast.
        view = finder.findRequiredView(source, R.id.ns, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.ns, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.pu, "field 'linearSearchEditBac'");
        target.linearSearchEditBac = finder.castView(view, R.id.pu, "field 'linearSearchEditBac'");
        view = finder.findRequiredView(source, R.id.cq, "field 'edtSearchKeyword'");
        target.edtSearchKeyword = finder.castView(view, R.id.cq, "field 'edtSearchKeyword'");
        view = finder.findRequiredView(source, R.id.pv, "field 'linearSearchTvBac'");
        target.linearSearchTvBac = finder.castView(view, R.id.pv, "field 'linearSearchTvBac'");
        view = finder.findRequiredView(source, R.id.a1n, "field 'tvSearchKeyword'");
        target.tvSearchKeyword = finder.castView(view, R.id.a1n, "field 'tvSearchKeyword'");
        view = finder.findRequiredView(source, R.id.pn, "field 'linearRightIconSearchAll'");
        target.linearRightIconSearchAll = finder.castView(view, R.id.pn, "field 'linearRightIconSearchAll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the fragment's view references once its hierarchy is
        // destroyed; getKeyword and the back-button handler check edtSearchKeyword for exactly
        // this null.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }
}
