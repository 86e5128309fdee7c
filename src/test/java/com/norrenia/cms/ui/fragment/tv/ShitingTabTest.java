/*
 * Robolectric tests that open the main screen on the second bottom tab and drive its TV, radio and
 * audio pages by calling their list click listeners directly, then check what the lists show and
 * what the players play. `openShitingTab` puts the device on WiFi, launches the main screen
 * through `AppLauncher`, selects the tab and then one page of its inner pager. `child` and
 * `adapter` then reach the fragments and `BaseQuickAdapter`s inside those pages. After each
 * action, `AppLauncher.settle()` runs so that the server replies and posted work finish before
 * anything is asserted. The video player lives on the main activity, while radio and audio share
 * the `MusicAudioPlayMgrIjk` and `AudioFloatingView` singletons; assertions read those shared
 * objects rather than the fragments.
 */
package com.norrenia.cms.ui.fragment.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.audio.adapter.AudioIndexAdapter;
import com.norrenia.cms.audio.entity.AudioIndexListBean;
import com.norrenia.cms.audio.entity.AudioInfoListDetailBean;
import com.norrenia.cms.audio.fragment.AudioInfoListFragment;
import com.norrenia.cms.audio.fragment.AudioIndexFragment;
import com.norrenia.cms.entity.ProgramListModel;
import com.norrenia.cms.entity.TvGeneralBean;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.activity.tv.LiveTvFragmentActivity;
import com.norrenia.cms.ui.fragment.radio.NormalGeneralRadioFragment;
import com.norrenia.cms.ui.fragment.radio.RadioGeneralProgramListFragment;
import com.norrenia.cms.ui.fragment.tv.contract.GeneralTVPresenter;
import com.norrenia.cms.ui.fragment.tv.linyi.TvGeneralProgramListFragment;
import com.norrenia.core.base.activity.AbsVideoScreenSwitchActivity;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.utils.audioplayer.MusicAudioPlayMgrIjk;
import com.norrenia.core.widget.floatingVIew.AudioFloatingView;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.stubserver.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The LUZHOU 微视听 tab (CmsService.getMenuFragmentByCode("luzhou_shiting")): its TV, radio and audio
 * pages against the stand-in server, the shared video player and the home screen's floating player.
 */
@RunWith(RobolectricTestRunner.class)
public class ShitingTabTest {

    @Test
    public void tvPageListsChannelsAndTodaysProgramsAndPlaysWhatIsStarted() throws Exception {
        // Page 0 of the tab's inner pager is the TV page; the fragment is found among the tab
        // fragment's children.
        FragmentActivity main = openShitingTab(0);
        NormalGeneralTvFragment tv = child(main, NormalGeneralTvFragment.class);

        // The channel list is the `RecyclerView` `recycler_content` inside the TV fragment, and
        // its data are `ContentCmsEntry` items whose titles are compared in order.
        BaseQuickAdapter<ContentCmsEntry, ?> channels = adapter(tv, R.id.recycler_content);
        assertEquals(Arrays.asList("泸州新闻综合频道", "泸州公共频道"), titles(channels.getData()));
        // The main activity is cast to `AbsVideoScreenSwitchActivity` to reach the video player
        // the TV page plays into; the test fails with a `ClassCastException` if it is not one.
        VideoAdwarePlayView player = ((AbsVideoScreenSwitchActivity) main).getVideoPlayer();
        // the first channel starts on its live stream
        assertEquals("http://localhost:18080/media/live/9001.m3u8", player.getPlayingUrl());
        assertTrue(player.isPlay());

        // The program list is a child of the TV fragment, not of the tab, so the lookup starts
        // from `tv`.
        TvGeneralProgramListFragment programs = child(tv, TvGeneralProgramListFragment.class);
        BaseQuickAdapter<ProgramListModel, ?> list = adapter(programs, R.id.general_programlist_recycle);
        // The first channel's schedule for the selected day, in list order.
        assertEquals(Arrays.asList("重播精选", "早间新闻", "泸州生活", "午间新闻", "电视剧场", "泸州新闻联播", "黄金剧场"), names(list.getData()));

        // yesterday's schedule: every program has ended and plays back from its own address
        BaseQuickAdapter<?, ?> dates = adapter(programs, R.id.general_programlist_data_recycle);
        // The listener is invoked with a null view, so only the adapter and position 5 reach it;
        // settling afterwards lets that day's schedule load into `list`.
        dates.getOnItemClickListener().onItemClick(dates, null, 5);
        AppLauncher.settle();
        // The item is taken before its tap, so its own URL can be compared with what the player
        // then plays.
        ProgramListModel news = list.getData().get(5);
        list.getOnItemClickListener().onItemClick(list, null, 5);
        AppLauncher.settle();
        // Only the prefix is checked because the `start=` value depends on the program's time on
        // that day.
        assertTrue(news.getUrl().startsWith("http://localhost:18080/media/playback/9001.m3u8?start="));
        assertEquals(news.getUrl(), player.getPlayingUrl());
        assertTrue(player.isPlay());

        // another channel switches the player to its stream
        channels.getOnItemClickListener().onItemClick(channels, null, 1);
        AppLauncher.settle();
        assertEquals("http://localhost:18080/media/live/9002.m3u8", player.getPlayingUrl());
        assertTrue(player.isPlay());
    }

