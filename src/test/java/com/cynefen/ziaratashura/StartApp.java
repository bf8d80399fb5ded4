package com.cynefen.ziaratashura;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not part of the suite): opens the app through its launcher intent, clicks the views
 * named in -Dclicks (ids, comma separated, or "back" for the back key; a started screen is opened
 * in turn, a finished one gives way to the screen below it, and a view that the screen lacks is
 * looked for in its open dialog), prints the texts of the screen and of its open dialog, and saves
 * their picture as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = start(launcherIntent());
        Deque<Activity> below = new ArrayDeque<>();
        // The default "" splits into one empty name, and the check below skips it.
        for (String name : System.getProperty("clicks", "").split(",")) {
            if (name.isEmpty()) continue;
            System.out.println("click " + name);
            if (name.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                // An unknown name gives id 0, which no view has, so the lookup falls through to
                // the dialog. With no dialog open, the run stops with a NullPointerException.
                int id = activity.getResources().getIdentifier(name, "id", context.getPackageName());
                View view = activity.findViewById(id);
                // a view that the screen lacks is looked for in its open dialog
                if (view == null) view = ShadowDialog.getLatestDialog().findViewById(id);
                view.performClick();
            }
            // The main looper is idled so the click's posted work runs before the started intent
            // and the finishing state are read.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The finished screen is popped before a new one is pushed, so a screen that finished
            // and started another is not kept below it.
            if (activity.isFinishing() && !below.isEmpty()) activity = below.pop();
            // Intents without a component, such as the store or privacy pages, are not opened as
            // screens.
            if (next != null && next.getComponent() != null) {
                if (!activity.isFinishing()) below.push(activity);
                activity = start(next);
            }
        }
        System.out.println("screen " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // The picture takes the size of the laid out screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // a second of frames, so that what slides (the side menu) comes to rest
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Each frame draws over the same bitmap, so the last frame is what gets saved.
            root.draw(new Canvas(bitmap));
        }
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            printTexts(window);
            Canvas canvas = new Canvas(bitmap);
            // The dialog is centred over the screen, as Android shows it.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory of the run.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture " + out.getAbsolutePath());
    }

    private void printTexts(View view) {
        // Hidden or gone views are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
