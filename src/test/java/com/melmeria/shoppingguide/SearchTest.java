/*
 * Robolectric tests drive the search activity through its views and check what it shows. One test
 * reaches it the way the app does: it starts the home activity, clicks a view, and builds the
 * search activity from the Intent that click recorded. It then checks the hint, the suggestion
 * list, an empty result and the order of the history tags. The other test builds the activity
 * directly with a word already on the clipboard. It checks the results, the dialog that offers the
 * copied word, a second query typed on the result page, and that a lifecycle cycle raises no new
 * dialog.
 */
package com.melmeria.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;
import com.melmeria.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The search entry and its results, opened from the home search bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SearchTest extends AppTestSupport {

    /**
     * Robolectric does not start an activity on a click, so the Intent the home activity recorded
     * is built into the search activity by hand, which keeps the app's own extras. The text waits
     * on both screens let callers begin with loaded content.
     */
    private GoodsSearchProActivity openFromHome() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitForText(home, "坚果");
        home.findViewById(R.id.ql).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        GoodsSearchProActivity search = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        waitForText(search, "毛衣");
        return search;
    }

    /**
     * Returns the texts of the children of dg in child order, which is the order the history
     * assertion compares. Any child that is not a TextView would throw ClassCastException.
     */
    private static List<String> history(GoodsSearchProActivity search) {
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.dg);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return words;
    }

    @Test
    public void entryShowsTagsSuggestionsAndHistory() throws Exception {
        final GoodsSearchProActivity search = openFromHome();
        final EditText edit = (EditText) search.findViewById(R.id.cq);
        assertEquals("坚果", edit.getHint().toString());
        assertTrue(screen(search).containsAll(Arrays.asList("坚果", "毛衣", "女装", "美食")));
        // Before any search has been made, the history heading must be absent.
        assertFalse(screen(search).contains("搜索历史"));

        edit.setText("衣");
        final View words = search.findViewById(R.id.kt);
        // isShown is true only when the view and every ancestor are visible, so the test polls
        // until the typed text has been handled.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return words.isShown();
            }
        });
        ListView list = (ListView) search.findViewById(R.id.rj);
        // These are the first three list items for 衣, in this exact order.
        assertEquals(Arrays.asList("毛衣", "红色连衣裙", "灰色卫衣"),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
        edit.setText("");
        // Clearing the text must hide the view again at once, without a wait.
        assertFalse(words.isShown());

        clickText(search, "女装");
        // This text is shown when a search finds no goods.
        waitForText(search, "没有找到与“女装”相关的商品");
        search.onBackPressed();
        clickText(search, "毛衣");
        search.onBackPressed();
        clickText(search, "女装");
        search.onBackPressed();
        // Searching 女装, then 毛衣, then 女装 gives [女装, 毛衣] rather than three tags. A repeated word
        // therefore moves to the front instead of being added twice.
        assertEquals(Arrays.asList("女装", "毛衣"), history(search));
        // Clearing must remove the heading together with the tags.
        clickText(search, "清空");
        assertFalse(screen(search).contains("搜索历史"));
    }

    @Test
    public void resultsHoldMatchingGoodsAndTheCopiedWordIsOfferedOnce() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before setup so the activity finds the word when it starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "卫衣"));
        ActivityController<GoodsSearchProActivity> controller = Robolectric.buildActivity(GoodsSearchProActivity.class).setup();
        GoodsSearchProActivity search = controller.get();
        EditText edit = (EditText) search.findViewById(R.id.cq);
        edit.setText("连衣裙");
        // This imitates the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "红色连衣裙");
        assertFalse(screen(search).contains("灰色卫衣"));
        assertEquals("连衣裙", ((TextView) search.findViewById(R.id.search_result_page).findViewById(R.id.a1n)).getText().toString());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spanned message = (Spanned) shadowOf(dialog).getMessage();
        // Index 0 throws if the message has no coloured span. The span must cover exactly the
        // copied word.
        ForegroundColorSpan mark = message.getSpans(0, message.length(), ForegroundColorSpan.class)[0];
        assertEquals("卫衣", message.subSequence(message.getSpanStart(mark), message.getSpanEnd(mark)).toString());
        // The positive button searches for the copied word, replacing the 连衣裙 results.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForText(search, "灰色卫衣");
        assertFalse(screen(search).contains("红色连衣裙"));

        View page = search.findViewById(R.id.search_result_page);
        // Clicking pv must make pu visible before the page's own cq and pn are used for a second
        // query.
        page.findViewById(R.id.pv).performClick();
        assertTrue(page.findViewById(R.id.pu).isShown());
        ((EditText) page.findViewById(R.id.cq)).setText("坚果");
        page.findViewById(R.id.pn).performClick();
        waitForText(search, "原味坚果");

        controller.pause().stop().start().resume();
        // The same object still being the latest alert dialog proves that resuming did not offer
        // the copied word again.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        search.findViewById(R.id.ns).performClick();
        // Clicking ns must finish the activity.
        assertTrue(search.isFinishing());
    }
}