    @Test
    public void theVodAndChatTabsShowTheProgramsOfTheChosenChannel() throws Exception {
        FragmentActivity main = openShitingTab(0);
        NormalGeneralTvFragment tv = child(main, NormalGeneralTvFragment.class);

        // A separate presenter is attached to the TV fragment and asked for channel 0's content;
        // after settling, its results land in the fragment's view, which fills the pager checked
        // below.
        GeneralTVPresenter presenter = new GeneralTVPresenter();
        presenter.attachView(tv);
        presenter.getVodColumnAndChatContent(0);
        AppLauncher.settle();

        ViewPager pages = tv.getView().findViewById(R.id.pager_content);
        // `getItem(1)` is read for its view straight away, so the test relies on the pager page's
        // fragment already having been created and laid out by then.
        Fragment programs = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        BaseQuickAdapter<ProgramListModel, ?> list = adapter(programs, R.id.general_programlist_recycle);
        assertEquals(Arrays.asList("重播精选", "早间新闻", "泸州生活", "午间新闻", "电视剧场", "泸州新闻联播", "黄金剧场"), names(list.getData()));
    }

    @Test
    public void radioPageListsChannelsAndProgramsAndTheFloatingPlayerShowsThePlayingOne() throws Exception {
        // Page 1 of the inner pager is the radio page.
        FragmentActivity main = openShitingTab(1);
        NormalGeneralRadioFragment radio = child(main, NormalGeneralRadioFragment.class);

        BaseQuickAdapter<ContentCmsEntry, ?> channels = adapter(radio, R.id.recycler_content);
        assertEquals(Arrays.asList("泸州交通广播", "泸州新闻广播"), titles(channels.getData()));
        // The program list of the first radio channel is a child of the radio fragment.
        BaseQuickAdapter<ProgramListModel, ?> list = adapter(child(radio, RadioGeneralProgramListFragment.class), R.id.general_programlist_recycle);
        assertEquals(Arrays.asList("夜间音乐", "早高峰路况", "交通服务热线", "晚高峰路况", "车友之声"), names(list.getData()));
        // the program on air went to the floating player, on the channel's stream (no m3u8, no flv: rtmp)
        assertEquals(onAir(list).getName(), floatingTitle());
        // The first channel's stream is given as rtmp, as it has no m3u8 or flv address.
        assertEquals("rtmp://localhost/live/9101", MusicAudioPlayMgrIjk.getInstance().getPlayer().getDataSource());

        // another channel: its program list comes up and its program on air plays, on its flv stream
        channels.getOnItemClickListener().onItemClick(channels, null, 1);
        AppLauncher.settle();
        // The program list fragment is looked up again after the switch, and `list` is reassigned,
        // rather than reusing the earlier references.
        RadioGeneralProgramListFragment programs = child(radio, RadioGeneralProgramListFragment.class);
        list = adapter(programs, R.id.general_programlist_recycle);
        assertEquals(Arrays.asList("新闻早知道", "新闻夜话"), names(list.getData()));
        assertEquals(onAir(list).getName(), floatingTitle());
        assertEquals("http://localhost:18080/media/live/9102.flv", MusicAudioPlayMgrIjk.getInstance().getPlayer().getDataSource());
        // The home router must also report the floating view as playing, not only the player
        // singleton.
        assertTrue(RouteCenter.homeRouter().isMainTabFloatViewPlaying());

        // yesterday's program plays back from its own address
        BaseQuickAdapter<?, ?> dates = adapter(programs, R.id.general_programlist_data_recycle);
        dates.getOnItemClickListener().onItemClick(dates, null, 5);
        AppLauncher.settle();
        // In the second channel's two-program list, position 1 is the evening program whose title
        // is asserted next.
        ProgramListModel evening = list.getData().get(1);
        list.getOnItemClickListener().onItemClick(list, null, 1);
        AppLauncher.settle();
        assertEquals("新闻夜话", floatingTitle());
        // Playback addresses carry a time in the `start=` query, so only the prefix is fixed.
        assertTrue(evening.getUrl().startsWith("http://localhost:18080/media/playback/9102.m3u8?start="));
        assertEquals(evening.getUrl(), MusicAudioPlayMgrIjk.getInstance().getPlayer().getDataSource());
        assertTrue(MusicAudioPlayMgrIjk.getInstance().isPlaying());
    }

