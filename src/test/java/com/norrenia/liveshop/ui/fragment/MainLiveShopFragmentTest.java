package com.norrenia.liveshop.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.event.AttentionEvent;
import com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel;
import com.norrenia.liveshop.ui.viewmodel.MainViewModel;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.stubserver.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The live list as the LUZHOU live tab gets it (LuZhouTabItem: liveShopRouter().getMainLiveShopFragment(true,
 * "直播")) with the stand-in server's shows: the ones not ended yet, the hot categories and the replays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // the server's shows table also holds the live-service rooms' shows
public class MainLiveShopFragmentTest {

    @Test
    public void theLiveTabListsRooms() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment list = RouteCenter.liveShopRouter().getMainLiveShopFragment(true, "直播");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppLauncher.settle();

        List<String> texts = AppLauncher.textsOnScreen(host.getWindow().getDecorView());
        assertEquals("直播", texts.get(0));
        assertTrue(texts.contains("泸州老窖直播特卖"));
        assertTrue(texts.contains("荔枝采摘节活动直播"));
        assertTrue(texts.contains("明晚八点 茶叶专场"));
        assertTrue(texts.contains("腊肉香肠回放"));
        assertTrue(texts.contains("更多")); // five hot categories: four tiles, a "more" tile and the "more" link
    }

    @Test
    public void aReloadedListStopsTheCountdownsOfTheRowsItDropped() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment list = RouteCenter.liveShopRouter().getMainLiveShopFragment(true, "直播");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppLauncher.settle();
        MainViewModel model = new ViewModelProvider(list).get(MainViewModel.class);
        MainNotEndingItemViewModel tea = model.notEndingObservableList.stream()
                .filter(row -> "明晚八点 茶叶专场".equals(row.entity.get().getTitle())).findFirst().get(); // starts in 2100

        RxBus.getDefault().post(new AttentionEvent()); // as a follow does: the list is loaded again
        AppLauncher.settle();
        assertFalse(model.notEndingObservableList.contains(tea));
        tea.startTimeSecond.set(null);
        AppLauncher.settle(); // two seconds and more

        assertNull(tea.startTimeSecond.get()); // the dropped row's countdown no longer ticks
    }
}
