package com.melmeria.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.data.cache.ChannelCache;
import com.melmeria.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.melmeria.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.melmeria.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.melmeria.shoppingguide.page.index.home.IndexHomeFragment;
import com.melmeria.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.melmeria.shoppingguide.page.index.nine.IndexNineNewFragment;

/**
 * 首页：底部五个标签（首页、9块9、咚咚抢、分类、收藏）。显示的页被告知可见，其余不可见。
 * A launch from a push carries the channel id to open under EXTRA_PUSH_CID.
 */
public class IndexActivity extends FragmentActivity {

    public static final String EXTRA_PUSH_CID = "push_cid";

    /**
     * Set by a push launch; the home page clears it once it has jumped to the pushed channel.
     */
    public static boolean fromPush = false;

    private static final String[] TAB_TITLES = {"首页", "9块9", "咚咚抢", "分类", "收藏"};

    private final Fragment[] pages = new Fragment[TAB_TITLES.length];
    private LinearLayout tabBar;
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (LinearLayout) findViewById(R.id.index_tabs);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            pages[i] = manager.findFragmentByTag(TAB_TITLES[i]);
            if (pages[i] == null) {
                pages[i] = newPage(i);
                pages[i].setUserVisibleHint(i == currentTab);
                transaction.add(R.id.index_content, pages[i], TAB_TITLES[i]);
            }
            if (i != currentTab) {
                transaction.hide(pages[i]);
            }
            addTab(i);
        }
        transaction.commit();
        markTabs();
        readPush(getIntent());
    }

    private static Fragment newPage(int index) {
        switch (index) {
            case 0:
                return IndexHomeFragment.newInstance("home");
            case 1:
                return IndexNineNewFragment.newInstance("nine");
            case 2:
                return new IndexDdqNewFragment();
            case 3:
                return IndexCategoryPro1Fg.newInstance();
            default:
                return IndexCollectFragment.newInstance("favorite");
        }
    }

    private void addTab(final int index) {
        TextView tab = new TextView(this);
        tab.setText(TAB_TITLES[index]);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void markTabs() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(i == currentTab ? R.color.bd : R.color.ab));
        }
    }

    /**
     * Shows the tab's page and tells it that it is visible, and the page it replaces that it is not.
     */
    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(pages[currentTab]).show(pages[index]).commit();
        pages[currentTab].setUserVisibleHint(false);
        pages[index].setUserVisibleHint(true);
        currentTab = index;
        markTabs();
    }

    /**
     * A push's channel id goes to ChannelCache; the home page jumps to it once its channels are in.
     */
    private boolean readPush(Intent intent) {
        String cid = intent.getStringExtra(EXTRA_PUSH_CID);
        if (cid == null) {
            return false;
        }
        ChannelCache.setCid(cid);
        fromPush = true;
        selectTab(0);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (readPush(intent) && IndexHomeFragment.viewPager.getAdapter() != null) {
            IndexHomeFragment.applyPushTarget();
        }
    }

    /**
     * Back goes first to the shown page's handler and closes the app when that does not consume it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean consumed = false;
        if (currentTab == 0) {
            consumed = IndexHomeFragment.handleBackKey(keyCode, event);
        } else if (currentTab == 1) {
            consumed = IndexNineNewFragment.isNotBackKey(keyCode, event);
        } else if (currentTab == 3) {
            consumed = IndexCategoryPro1Fg.isBackKey(keyCode, event);
        }
        if (!consumed) {
            finish();
        }
        return true;
    }

    /**
     * The home page's pick list was pulled to refresh: the float view is asked for again.
     */
    public void refreshContent() {
        new IndexHomePresenter((IndexHomeFragment) pages[0]).loadFloatView();
    }

    /**
     * The home page's pick list was pulled to refresh: the search hint is asked for again.
     */
    public void refreshHeader() {
        new IndexHomePresenter((IndexHomeFragment) pages[0]).loadSearchHint();
    }
}
