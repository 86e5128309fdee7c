package com.norrenia.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command: runs the app under Robolectric against this stand-in server, from the
 * manifest's launcher (accepting the first-run privacy notice) through the screens it hands over to,
 * up to the one that stays (the main screen); prints the texts on it and saves a picture of it.
 * {@code mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.png=FILE]}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        startProviders();
        Activity main = launchMainScreen();
        System.out.println("== " + main.getClass().getName() + ", texts on screen:");
        for (String text : textsOnScreen(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        System.out.println("== picture: " + savePicture(main.getWindow().getDecorView(), png).getAbsolutePath());
    }

    /**
     * Creates the manifest's content providers (androidx.startup's among them, which starts the
     * analytics), as Android does when the app starts; Robolectric leaves them to the test. Once a
     * run: androidx.startup keeps what it started for the whole JVM.
     */
    @SuppressWarnings("unchecked")
    private static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Starts the manifest's launcher, follows the activities it starts, returns the last. */
    public static Activity launchMainScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        ActivityController<? extends Activity> screen = open(launch);
        // follow while the screen hands over to the next one and closes (the launcher does), the
        // closing one paused before the next shows and stopped and destroyed after, as on a device
        while (true) {
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (next != null && screen.get().isFinishing()) {
                ActivityController<? extends Activity> closing = screen.pause();
                screen = open(next);
                closing.stop().destroy();
                continue;
            }
            // the first-run privacy notice waits for its answer
            PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View agree = notice == null || !notice.isShowing() ? null : findText(notice.getContentView(), "同意");
            if (agree == null) break;
            agree.performClick();
            settle();
        }
        return screen.get();
    }

    /** Starts the activity the intent names and lets its requests come back. */
    public static Activity start(Intent intent) throws Exception {
        return open(intent).get();
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    /**
     * Lets the app's requests to the server come back and their results reach the main thread, the
     * screen's frames running meanwhile as on a device (the clock moves on with them).
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            frames(100);
            Thread.sleep(100);
        }
        frames(100);
    }

    /**
     * Runs the frames of the given time as a device does, one each 16 ms: the main looper's clock
     * moves on, what is due runs (the Choreographer's animations and layouts among it) and the
     * windows draw (a scrolling view, such as a pager turning its page, moves on when drawn).
     */
    public static void frames(long millis) {
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (window.isShown() && window.isDirty() && window.getWidth() > 0 && window.getHeight() > 0) {
                    Picture frame = new Picture();
                    window.draw(frame.beginRecording(window.getWidth(), window.getHeight()));
                    frame.endRecording();
                }
            }
        }
    }

    /** The texts of the text views that show on screen, in view order. */
    public static List<String> textsOnScreen(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOnScreen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File savePicture(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
