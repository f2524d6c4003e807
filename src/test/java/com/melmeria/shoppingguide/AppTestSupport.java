package com.melmeria.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.melmeria.shoppingguide.cache.search.SearchKeywordCache;
import com.melmeria.shoppingguide.data.cache.ChannelCache;
import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;
import com.melmeria.shoppingguide.page.index.home.presenter.IndexHomePresenter;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the API replacement in-process on a free port with the tests' catalogue, points the app
 * at it, and clears the app's static state between tests.
 */
public abstract class AppTestSupport {

    protected ApiServer server;

    /** What reached the main thread's uncaught-exception handler; on a phone each ends the app. */
    private final List<Throwable> uncaught = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                uncaught.add(throwable);
            }
        });
        server = ApiServer.start(0, "src/test/resources/catalog.json");
        System.setProperty("api.base", server.baseUrl());
        IndexActivity.fromPush = false;
        ChannelCache.setCid("-1");
        IndexHomePresenter.todayClassifyList = new ArrayList<>();
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        SearchKeywordCache.saveLastKeyword("");
    }

    @After
    public void stopServer() {
        server.stop();
        assertEquals("uncaught exceptions on the main thread", new ArrayList<Throwable>(), uncaught);
    }

    /** Points the app at a port where nothing answers, so every request fails. */
    protected void breakServer() {
        System.setProperty("api.base", "http://127.0.0.1:1/");
    }

    protected void mendServer() {
        System.setProperty("api.base", server.baseUrl());
    }

    /**
     * Runs the main looper, its clock moving on with it, until the condition holds (answers
     * arrive on other threads).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.call()) {
                    return;
                }
            } catch (NullPointerException | ClassCastException | IndexOutOfBoundsException e) {
                // not there yet
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The texts on screen, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts on the activity's screen, after a frame is drawn (it moves pagers' scrolls on). */
    protected static List<String> screen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return visibleTexts(root);
    }

    /** Waits until the text is on screen. */
    protected static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen(activity).contains(text);
            }
        });
    }

    /** Clicks the shown view whose text is the given one. */
    protected static void clickText(Activity activity, String text) {
        screen(activity);
        View view = findText(activity.getWindow().getDecorView(), text);
        assertTrue("no shown text " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
