package com.telnelix.obd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README (not one of the tests): starts the app from its launcher against the stand-in
 * server, as a first run, a returning user (-Dlaunch.user=returning) or a logged-in one (-Dlaunch.user=loggedin),
 * and leaves the window that MainActivity shows in target/launch/window.png and its visible texts in texts.txt.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Test
    public void start() throws IOException {
        String user = System.getProperty("launch.user", "first");
        if ("returning".equals(user)) {
            LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "/first", "1");
        } else if ("loggedin".equals(user)) {
            rememberLogin();
        }
        MainActivity main = launch();
        await("MainActivity shows its first screen", () -> screen(main) != null);
        long settled = System.nanoTime() + 2_000_000_000L; // two seconds for the first screen's requests to be answered
        await("the first screen settles", () -> System.nanoTime() > settled);
        View window = main.getWindow().getDecorView();
        File out = new File("target/launch");
        out.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, "window.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        texts.add(screen(main).getClass().getSimpleName());
        visibleTexts(window, texts);
        Files.write(new File(out, "texts.txt").toPath(), texts, StandardCharsets.UTF_8);
        System.out.println("launch: " + String.join(" | ", texts) + "\nlaunch: " + out.getAbsolutePath());
    }

    private static void visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
