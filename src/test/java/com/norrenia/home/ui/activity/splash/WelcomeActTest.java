package com.norrenia.home.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrenia.core.base.activity.ApiVersionErrorActivity;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.home.ui.activity.MainTabActivity;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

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
        AppBuildManager.getInstance().setBuildApk("mingshan");

        Activity main = AppLauncher.launchMainScreen();

        assertEquals(Arrays.asList("首页", "视听", "社区", "我的"), tabTitles(main));
    }

    @Test
    public void signedInUserGetsTheOpenAppTaskAndTheUnreadCountOnTheMeTab() throws Exception {
        AppUserManager.getInstance().setCurrentAccount(new Gson().fromJson(
                "{\"token\":\"demo-token\",\"user\":{\"id\":1,\"nickname\":\"演示用户\","
                        + "\"phone_number\":\"13800000000\"}}", Account.class));
        int tasks = StubServer.start().store.where("open_app_tasks", "user_id", 1).size();

        Activity main = AppLauncher.launchMainScreen();

        MainTabNavigationView nav = main.findViewById(R.id.app_main_bot_nav);
        assertEquals(Arrays.asList("我的", "2"), AppLauncher.textsOnScreen(nav.getItemView(4)));
        assertEquals(tasks + 1, StubServer.start().store.where("open_app_tasks", "user_id", 1).size());
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON) // the app starts (and loads the settings) in launchMainScreen
    public void aServerMinimumVersionAboveTheAppsOpensTheUpdateScreenAtStart() throws Exception {
        JsonObject settings = StubServer.start().store.table("settings").get(0);
        String shipped = settings.get("android_min_version").getAsString();
        settings.addProperty("android_min_version", "2.0");
        try {
            assertTrue(AppLauncher.launchMainScreen() instanceof ApiVersionErrorActivity);
        } finally {
            settings.addProperty("android_min_version", shipped);
        }
    }

    private static List<String> tabTitles(Activity main) {
        return AppLauncher.textsOnScreen(main.findViewById(R.id.app_main_bot_nav));
    }
}
