/*
 * Launches the app through AppLauncher to the main tab screen and checks what the build and the
 * server settings decide. This covers the tab titles per build, and that every top-bar entry and
 * every tab shows text in every build. It also covers the open-app task and the unread badge for a
 * signed-in user, the minimum-version gate, the Me-tab entries, the wallet's pay buttons, and that
 * recreating a screen keeps its fragment count. opened() taps a view and returns whatever that tap
 * shows. assertShown() polls that view for text, and clickables() and find() walk view trees.
 */
package com.norrenia.home.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.base.activity.ApiVersionErrorActivity;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.home.ui.activity.MainTabActivity;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActTest {

    @After
    public void signOut() {
        // the account lives in a singleton that outlasts the test's application
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void launcherLeadsToTheMainScreenWithTheLuzhouTabs() throws Exception {
        Activity main = AppLauncher.launchMainScreen();

        assertTrue(main instanceof MainTabActivity);
        assertEquals(Arrays.asList("首页", "微视听", "直播", "泸州圈", "我的"), tabTitles(main));
    }

    @Test
    public void anotherBuildShowsItsOwnTabs() throws Exception {
        // Set before launching, so the main screen builds its tabs for the mingshan build.
        AppBuildManager.getInstance().setBuildApk("mingshan");

        Activity main = AppLauncher.launchMainScreen();

        assertEquals(Arrays.asList("首页", "视听", "社区", "我的"), tabTitles(main));
    }

    @Test
    public void everyBuildStartsAndEachTabAndTopBarEntryShowsContent() throws Exception {
        signIn(); // so the message and coin entries open their screens, not the sign-in dialog
        // Runs the whole check once for every BuildApk value, each with a fresh launch under that
        // build.
        for (BuildApk build : BuildApk.values()) {
            AppBuildManager.getInstance().setBuildApk(build.getAppName());
            FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
            MainTabNavigationView nav = main.findViewById(R.id.app_main_bot_nav);

            // The home tab's fragment is added under the tag main_tab_0; its view holds the top
            // bar searched below.
            View home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView();
            // Collects every visible view in the top bar that has a click listener, including
            // nested ones.
            List<View> entries = clickables(find(home, AbsHomePageTopBar.class), new ArrayList<>());
            assertTrue(build + " top bar has no entries", entries.size() > 0);
            for (View entry : entries) {
                String name = build + " top bar " + entry.getResources().getResourceEntryName(entry.getId());
                assertTrue(name + " can't be reached", entry.getGlobalVisibleRect(new Rect()));
                // Up to 20 tries, about 2 seconds of looper time, because some entries open only
                // after a server answer.
                View shown = opened(main, entry, 20);
                // opened() falls back to the main window when nothing opened, so this catches a
                // tap that did nothing.
                assertTrue(name + " opens nothing", shown != main.getWindow().getDecorView());
                assertShown(name, shown, 1);
            }
            for (int tab = 0; tab < nav.getChildCount(); tab++) {
                // One try is enough here: switching tabs does not wait on the server.
                View page = opened(main, nav.getItemView(tab), 1);
                Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + tab);
                // the home tab's content is its column pager; a tab without a page of its own opens a screen (the shop)
                if (fragment != null) page = tab == 0 ? find(fragment.getView(), ViewPager.class) : fragment.getView();
                // A tab page must show at least two texts; a started screen needs only one, since
                // it may still be loading.
                assertShown(build + " tab " + tab, page, fragment == null ? 1 : 2);
            }
        }
    }

    @Test
    public void signedInUserGetsTheOpenAppTaskAndTheUnreadCountOnTheMeTab() throws Exception {
        signIn();
        // Task count taken before launch, so the assert can require exactly one new open-app task.
        int tasks = StubServer.start().store.where("open_app_tasks", "user_id", 1).size();

        Activity main = AppLauncher.launchMainScreen();

        MainTabNavigationView nav = main.findViewById(R.id.app_main_bot_nav);
        // The Me tab item reads its label plus a badge of 2, the unread count the server holds for
        // user 1.
        assertEquals(Arrays.asList("我的", "2"), AppLauncher.textsOnScreen(nav.getItemView(4)));
        assertEquals(tasks + 1, StubServer.start().store.where("open_app_tasks", "user_id", 1).size());
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON) // the app starts (and loads the settings) in launchMainScreen
    public void aServerMinimumVersionAboveTheAppsOpensTheUpdateScreenAtStart() throws Exception {
        JsonObject settings = StubServer.start().store.table("settings").get(0);
        String shipped = settings.get("android_min_version").getAsString();
        // A minimum version of 2.0, above the app's own, must send the start to
        // ApiVersionErrorActivity instead of the main screen.
        settings.addProperty("android_min_version", "2.0");
        try {
            assertTrue(AppLauncher.launchMainScreen() instanceof ApiVersionErrorActivity);
        } finally {
            // Restores the shipped value, because the settings row is shared by later tests
            // through the store.
            settings.addProperty("android_min_version", shipped);
        }
    }

    /** The server is up before the app starts: the settings it loads at start turn the entries on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMeTabShowsTheEntriesTheServerSettingsTurnOn() throws Exception {
        Activity main = MineTabSupport.openMineTab();

        List<String> texts = AppLauncher.textsOnScreen(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("金币商城", "我的钱包", "我的卡券")));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // a screen tall enough for the pay buttons under the charge items
    public void theWalletOffersBothPayButtonsWhenTheServerAlsoListsAnotherPayType() throws Exception {
        StubServer.Store store = StubServer.start().store;
        // Adds a third pay type for this test only; the finally block removes it.
        store.insert("pay_types", new Gson().fromJson("{key:'unionpay-app',name:'云闪付'}", JsonObject.class));
        try {
            MineTabSupport.signIn();
            Activity main = MineTabSupport.openMineTab();
            MineTabSupport.click(main, "我的钱包");
            Activity wallet = MineTabSupport.next(main);

            List<String> texts = AppLauncher.textsOnScreen(wallet.getWindow().getDecorView());
            // Both the WeChat and Alipay buttons must still appear when the server lists an extra
            // type.
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("微信充值", "支付宝充值")));
        } finally {
            store.remove("pay_types", "key", "unionpay-app");
        }
    }

    /** The screen is recreated (as on turning the phone): each tab keeps one page, none pile up. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void myCommentsKeepsItsPagesWhenTheScreenIsRecreated() throws Exception {
        MineTabSupport.signIn();
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "我的评论");
        // Built from the intent the Me tab started, so the controller can recreate this same
        // screen.
        ActivityController<WhiteTopBarActivity> comments =
                Robolectric.buildActivity(WhiteTopBarActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppLauncher.settle();
        // Counts every fragment, nested ones included, before recreation.
        int pages = fragments(comments.get().getSupportFragmentManager());

        comments.recreate();
        AppLauncher.settle();

        assertEquals(pages, fragments(comments.get().getSupportFragmentManager()));
    }

    /** The fragments the manager holds, with theirs, and so on down. */
    private static int fragments(FragmentManager manager) {
        int count = 0;
        // Each fragment counts as one plus all of its descendants; for example, two tab pages with
        // one child each give 4.
        for (Fragment fragment : manager.getFragments()) count += 1 + fragments(fragment.getChildFragmentManager());
        return count;
    }

    private static void signIn() {
        // Signs in locally as user 1 with the demo token, with no server call, by setting the
        // account directly.
        AppUserManager.getInstance().setCurrentAccount(new Gson().fromJson(
                "{\"token\":\"demo-token\",\"user\":{\"id\":1,\"nickname\":\"演示用户\","
                        + "\"phone_number\":\"13800000000\"}}", Account.class));
    }

    /**
     * Taps the view; returns what that shows: the screen it starts, else the pop-up it opens, else the main screen.
     * Waits up to the given number of tenths of a second for what opens on an answer from the server.
     */
    private static View opened(Activity main, View view, int tries) throws Exception {
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the screen started before (permission requests)
        // Tapped only after earlier intents are drained, so any intent found below comes from this
        // tap.
        view.performClick();
        for (int i = 0; i < tries; i++) {
            idle(1);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                // An intent with no component, an implicit one, fails here and names the intent in
                // the message.
                assertNotNull(next.toString(), next.getComponent());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // Builds and resumes the started screen and returns its window, so assertShown can
                // poll that screen for text.
                return Robolectric.buildActivity(type, next).setup().get().getWindow().getDecorView();
            }
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                // Dismissed so it does not cover the next entry; its content view is still
                // returned for text checks.
                popup.dismiss();
                return popup.getContentView();
            }
        }
        // Nothing opened within the tries.
        return main.getWindow().getDecorView();
    }

    /** Waits (advancing the main looper's clock) until the view shows at least min texts; a crash on the way fails. */
    private static void assertShown(String what, View view, int min) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Up to 40 rounds. A null view leaves texts empty, so the final assert fails with an empty
        // list.
        for (int i = 0; i < 40 && texts.size() < min; i++) {
            idle(1);
            texts = view == null ? texts : AppLauncher.textsOnScreen(view);
        }
        assertTrue(what + " shows " + texts, texts.size() >= min);
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // Each round calls AppLauncher.frames(100), then sleeps 20 ms of real time so work on
            // other threads can post back.
            AppLauncher.frames(100);
            Thread.sleep(20);
        }
    }

    private static List<View> clickables(View view, List<View> out) {
        // A hidden view is skipped together with its whole subtree, so entries under a hidden
        // parent are never tapped.
        if (view.getVisibility() != View.VISIBLE) return out;
        // A clickable parent is added and its children are still searched, so nested clickables
        // are tapped too.
        if (view.hasOnClickListeners()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickables(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * T is not bound to View, which lets callers search for widget classes such as
     * AbsHomePageTopBar.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> tabTitles(Activity main) {
        // The tab titles are all the texts shown under the bottom navigation, in order.
        return AppLauncher.textsOnScreen(main.findViewById(R.id.app_main_bot_nav));
    }
}
