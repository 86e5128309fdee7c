package com.norrenia.home.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.home.R;
import com.norrenia.home.ui.activity.MainTabActivity;
import com.norrenia.stubserver.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActTest {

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

    private static List<String> tabTitles(Activity main) {
        return AppLauncher.textsOnScreen(main.findViewById(R.id.app_main_bot_nav));
    }
}
