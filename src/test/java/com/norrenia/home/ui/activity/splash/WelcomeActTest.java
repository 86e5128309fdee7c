package com.norrenia.home.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.home.ui.activity.MainTabActivity;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    /** The server is up before the app starts: the settings it loads at start turn the entries on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMeTabShowsTheEntriesTheServerSettingsTurnOn() throws Exception {
        Activity main = MineTabSupport.openMineTab();

        List<String> texts = AppLauncher.textsOnScreen(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("金币商城", "我的钱包", "我的卡券")));
    }

    private static List<String> tabTitles(Activity main) {
        return AppLauncher.textsOnScreen(main.findViewById(R.id.app_main_bot_nav));
    }
}
