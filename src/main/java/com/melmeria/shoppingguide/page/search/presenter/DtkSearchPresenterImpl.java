/*
 * Runs the search entry page. loadData fetches hot words from search/hot and channel names from
 * home/classify, shows them as tag blocks, and wires the search bar. refreshData shows the stored
 * history in the same way. Every typed change asks search/suggest for related words and lists
 * them. Tags, suggestions and typed words all end in search, which records the word, redraws the
 * history tags and asks GoodsSearchProActivity to show the results.
 */
package com.melmeria.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.cache.search.SearchKeywordCache;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.model.db.Today_Classify;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.search.DtkSearchView;
import com.melmeria.shoppingguide.page.search.GoodsSearchProActivity;
import com.melmeria.shoppingguide.ui.widget.CleanableEditText;
import com.melmeria.shoppingguide.util.log.DensityUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 搜索入口：热搜词、分类词与搜索历史标签，输入时的联想词；搜索交给结果页
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    /**
     * Wraps a plain word with both name and description set to it; search reads only the name.
     */
    private static Goods_Search_Hot_New keyword(String word) {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setName(word);
        keyword.setDescribe(word);
        return keyword;
    }

    /**
     * Failures of these background loads are only logged, tagged with the request name, for
     * example DtkSearchPresenterImpl_hot---HTTP_ERROR->.
     */
    private Action1<Throwable> logError(final String request) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("DtkSearchPresenterImpl_" + request + "---HTTP_ERROR->" + throwable);
            }
        };
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        final CleanableEditText edit = view.getKeywordEdit();
        // The intent may carry the keyword the page was opened from. Its name becomes the box's
        // hint, not its text, so searching it still needs the word to be typed.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getHostIntent().getSerializableExtra("intent_search_data_from");
        if (from != null) {
            edit.setHint(from.getName());
        }
        // The hot and category requests run independently. Each block shows when its own answer
        // arrives, and a failed request leaves its block as it was.
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getHotSearch(ParamUtil.route(activity, "search/hot")),
                new Action1<List<Goods_Search_Hot_New>>() {
                    @Override
                    public void call(List<Goods_Search_Hot_New> words) {
                        List<String> names = new ArrayList<>();
                        for (Goods_Search_Hot_New word : words) {
                            names.add(word.getName());
                        }
                        showTags(view.getHotListLayout(), view.getHotTagLayout(), names);
                    }
                }, logError("hot"));
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getClassify(ParamUtil.route(activity, "home/classify")),
                new Action1<List<Today_Classify>>() {
                    @Override
                    public void call(List<Today_Classify> channels) {
                        List<String> names = new ArrayList<>();
                        for (Today_Classify channel : channels) {
                            names.add(channel.getName());
                        }
                        showTags(view.getCategoryListLayout(), view.getCategoryTagLayout(), names);
                    }
                }, logError("classify"));

        // The search icon and the keyboard's action both search the typed word.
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
                return true;
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change goes to suggest, including clearing the box, and suggest hides the
                // list for an empty word.
                suggest(s.toString().trim());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The items are the suggestion strings that suggest gave to the ArrayAdapter.
                search(keyword((String) parent.getItemAtPosition(position)));
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchKeywordCache.clearHistory(view.getHostActivity());
                // Redraws the history block from the cache after clearing it.
                refreshData();
            }
        });
    }

    @Override
    public void loadExtraData() {
        // The extra data is only the history, which is loaded separately from the network blocks.
        refreshData();
    }

    /**
     * Shows the search history, or hides its block when it is empty.
     */
    @Override
    public void refreshData() {
        showTags(view.getHistoryListLayout(), view.getHistoryTagLayout(), SearchKeywordCache.getHistory(view.getHostActivity()));
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // The word is recorded before the results show, so the history tags are already current
        // when the entry page comes back.
        SearchKeywordCache.addHistory(view.getHostActivity(), keyword.getName());
        refreshData();
        // Hides any open suggestion list so it is not left over the entry page.
        view.getWordRelativeLayout().setVisibility(View.GONE);
        ((GoodsSearchProActivity) view.getHostActivity()).showResult(keyword.getName());
    }

    /**
     * The typed word, if any; an empty box searches nothing.
     */
    private void searchTyped() {
        String word = view.getKeywordEdit().getText().toString().trim();
        if (!word.isEmpty()) {
            search(keyword(word));
        }
    }

    private void suggest(final String word) {
        if (word.isEmpty()) {
            view.getWordRelativeLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getWords(ParamUtil.route(view.getHostActivity(), "search/suggest", "keyword", word)),
                new Action1<List<String>>() {
                    @Override
                    public void call(List<String> words) {
                        // An answer for a word that has since been changed is dropped.
                        if (word.equals(view.getKeywordEdit().getText().toString().trim())) {
                            view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_channel, words));
                            // An empty answer hides the list instead of showing it with no rows.
                            view.getWordRelativeLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                }, logError("suggest"));
    }

    private void showTags(View block, TagFlowLayout tags, List<String> words) {
        // A block with no words is hidden, but its old tags are still removed below.
        block.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        // Old tags are cleared first so that a redraw replaces them instead of adding duplicates.
        tags.removeAllViews();
        // 10dp is converted once and used on all four sides of every tag.
        int padding = DensityUtil.dp2px(10);
        for (final String word : words) {
            TextView tag = new TextView(view.getHostActivity());
            tag.setText(word);
            tag.setPadding(padding, padding, padding, padding);
            tag.setBackgroundResource(R.drawable.tag_bg);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word is captured for each tag, so each tag searches its own text.
                    search(keyword(word));
                }
            });
            tags.addView(tag);
        }
    }
}
