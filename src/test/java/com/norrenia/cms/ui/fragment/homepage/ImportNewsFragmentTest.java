/*
 * Robolectric tests that launch the main screen through AppLauncher and check the home tab, which
 * is the ImportNewsFragment with its column tabs and first column's RecommendAdapter, against data
 * served by StubServer. Most tests locate the first column's list, tap an item of a given type,
 * and read the Intent the tap started. Some then build that Intent's activity and wait for the
 * expected texts. Tests that change StubServer's store, the session's API address or the thread's
 * crash handler restore them in a finally block, so later tests see the original state. Most
 * waiting goes through assertShown, which repeatedly advances the main looper's clock and sleeps
 * until the texts appear. The last test switches the global build to KANGDING before launching.
 */
package com.norrenia.cms.ui.fragment.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norrenia.cms.R;
import com.norrenia.cms.ui.activity.emergency.EmergencyActivity;
import com.norrenia.cms.ui.activity.details.detail.CmsDetailActivity;
import com.norrenia.cms.ui.activity.pictureset.ActNewsImageDetails;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.cms.ui.fragment.emergency.EmergencyListFragment;
import com.norrenia.cms.ui.fragment.lifezone.LifeZoneMoreListFragment;
import com.norrenia.cms.ui.fragment.rongmei.RongMeiChannelFragment;
import com.norrenia.cms.ui.fragment.wechat.WechatOfficeLatexListInfoFragment;
import com.norrenia.cms.ui.fragment.waterfallflow.WaterfallFlowFragment;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.cms.ui.fragment.recommend.HeadLinePtrFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The LUZHOU home tab (ImportNewsFragment through RouteCenter.cmsRouter()) against the stand-in:
 * its column tabs, the first column's items, and where tapping each kind of item leads; the KANGDING Tibetan home's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportNewsFragmentTest {

    @Test
    public void homeTabListsTheColumnsAndTheFirstColumnsItems() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        ImportNewsFragment home = homeTab(main);

        // The tab layout must show exactly these two column titles in this order; textsOnScreen
        // collects the visible texts under the given view.
        assertEquals(Arrays.asList("推荐", "新闻"), AppLauncher.textsOnScreen(home.getView().findViewById(R.id.fragment_home_tab_layout)));
        RecommendAdapter list = firstColumnList(home);
        // the slider and quick-entry columns are embedded first (place_in_list 1, 2), then the list column's items
        assertEquals(Arrays.asList("slider", "dynamic", "default", "notice", "video", "five_banners", "pictureset", "link", "column", "media_matrix",
                "wx_official_account"),
                types(list.getData()));
        // Index 2 is the first "default" entry in the type list asserted above, after the embedded
        // slider and dynamic entries.
        assertEquals("市委召开全会部署年度工作", list.getData().get(2).getTitle());
        // The slider entry carries its own nested entries; the data holds two slides.
        assertEquals(2, list.getData().get(0).getContentCmsEntries().size());
    }

    @Test
    public void tappingAnItemOfEachTypeReachesItsTarget() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        RecommendAdapter list = firstColumnList(homeTab(main));

        // Each tap consumes the next started Intent, so every check reads the Intent produced by
        // its own tap.
        assertEquals(CmsDetailActivity.class.getName(), tap(main, list, "default").getComponent().getClassName());
        Intent video = tap(main, list, "video");
        assertEquals(CmsDetailActivity.class.getName(), video.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing id extra fails this check rather than
        // passing.
        assertEquals(202, video.getLongExtra("cms_detail_id", 0));
        Intent pictures = tap(main, list, "pictureset");
        assertEquals(ActNewsImageDetails.class.getName(), pictures.getComponent().getClassName());
        assertEquals(203, pictures.getLongExtra("index", 0));
        Intent link = tap(main, list, "link");
        // Link items open through the white-top-bar router, which names the fragment to host in
        // KEY_FRAGMENT_NAME, and the URL travels in a separate extra.
        assertEquals(NewsWebVoteFragment.class.getName(), link.getStringExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME));
        assertEquals("http://localhost:18080/mweb/marathon", link.getStringExtra("BaseAndroidWebFragment_web_url"));
        Intent column = tap(main, list, "column");
        assertEquals(DzTopBarActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(HeadLinePtrFragment.class.getName(), column.getStringExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME));
        // The column item's id 4 is the headline column that the later tests populate with ads.
        assertEquals(4, column.getLongExtra("id", 0));
        Intent matrix = tap(main, list, "media_matrix");
        assertEquals(DefaultFragmentActivity.class.getName(), matrix.getComponent().getClassName());
        assertEquals(RongMeiChannelFragment.class.getName(), matrix.getStringExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME));
        assertEquals("各区县融媒体", matrix.getStringExtra("columnDes"));
        Intent wechat = tap(main, list, "wx_official_account");
        assertEquals(WhiteTopBarActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals(WechatOfficeLatexListInfoFragment.class.getName(), wechat.getStringExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME));
        assertEquals("wx_luzhou", wechat.getStringExtra("appId"));
    }

    @Test
    public void theMediaMatrixPageListsTheChannelsOfThatColumnUnderItsTitle() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        Intent matrix = tap(main, firstColumnList(homeTab(main)), "media_matrix");

        // Builds the activity the tap would have started and runs it through setup, so its
        // fragment loads its channels from StubServer.
        Activity page = org.robolectric.Robolectric.buildActivity(DefaultFragmentActivity.class, matrix).setup().get();
        assertShown(page, Arrays.asList("各区县融媒体", "江阳融媒", "龙马潭融媒"));
    }

    @Test
    public void aColumnItemOpensThatColumnsHeadlinePage() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        Intent column = tap(main, firstColumnList(homeTab(main)), "column");

        Activity page = org.robolectric.Robolectric.buildActivity(DzTopBarActivity.class, column).setup().get();
        // The column title must appear together with its first two items.
        assertShown(page, Arrays.asList("要闻", "要闻第1条", "要闻第2条"));
    }

    @Test
    public void aPullDownOnAHeadlinePageShowsTheSameItemsOnce() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        Intent column = tap(main, firstColumnList(homeTab(main)), "column");
        FragmentActivity page = org.robolectric.Robolectric.buildActivity(DzTopBarActivity.class, column).setup().get();
        assertShown(page, Arrays.asList("要闻第1条", "要闻第2条"));
        HeadLinePtrFragment feed = (HeadLinePtrFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The pull-to-refresh frame is the root view's first child, and the list's RecyclerView is
        // assumed to be its third child, so a change to that layout order breaks the cast.
        PtrFrameLayout pull = (PtrFrameLayout) ((ViewGroup) feed.getView()).getChildAt(0);
        RecommendAdapter list = (RecommendAdapter) ((RecyclerView) pull.getChildAt(2)).getAdapter();
        // Records the item count before the pull so the refresh can be compared against it.
        int shown = list.getData().size();

        // Starts a refresh programmatically, as if the user had pulled down, and settle lets the
        // reload finish.
        pull.autoRefresh(true, true);
        AppLauncher.settle();

        // A refresh must replace the three items rather than append a second copy, so the count
        // stays 3.
        assertEquals(3, shown);
        assertEquals(shown, list.getData().size());
    }

    @Test
    public void adsSetForTheLastSlotOfEachPageLeaveAShortHeadlinePageShown() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        Intent column = tap(main, firstColumnList(homeTab(main)), "column");
        StubServer server = StubServer.start();
        // the headline column (id 4) holds 3 items; its ads sit in the last slot of each page of 20
        for (int position = 19; position < 100; position += 20) {
            server.store.insert("ad_positions", server.gson.fromJson("{name:'列表广告',place:'list',column_id:4,position:" + position
                    + ",list_mode:0,ad:{id:902,type:0,picture_url:'http://localhost:18080/files/ad/pop.png',link_url:''}}", JsonObject.class));
        }
        // what would crash the app on the main thread
        List<Throwable> crashes = new ArrayList<>();
        // Keeps the current handler so the finally block can put it back.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects exceptions that would otherwise kill the main thread, so the test can assert
        // that none happened.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            FragmentActivity page = org.robolectric.Robolectric.buildActivity(DzTopBarActivity.class, column).setup().get();
            assertShown(page, Arrays.asList("要闻第1条", "要闻第2条"));
            AppLauncher.settle();
            // An empty list means the page rendered with the out-of-range ad slots and nothing
            // crashed.
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
            // Removes this column's ad rows so later tests that open the headline page see no ads.
            server.store.remove("ad_positions", "column_id", 4);
        }
    }

    @Test
    public void theOfficialAccountPageListsItsArticlesFromTheSyncHost() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        Intent wechat = tap(main, firstColumnList(homeTab(main)), "wx_official_account");

        Activity page = org.robolectric.Robolectric.buildActivity(WhiteTopBarActivity.class, wechat).setup().get();
        assertShown(page, Arrays.asList("今日泸州", "便民提示"));
        // Besides rendering the articles, the page must have requested the official-account sync
        // path with the appId carried by the Intent.
        assertTrue(StubServer.start().log.stream().anyMatch(r -> r.startsWith("GET /sync/public/wechat?") && r.contains("appId=wx_luzhou")));
    }

    @Test
    public void theOfficialAccountPageEndsItsRefreshWhenTheSyncHostFails() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        Intent wechat = tap(main, firstColumnList(homeTab(main)), "wx_official_account");
        Activity page = org.robolectric.Robolectric.buildActivity(WhiteTopBarActivity.class, wechat).setup().get();
        assertShown(page, Arrays.asList("今日泸州", "便民提示"));
        SmartRefreshLayout layout = page.findViewById(com.norrenia.core.R.id.smart_refresh_layout);
        // The settings model is shared session state, so the original API address is saved and
        // restored in the finally block.
        PublicSettingsModel settings = AppApiManager.getInstance().getmSession().getSettingsModel();
        String api = settings.getApiAddress();
        try {
            // a host that can't be reached, then one that answers with the backend's error
            for (String host : Arrays.asList("http://localhost:9", StubServer.baseUrl() + "/none")) {
                settings.setApiAddress(host);
                layout.autoRefresh();
                AppLauncher.settle();
                // The host is the assertion message, so a failure shows which of the two hosts
                // left the layout still refreshing; RefreshState.None means the refresh was
                // finished.
                assertEquals(host, RefreshState.None, layout.getState());
            }
        } finally {
            settings.setApiAddress(api);
        }
    }

    @Test
    public void theNoticeOpensTheEmergencyListOfTheLastMonthWithItsDates() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        // Publish time in epoch seconds, one hour before now, so the item falls inside the last
        // month.
        long time = System.currentTimeMillis() / 1000 - 3600;
        JsonObject fresh = new JsonObject();
        // Column 14 is the column whose items the notice screen lists; the item is inserted before
        // tapping so the fetched list includes it.
        fresh.addProperty("column_id", 14);
        fresh.addProperty("type", "default");
        fresh.addProperty("title", "今日城区临时停电通知");
        fresh.addProperty("source", "泸州供电");
        fresh.addProperty("publish_time", time);
        StubServer.Store store = StubServer.start().store;
        store.insert("cms_contents", fresh);
        try {
            // Clicks the real notice row view rather than calling the adapter listener, so the
            // row's own click handling is exercised.
            row(homeTab(main), "notice").performClick();
            Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(EmergencyListFragment.class.getName(), list.getStringExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME));

            Activity page = org.robolectric.Robolectric.buildActivity(DzTopBarActivity.class, list).setup().get();
            // the list of the last month shows the item with its own publish time
            assertShown(page, Arrays.asList("通知公告", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000)),
                    "今日城区临时停电通知", "泸州供电"));
        } finally {
            // Relies on store.insert having added an id to fresh, because the test sets none; the
            // row is removed even if an assertion failed.
            store.remove("cms_contents", "id", fresh.get("id").getAsLong());
        }
    }

    @Test
    public void theEmergencyScreenShowsItsTabsAndTheMessagesWithTheirDates() throws Exception {
        AppLauncher.launchMainScreen();
        Activity page = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), EmergencyActivity.class));

        assertShown(page, Arrays.asList("应急信息", "自救科普", "自救功能", "暴雨橙色预警：请市民减少外出",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1764942400 * 1000L))));
        ViewPager pager = page.findViewById(R.id.change_viewpager);
        View tabs = page.findViewById(R.id.id_tab_strip);
        findText(tabs, "自救科普").performClick();
        // Clicking the second tab title must move the pager to page index 1.
        assertEquals(1, pager.getCurrentItem());
        // The tab strip must have been laid out with a height, and the pager must start at or
        // below the strip's bottom edge so the two do not overlap.
        assertTrue(tabs.getHeight() > 0 && pager.getTop() >= tabs.getBottom());
    }

    @Test
    public void theLifeZonesMoreOpensItsColumnAsAGrid() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        // Clicks the more button inside the row of type "five_banners" rather than the row itself.
        row(homeTab(main), "five_banners").findViewById(R.id.text_more).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LifeZoneMoreListFragment.class.getName(), more.getStringExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME));

        Activity page = org.robolectric.Robolectric.buildActivity(WhiteTopBarActivity.class, more).setup().get();
        RecyclerView grid = findRecycler(page.getWindow().getDecorView());
        // Waits at most 60 rounds of 100 ms looper time plus a 50 ms real sleep for at least three
        // cells to be laid out.
        for (int i = 0; i < 60 && grid.getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(3, grid.getChildCount());
        // the first of five cells is the tall one
        View first = grid.getChildAt(0).findViewById(R.id.life_zone_thumb);
        View second = grid.getChildAt(1).findViewById(R.id.life_zone_thumb);
        // The second thumbnail must have a nonzero height, so the comparison cannot pass just
        // because a cell was never laid out.
        assertTrue(first.getHeight() > second.getHeight() && second.getHeight() > 0);
    }

    @Test
    public void aWaterfallColumnAddsItsNextPageAsNewRows() throws Exception {
        AppLauncher.launchMainScreen();
        Bundle args = new Bundle();
        args.putLong("columnId", 2);
        DefaultFragmentActivity.start(RuntimeEnvironment.getApplication(), WaterfallFlowFragment.class.getName(), args);
        FragmentActivity page = (FragmentActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView grid = findRecycler(page.getWindow().getDecorView());
        // The first page holds 20 items.
        assertEquals(20, grid.getAdapter().getItemCount());
        List<String> told = new ArrayList<>();
        // The observer is registered only after the first page has loaded, so it records only
        // notifications from the load that follows.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // Records inserts as "inserted start+count" strings so the whole history can be
                // compared with one list.
                told.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // A range change would show that existing rows were rebound rather than new rows
                // added.
                told.add("changed " + start + "+" + count);
            }
        });

        ((WaterfallFlowFragment) page.getSupportFragmentManager().getFragments().get(0)).onLoadMoreBegin(null);
        AppLauncher.settle();

        // the column's 26 items: 20, then the 6 of page 2 below them
        assertEquals(26, grid.getAdapter().getItemCount());
        // Exactly one notification is allowed: 6 rows inserted at index 20. A full reload or an
        // extra change notification would make the list differ.
        assertEquals(Collections.singletonList("inserted 20+6"), told);
    }

    @Test
    public void theTibetanHomeShowsItsTabTitlesBelowItsPaintedHeader() throws Exception {
        // Switches the global build type before launching, so the main screen is built in its
        // KANGDING form, which has the kangding_jifen_zy button.
        AppBuildManager.getInstance().setBuildApk(BuildApk.KANGDING.getAppName());
        Activity main = AppLauncher.launchMainScreen();
        main.findViewById(R.id.kangding_jifen_zy).performClick();
        Activity tibetan = AppLauncher.start(shadowOf(main).getNextStartedActivity());
        View tabs = tibetan.findViewById(R.id.fragment_home_tab_layout);
        // Tab titles arrive asynchronously, so settle runs up to 60 times until any text appears
        // under the tab layout.
        for (int i = 0; i < 60 && AppLauncher.textsOnScreen(tabs).isEmpty(); i++) AppLauncher.settle();

        assertTrue(AppLauncher.textsOnScreen(tabs).size() > 0);
        // the header is painted with the theme's top colour, the selected title's colour: the titles lie outside it
        int[] header = new int[2], row = new int[2];
        View head = tibetan.findViewById(R.id.zy_head_img);
        head.getLocationInWindow(header);
        tabs.getLocationInWindow(row);
        // The tab row's top y must be at or below the header's bottom edge, that is, its top plus
        // its height.
        assertTrue(row[1] >= header[1] + head.getHeight());
    }

    /** The row of the first item of the type in the home tab's first column, scrolled into view. */
    private static View row(ImportNewsFragment home, String type) throws InterruptedException {
        // Takes the first child fragment of the home tab as the first column, as firstColumnList
        // does.
        RecyclerView recycler = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recommend_recycler);
        List<ContentCmsEntry> data = ((RecommendAdapter) recycler.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (type.equals(data.get(i).getType())) {
                // Scrolls before looking up the view holder, because a RecyclerView only has
                // holders for rows it has laid out.
                recycler.scrollToPosition(i);
                // Advancing the main looper 100 ms lets the scroll and layout run so the holder
                // exists.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return recycler.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached only when the column has no entry of that type.
        throw new AssertionError("no " + type + " row");
    }

    private static View findText(View view, String text) {
        // contentEquals compares the text of any CharSequence, including styled text, with the
        // wanted string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Searches depth-first in child order and returns the first matching view, or null when no
        // view under this one matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // Returns the outermost RecyclerView found first in depth-first order; nested lists inside
        // it are not searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Waits (advancing the main looper's clock) until the screen shows all the texts. */
    private static void assertShown(Activity page, List<String> expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Tries up to 60 rounds, each advancing the looper's clock by 100 ms and sleeping 50 ms in
        // real time so work on background threads can post back.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            texts = AppLauncher.textsOnScreen(page.getWindow().getDecorView());
            // containsAll ignores order and extra texts, so other content on the screen does not
            // fail the check.
            if (texts.containsAll(expected)) return;
        }
        // The message shows the last texts collected, which helps tell a missing text from a page
        // that never loaded.
        throw new AssertionError(expected + " not shown in " + texts);
    }

    private static ImportNewsFragment homeTab(FragmentActivity main) {
        // Searches only the activity's top-level fragments; the home tab must be one of them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImportNewsFragment) return (ImportNewsFragment) f;
        }
        throw new AssertionError("no home tab on " + main);
    }

    private static RecommendAdapter firstColumnList(ImportNewsFragment home) {
        ViewPager pager = home.getView().findViewById(R.id.pager);
        // Index 0 of the child fragments is taken as the first column, which holds only while the
        // pager is still on its first page.
        assertEquals(0, pager.getCurrentItem());
        Fragment first = home.getChildFragmentManager().getFragments().get(0);
        RecyclerView recycler = first.getView().findViewById(R.id.recommend_recycler);
        assertNotNull(recycler);
        return (RecommendAdapter) recycler.getAdapter();
    }

    /**
     * Maps each entry to its type, keeping the list's order, so the column's layout can be
     * compared with one list.
     */
    private static List<String> types(List<ContentCmsEntry> entries) {
        List<String> out = new ArrayList<>();
        for (ContentCmsEntry e : entries) out.add(e.getType());
        return out;
    }

    /** Taps the first item of the type and returns the screen it starts. */
    private static Intent tap(Activity main, RecommendAdapter list, String type) throws Exception {
        for (int i = 0; i < list.getData().size(); i++) {
            if (type.equals(list.getData().get(i).getType())) {
                // Calls the adapter's click listener directly with a null view and the item's
                // position, so the listener must not need the clicked view.
                list.getOnItemClickListener().onItemClick(list, null, i);
                AppLauncher.settle();
                // getNextStartedActivity takes the Intent off the application's queue, so the next
                // call returns a later one.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertNotNull("nothing started for " + type, next);
                return next;
            }
        }
        // Reached only when no entry in the list has that type.
        throw new AssertionError("no " + type + " item");
    }
}
