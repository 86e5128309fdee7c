/*
 * Robolectric tests of the coins screen that the Mine tab's 任务 entry leads to, checked against the
 * stub server's data. Each test signs in, opens the Mine tab, taps 任务 and collects the texts shown
 * on the next screen. The first test also compares the shown balance with user 201's account row
 * and then follows 金币明细 to the trade records.
 */
package com.norrenia.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.norrenia.usercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IntegralActivityTest {

    @Test
    public void theCoinsPageListsTheTasksAndTheBalanceAndItsRecordsPageTheTrades() throws Exception {
        MineTabSupport.signIn();
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "任务");
        Activity coins = MineTabSupport.next(main);

        // The expected balance comes from the stub server's store rather than a fixed number, so
        // the check follows the seed data. The label must match Java's double-to-string form: for
        // example, a stored 120 must be shown as "120.0".
        double balance = StubServer.start().store.find("accounts", "user_id", 201).get("coins").getAsDouble();
        assertEquals("" + balance, MineTabSupport.textOf(coins, R.id.tv_integral_num));
        List<String> texts = AppLauncher.textsOnScreen(coins.findViewById(R.id.integral_recycler));
        assertTrue(texts.contains("每日签到"));
        assertTrue(texts.contains("分享新闻"));
        // These three checks look only inside the task RecyclerView. The records check below reads
        // the whole window instead.
        assertTrue(texts.contains("2金币/分享新闻"));

        // 金币明细: the trade records (the list's first load starts on its pull-to-refresh animation)
        MineTabSupport.click(coins, "金币明细");
        Activity records = MineTabSupport.next(coins);
        texts = AppLauncher.textsOnScreen(records.getWindow().getDecorView());
        // The collected texts are the failure message, so a failed run shows everything that was
        // found. Amounts must carry a sign and one decimal, as in -20.0金币 for a spend and +80.0金币
        // for an earning.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("金币商城兑换", "-20.0金币", "完成任务", "+80.0金币", "金币充值")));
    }

    /** 阅读新闻 (seed data) has a day_count of 0: the screen still lists it with the other tasks. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp") // a screen tall enough for every task's row
    public void aTaskWithNoDailyCountIsListedWithTheOtherTasks() throws Exception {
        MineTabSupport.signIn();
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "任务");
        Activity coins = MineTabSupport.next(main);

        List<String> texts = AppLauncher.textsOnScreen(coins.findViewById(R.id.integral_recycler));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("每日签到", "分享新闻", "阅读新闻", "1金币/阅读新闻")));
    }
}
