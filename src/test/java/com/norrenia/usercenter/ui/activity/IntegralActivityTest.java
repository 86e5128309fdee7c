package com.norrenia.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.norrenia.usercenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp")
public class IntegralActivityTest {

    @Before
    public void setUp() {
        // the server is up before the app starts: the app loads the public settings at start
        // (with them the page also shows the coins shop entry above the tasks)
        StubServer.start();
    }

    @Test
    public void theCoinsPageListsTheTasksAndTheBalance() throws Exception {
        MineTabSupport.signIn();
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "任务");
        Activity coins = MineTabSupport.next(main);

        double balance = StubServer.start().store.find("accounts", "user_id", 201).get("coins").getAsDouble();
        assertEquals("" + balance, MineTabSupport.textOf(coins, R.id.tv_integral_num));
        List<String> texts = AppLauncher.textsOnScreen(coins.findViewById(R.id.integral_recycler));
        assertTrue(texts.contains("每日签到"));
        assertTrue(texts.contains("分享新闻"));
        assertTrue(texts.contains("2金币/分享新闻"));
    }
}