    @Test
    public void aProgramPlayedBeforeAnotherIsNoLongerMarkedRed() throws Exception {
        FragmentActivity main = openShitingTab(1);
        // The radio program list sits two fragment levels below the tab: tab, radio fragment,
        // program list.
        RadioGeneralProgramListFragment programs = child(child(main, NormalGeneralRadioFragment.class), RadioGeneralProgramListFragment.class);
        // yesterday's programs have all ended, so each plays back when tapped
        BaseQuickAdapter<?, ?> dates = adapter(programs, R.id.general_programlist_data_recycle);
        dates.getOnItemClickListener().onItemClick(dates, null, 5);
        AppLauncher.settle();
        BaseQuickAdapter<ProgramListModel, ?> list = adapter(programs, R.id.general_programlist_recycle);
        // Position 1 is played first and position 0 second, so row 1 is the earlier program and
        // row 0 the one now playing.
        list.getOnItemClickListener().onItemClick(list, null, 1);
        AppLauncher.settle();
        list.getOnItemClickListener().onItemClick(list, null, 0);
        AppLauncher.settle();

        // Both rows are near the top of the list, so their view holders exist after settling; a
        // row not laid out would give null here.
        RecyclerView rows = programs.getView().findViewById(R.id.general_programlist_recycle);
        TextView playing = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_time);
        TextView before = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_time);
        // `0xFFFE4F4F` is an opaque ARGB colour; only the row last played keeps it on its time
        // text.
        assertEquals(0xFFFE4F4F, playing.getCurrentTextColor());
        assertNotEquals(0xFFFE4F4F, before.getCurrentTextColor());
    }

    @Test
    public void theRadioProgramDatesStaySevenDaysWhenTheirPageIsShownAgain() throws Exception {
        FragmentActivity main = openShitingTab(1);
        RadioGeneralProgramListFragment programs = child(child(main, NormalGeneralRadioFragment.class), RadioGeneralProgramListFragment.class);

        // a pager takes the page's view down and brings it back, keeping the fragment
        programs.getParentFragmentManager().beginTransaction().detach(programs).commitNow();
        programs.getParentFragmentManager().beginTransaction().attach(programs).commitNow();
        AppLauncher.settle();

        List<TvGeneralBean> dates = ShitingTabTest.<TvGeneralBean>adapter(programs, R.id.general_programlist_data_recycle).getData();
        // After the view comes back, there must still be seven dates, not more, and the last of
        // them (index 6) must be the selected one.
        assertEquals(7, dates.size());
        assertTrue(dates.get(6).isSelect());
    }

    @Test
    public void audioColumnListsItsRowsAndPlaysAnItemInTheFloatingPlayer() throws Exception {
        // Page 2 of the inner pager is the audio page.
        FragmentActivity main = openShitingTab(2);
        AudioIndexFragment audio = child(main, AudioIndexFragment.class);

        // The adapter is cast to `AudioIndexAdapter` to reach its `audioItemClickListener` field
        // and its column rows.
        AudioIndexAdapter rows = (AudioIndexAdapter) ((RecyclerView) audio.getView().findViewById(R.id.audio_index_recycler)).getAdapter();
        List<String> rowNames = new ArrayList<>();
        for (AudioIndexListBean row : rows.getData()) rowNames.add(row.getColumnName());
        assertEquals(Arrays.asList("推荐", "精品专题", "泸州故事"), rowNames);
        // Row 2 is the third column; its entries include a live item at position 2.
        AudioIndexListBean stories = rows.getData().get(2);
        assertEquals(Arrays.asList("老街的记忆", "长江边的渡口", "泸州交通广播"), titles(stories.getContentCmsEntries()));

        // a tap hands the row to the floating player, starting at the tapped item's MP3 version (the row's
        // live item has neither m3u8 nor flv: its stream is still found)
        rows.audioItemClickListener.onItemClick(stories.getContentCmsEntries().get(0), stories.getContentCmsEntries());
        AppLauncher.settle();
        assertEquals("老街的记忆", floatingTitle());
        assertEquals("http://localhost:18080/media/audio/9502.mp3", MusicAudioPlayMgrIjk.getInstance().getPlayer().getDataSource());
        // The home router records the playing entry's id.
        assertEquals(8331, RouteCenter.homeRouter().getAudioPlayingId());

        // the row's "more" opens the column's page with all its items, the playing one marked
        RecyclerView rowList = audio.getView().findViewById(R.id.audio_index_recycler);
        // Scrolling first makes sure the view holder for row 2 exists before its "more" button is
        // clicked.
        rowList.scrollToPosition(2);
        AppLauncher.settle();
        rowList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_audio_index_more).performClick();
        // Robolectric records the started intent without launching it, so the test builds the
        // `DefaultFragmentActivity` itself from that intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DefaultFragmentActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(DefaultFragmentActivity.class, started).setup().get();
        AppLauncher.settle();
        // The item list fragment is a child of the first fragment of the new activity.
        AudioInfoListFragment items = child(page.getSupportFragmentManager().getFragments().get(0), AudioInfoListFragment.class);
        BaseQuickAdapter<AudioInfoListDetailBean, ?> itemList = adapter(items, R.id.audio_info_list);
        List<String> names = new ArrayList<>();
        for (AudioInfoListDetailBean item : itemList.getData()) names.add(item.getName());
        assertEquals(Arrays.asList("老街的记忆", "长江边的渡口", "泸州交通广播"), names);
        // The item that is already playing in the floating player comes up selected on the column
        // page.
        assertTrue(itemList.getData().get(0).isSelect());
        // the live item's stream: no m3u8, no flv (absent), so rtmp
        assertEquals("rtmp://localhost/live/9101", itemList.getData().get(2).getLiveUrl());
    }

    @Test
    public void aLiveItemOfAnAudioRowPlaysItsStreamInTheFloatingPlayer() throws Exception {
        FragmentActivity main = openShitingTab(2);
        AudioIndexFragment audio = child(main, AudioIndexFragment.class);
        AudioIndexAdapter rows = (AudioIndexAdapter) ((RecyclerView) audio.getView().findViewById(R.id.audio_index_recycler)).getAdapter();
        AudioIndexListBean stories = rows.getData().get(2);

        // Position 2 of the row is the live item; playing it must use its rtmp stream.
        rows.audioItemClickListener.onItemClick(stories.getContentCmsEntries().get(2), stories.getContentCmsEntries());
        AppLauncher.settle();
        assertEquals("泸州交通广播", floatingTitle());
        assertEquals("rtmp://localhost/live/9101", MusicAudioPlayMgrIjk.getInstance().getPlayer().getDataSource());

        // the same from the column's page of all its items, while the row's first item plays
        rows.audioItemClickListener.onItemClick(stories.getContentCmsEntries().get(0), stories.getContentCmsEntries());
        AppLauncher.settle();
        assertEquals("http://localhost:18080/media/audio/9502.mp3", MusicAudioPlayMgrIjk.getInstance().getPlayer().getDataSource());
        RecyclerView rowList = audio.getView().findViewById(R.id.audio_index_recycler);
        rowList.scrollToPosition(2);
        AppLauncher.settle();
        rowList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_audio_index_more).performClick();
        FragmentActivity page = Robolectric.buildActivity(DefaultFragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppLauncher.settle();
        AudioInfoListFragment items = child(page.getSupportFragmentManager().getFragments().get(0), AudioInfoListFragment.class);
        BaseQuickAdapter<AudioInfoListDetailBean, ?> itemList = adapter(items, R.id.audio_info_list);
        // Position 2 on the column page is the same live item tapped in the row above.
        itemList.getOnItemClickListener().onItemClick(itemList, null, 2);
        AppLauncher.settle();
        assertEquals("rtmp://localhost/live/9101", MusicAudioPlayMgrIjk.getInstance().getPlayer().getDataSource());
    }

    @Test
    public void aLiveItemOpensTheLiveTvScreenOfItsColumn() throws Exception {
        FragmentActivity main = openShitingTab(0);
        NormalGeneralTvFragment tv = child(main, NormalGeneralTvFragment.class);
        BaseQuickAdapter<ContentCmsEntry, ?> channels = adapter(tv, R.id.recycler_content);

        // Navigating with the second channel's entry starts `LiveTvFragmentActivity`; the intent
        // is captured and the activity built from it by hand.
        NavigationManager.navigation(main, channels.getData().get(1));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveTvFragmentActivity.class.getName(), started.getComponent().getClassName());
        LiveTvFragmentActivity screen = Robolectric.buildActivity(LiveTvFragmentActivity.class, started).setup().get();
        AppLauncher.settle();

        assertEquals("电视直播", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // The live fragment is found by the tag `container_frag` in the new activity's fragment
        // manager.
        LiveTvFragment live = (LiveTvFragment) screen.getSupportFragmentManager().findFragmentByTag("container_frag");
        assertEquals(Arrays.asList("泸州新闻综合频道", "泸州公共频道"), titles(ShitingTabTest.<ContentCmsEntry>adapter(live, R.id.recycler_content).getData()));
        // The live screen's player starts on the 9001 stream of the list's first channel, even
        // though the second entry was the one navigated with.
        assertEquals("http://localhost:18080/media/live/9001.m3u8", screen.getVideoPlayer().getPlayingUrl());
        assertTrue(screen.getVideoPlayer().isPlay());
    }

    /** Starts the app on WiFi (players start without asking), opens the 微视听 tab and shows the given page of it. */
    private static FragmentActivity openShitingTab(int page) throws Exception {
        // Marking the active network as connected WiFi lets the players start without asking, as
        // the method's comment says.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        ((MainTabNavigationView) main.findViewById(com.norrenia.home.R.id.app_main_bot_nav)).updateSelectedItem(1);
        AppLauncher.settle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        ((ViewPager) tab.getView().findViewById(R.id.pager_frag)).setCurrentItem(page);
        AppLauncher.settle();
        return main;
    }

    /**
     * Searches the children of the `main_tab_1` fragment, the tab opened by `openShitingTab`.
     */
    private static <T extends Fragment> T child(FragmentActivity main, Class<T> type) {
        return child(main.getSupportFragmentManager().findFragmentByTag("main_tab_1"), type);
    }

    /**
     * Returns the first child fragment of the given type; if none is present, it fails the test
     * with an `AssertionError` naming the type and the parent.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(Fragment fragment, int recyclerId) {
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) fragment.getView().findViewById(recyclerId)).getAdapter();
    }

    /**
     * The program on air is the first one marked selected; if none is selected, the test fails.
     */
    private static ProgramListModel onAir(BaseQuickAdapter<ProgramListModel, ?> list) {
        for (ProgramListModel p : list.getData()) {
            if (p.isSelect()) return p;
        }
        throw new AssertionError("no program on air");
    }

    /**
     * Reads the title shown by the `AudioFloatingView` singleton, so it reflects whatever the last
     * play action put there.
     */
    private static String floatingTitle() {
        return ((TextView) AudioFloatingView.get().getView().findViewById(R.id.float_audio_title)).getText().toString();
    }

    /**
     * Collects entry titles in list order so whole lists can be compared with `assertEquals`.
     */
    private static List<String> titles(List<ContentCmsEntry> entries) {
        List<String> out = new ArrayList<>();
        for (ContentCmsEntry e : entries) out.add(e.getTitle());
        return out;
    }

    /**
     * Collects program names in list order for the same comparisons.
     */
    private static List<String> names(List<ProgramListModel> programs) {
        List<String> out = new ArrayList<>();
        for (ProgramListModel p : programs) out.add(p.getName());
        return out;
    }
}
