/*
 * Runs keyword searches on the results page and shows the goods in a list backed by its own
 * GoodsListAdapter. loadData wires the list and the search bar once. search shows the word as a
 * label in place of the edit box, then loads search/goods. searchPromptKeyword records the word in
 * the history before searching. Tapping the label brings the edit box back, so the word can be
 * changed and searched again.
 */
package com.melmeria.shoppingguide.page.search.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.cache.search.SearchKeywordCache;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.search.AllSearchView;
import com.melmeria.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melmeria.shoppingguide.ui.widget.CleanableEditText;
import com.melmeria.shoppingguide.util.LoadStateUtil;
import com.melmeria.shoppingguide.util.log.KeyboardUtil;

/**
 * 搜索结果：关键词显示在搜索栏，下面列出标题含有它的商品；点关键词可重新编辑
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    /**
     * Looks the page up in the host activity on each call instead of holding on to the view.
     */
    private View page() {
        return view.getHostActivity().findViewById(R.id.search_result_page);
    }

    /**
     * Sets up the result list and the search bar, once.
     */
    @Override
    public void loadData() {
        RecyclerView list = (RecyclerView) page().findViewById(R.id.search_result_list);
        // A set adapter means setup has already run, so repeated calls from search do not add the
        // listeners again.
        if (list.getAdapter() != null) {
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        list.setAdapter(adapter);
        final CleanableEditText edit = view.getKeywordEdit();
        view.getSearchTvBac().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the label for the edit box's parent, which is the view that search hides
                // again.
                view.getSearchTvBac().setVisibility(View.GONE);
                ((View) edit.getParent()).setVisibility(View.VISIBLE);
                edit.requestFocus();
                // Puts the cursor after the current word so typing continues it.
                edit.setSelection(edit.getText().length());
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                searchTyped();
                // Returning true marks every editor action as handled after searching, not only
                // the search key.
                return true;
            }
        });
    }

    private void searchTyped() {
        String word = view.getKeywordEdit().getText().toString().trim();
        // An empty or blank box searches nothing.
        if (!word.isEmpty()) {
            Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
            keyword.setName(word);
            keyword.setDescribe(word);
            searchPromptKeyword(keyword);
        }
    }

    @Override
    public void search(final Goods_Search_Hot_New keyword) {
        // Called first so the list and the listeners exist even when search is the page's first
        // call.
        loadData();
        CleanableEditText edit = view.getKeywordEdit();
        view.getKeywordText().setText(keyword.getName());
        view.getSearchTvBac().setVisibility(View.VISIBLE);
        ((View) edit.getParent()).setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(edit, 0);
        View page = page();
        TextView emptyView = (TextView) page.findViewById(R.id.state_empty);
        // The empty-state text is set for each keyword; for example, 鞋 shows 没有找到与“鞋”相关的商品.
        emptyView.setText("没有找到与“" + keyword.getName() + "”相关的商品");
        // The request passes sort 0, always shows the loading state, and gives no swipe layout.
        LoadStateUtil.loadGoods(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ParamUtil.route(view.getHostActivity(),
                        "search/goods", "keyword", keyword.getName(), "sort", "0")),
                true, adapter, page.findViewById(R.id.nv), page.findViewById(R.id.ly), emptyView, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry repeats the same keyword without adding it to the history
                        // again.
                        search(keyword);
                    }
                });
    }

    /**
     * Searches a word that did not come from the entry page (typed here or offered from the
     * clipboard), keeping it in the search history as the entry page does.
     */
    @Override
    public void searchPromptKeyword(Goods_Search_Hot_New keyword) {
        SearchKeywordCache.addHistory(view.getHostActivity(), keyword.getName());
        // The edit box is given the word, so reopening it from the label shows that word.
        view.getKeywordEdit().setText(keyword.getName());
        search(keyword);
    }
}
