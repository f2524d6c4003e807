/*
 * Copies nineteen views from the search layout into the matching @Bind fields of a
 * DtkSearchFragment, and clears them again. bind runs when the fragment calls ButterKnife.bind in
 * onCreateView, and unbind runs when it calls ButterKnife.unbind in onDestroyView. The views cover
 * the search bar, the suggestion panel and its list, the hot, category and history tag sections,
 * and the clear-history button.
 */
package com.melmeria.shoppingguide.page.search;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1216854.R;

public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a layout missing any of these ids fails here with
        // the quoted field name in the message instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.ns, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.ns, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.pu, "field 'linearSearchEditBac'");
        target.linearSearchEditBac = finder.castView(view, R.id.pu, "field 'linearSearchEditBac'");
        view = finder.findRequiredView(source, R.id.cq, "field 'edtSearchKeyword'");
        // The first five ids match those of the all-search binder, so each of the two layouts must
        // define these shared search bar ids.
        target.edtSearchKeyword = finder.castView(view, R.id.cq, "field 'edtSearchKeyword'");
        view = finder.findRequiredView(source, R.id.pv, "field 'linearSearchTvBac'");
        target.linearSearchTvBac = finder.castView(view, R.id.pv, "field 'linearSearchTvBac'");
        view = finder.findRequiredView(source, R.id.a1n, "field 'tvSearchKeyword'");
        target.tvSearchKeyword = finder.castView(view, R.id.a1n, "field 'tvSearchKeyword'");
        // castView converts each found view to the field's declared type, for example ListView for
        // the suggestion list and TagFlowLayout for the three tag groups. A view of another type
        // fails at this step.
        view = finder.findRequiredView(source, R.id.pm, "field 'linearRightIconSearch'");
        target.linearRightIconSearch = finder.castView(view, R.id.pm, "field 'linearRightIconSearch'");
        view = finder.findRequiredView(source, R.id.kt, "field 'layout_search_word_relative'");
        target.layout_search_word_relative = finder.castView(view, R.id.kt, "field 'layout_search_word_relative'");
        view = finder.findRequiredView(source, R.id.rj, "field 'list_relative_search_word'");
        target.list_relative_search_word = finder.castView(view, R.id.rj, "field 'list_relative_search_word'");
        view = finder.findRequiredView(source, R.id.ul, "field 'searchHistoryScrollview'");
        target.searchHistoryScrollview = finder.castView(view, R.id.ul, "field 'searchHistoryScrollview'");
        view = finder.findRequiredView(source, R.id.n8, "field 'linearHotList'");
        target.linearHotList = finder.castView(view, R.id.n8, "field 'linearHotList'");
        view = finder.findRequiredView(source, R.id.a1m, "field 'tvSearchHot'");
        target.tvSearchHot = finder.castView(view, R.id.a1m, "field 'tvSearchHot'");
        view = finder.findRequiredView(source, R.id.dh, "field 'flowlayoutSearchHot'");
        target.flowlayoutSearchHot = finder.castView(view, R.id.dh, "field 'flowlayoutSearchHot'");
        view = finder.findRequiredView(source, R.id.lg, "field 'linearCategoryList'");
        target.linearCategoryList = finder.castView(view, R.id.lg, "field 'linearCategoryList'");
        view = finder.findRequiredView(source, R.id.a1k, "field 'tvSearchCategory'");
        target.tvSearchCategory = finder.castView(view, R.id.a1k, "field 'tvSearchCategory'");
        view = finder.findRequiredView(source, R.id.df, "field 'flowlayoutSearchCategory'");
        target.flowlayoutSearchCategory = finder.castView(view, R.id.df, "field 'flowlayoutSearchCategory'");
        view = finder.findRequiredView(source, R.id.mx, "field 'linearHistoryList'");
        target.linearHistoryList = finder.castView(view, R.id.mx, "field 'linearHistoryList'");
        view = finder.findRequiredView(source, R.id.a1l, "field 'tvSearchHistory'");
        target.tvSearchHistory = finder.castView(view, R.id.a1l, "field 'tvSearchHistory'");
        view = finder.findRequiredView(source, R.id.dg, "field 'flowlayoutSearchHistory'");
        target.flowlayoutSearchHistory = finder.castView(view, R.id.dg, "field 'flowlayoutSearchHistory'");
        // The clear-history button is bound like the rest; the fragment hands it to its presenter
        // through getClearHistoryLayout.
        view = finder.findRequiredView(source, R.id.lh, "field 'linearClearHistory'");
        target.linearClearHistory = finder.castView(view, R.id.lh, "field 'linearClearHistory'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all nineteen fields in the order they were bound, so no view reference outlives
        // the destroyed hierarchy.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }
}
