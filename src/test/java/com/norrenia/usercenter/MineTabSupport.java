package com.norrenia.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.google.gson.Gson;

import java.lang.reflect.Method;

/**
 * The way in for the user-centre tests: the app from its launcher to the 我的 tab, with or without
 * the seeded user 201 (张三) signed in, and following the screens it opens.
 */
public final class MineTabSupport {

    private MineTabSupport() {
    }

    /** Signs in as the seeded user 201 with its seeded session token. */
    public static void signIn() {
        // The token must match the seeded session of user 201, or the stub server refuses the
        // signed-in requests.
        AppUserManager.getInstance().setCurrentAccount(new Gson().fromJson(
                "{\"token\":\"user-token-201\",\"user\":{\"id\":201,\"nickname\":\"张三\",\"phone_number\":\"13900000001\"}}",
                Account.class));
    }

    /** The main screen with its 我的 tab selected. */
    public static Activity openMineTab() throws Exception {
        Activity main = AppLauncher.launchMainScreen();
        click(main, "我的");
        return main;
    }

    /** Clicks the shown view with this text (or content description), or the list row holding it. */
    public static void click(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        // On failure the message lists every text on screen, to show what was there instead.
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + AppLauncher.textsOnScreen(activity.getWindow().getDecorView()));
        // Climbs to the nearest clickable ancestor, so a text inside a list row clicks the row. At
        // the root, whose parent is not a View, it stops and clicks the root anyway.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the screen's requests come back before the caller asserts.
        AppLauncher.settle();
    }

    /** Starts the activity the given one started last, and lets its requests come back. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Robolectric hands out each started intent once, so a second call for the same start
        // gives null.
        if (intent == null) throw new AssertionError("nothing started from " + from);
        return AppLauncher.start(intent);
    }

    /** The activity comes back to the front (another screen on top of it has closed). */
    public static void comeBack(Activity activity) throws Exception {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause before resume, as a real return to the front does.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        // the fragments resume after the activity (FragmentActivity.onPostResume)
        Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(activity);
        AppLauncher.settle();
    }

    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View find(View view, String text) {
        // A hidden view and its whole subtree are skipped. The search is depth-first and the first
        // match wins.
        if (!view.isShown()) return null;
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
