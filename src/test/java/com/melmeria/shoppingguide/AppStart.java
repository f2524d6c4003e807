package com.melmeria.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;

import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): starts the API replacement on 127.0.0.1 with
 * stubs/catalog.json, launches the app through its launcher IndexActivity under Robolectric,
 * opens the tab that -Dtab names (0 to 4, default 0), prints the screen's texts and writes
 * target/screen-TAB.png. Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 0), "stubs/catalog.json");
        System.setProperty("api.base", server.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            ((IndexActivity) activity).selectTab(Integer.getInteger("tab", 0));
            settle();
            View root = activity.getWindow().getDecorView();
            List<String> texts = AppTestSupport.visibleTexts(root);
            System.out.println("== Screen texts:");
            for (String text : texts) {
                System.out.println(text);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen-" + Integer.getInteger("tab", 0) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screen picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Lets the requests answer and the screen lay out. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }
}
