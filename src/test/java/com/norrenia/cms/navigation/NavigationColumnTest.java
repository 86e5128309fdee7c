/*
 * Opens columns through NavigationColumn.goColumn, builds the activity that was started, and waits
 * until the expected texts appear. Some tests insert rows into the server's store and remove them
 * in finally blocks, so other tests see the seeded data unchanged. The waiting helpers advance the
 * main looper 100 ms at a time and also sleep 50 ms of real time, so replies on other threads and
 * callbacks on the main thread both get to run. They give up after 60 rounds.
 */
package com.norrenia.cms.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ds.http.manage.RxUrlManager;
import com.norrenia.cms.module.Constant;
import com.norrenia.cms.ui.fragment.party_building.PartyBuildingIndexFragment;
import com.norrenia.cms.ui.fragment.party_building.PartyBuildingRecordFragment;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.stubserver.AppLauncher;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Column pages opened from a column (NavigationColumn → ColumnFragmentManager by the column's key)
 * against the stand-in: the lottery draws, the party-building leaders and the district of the
 * location column.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationColumnTest {

    @Test
    public void theLotteryColumnShowsTheLatestDrawOfEachGame() throws Exception {
        Activity page = openColumn("caipiao");

        assertShown(page, Arrays.asList("彩票", "ssq", "第2025002期 奖池滚存：", "1,250,000,000"));
    }

    @Test
    public void thePartyBuildingColumnShowsItsLeaderWithResumeAndRecords() throws Exception {
        Activity page = openColumn("dangjian");

        assertShown(page, Arrays.asList("党建", "书记", "市委书记", "工作记录", "市委召开全会部署年度工作>>"));
    }

    @Test
    public void thePartyBuildingLeaderKeepsOneTabPerBlockWhenItsPageIsShownAgain() throws Exception {
        FragmentActivity page = (FragmentActivity) openColumn("dangjian");
        assertShown(page, Arrays.asList("工作记录"));
        // Searched through nested child fragment managers, because the leader page sits inside the
        // column's own fragment.
        PartyBuildingIndexFragment leader = find(page.getSupportFragmentManager(), PartyBuildingIndexFragment.class);

        // a pager takes the page's view down and brings it back, keeping the fragment
        leader.getParentFragmentManager().beginTransaction().detach(leader).commitNow();
        // commitNow runs detach and then attach at once, so the view is destroyed and rebuilt
        // before the next check.
        leader.getParentFragmentManager().beginTransaction().attach(leader).commitNow();
        assertShown(page, Arrays.asList("工作记录"));

        // A count of 1 after the rebuild shows that recreating the view did not add the tabs a
        // second time.
        assertEquals(1, ((ViewPager) leader.getView().findViewById(com.norrenia.cms.R.id.pager_frag)).getAdapter().getCount());
    }

    @Test
    public void aLoadMoreOfTheLeadersRecordsThatFailedAsksForTheSamePageAgain() throws Exception {
        StubServer.Store store = StubServer.start().store;
        Gson gson = new Gson();
        // the record seeded for leader 1 and nine more make page 1 (10 a page); the tenth is on page 2
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            added.add(store.insert("dangzheng_records", gson.fromJson("{leader_id:1,cms_content_id:201,content_title:'记录" + i + "',publish_time:1765000000}", JsonObject.class)));
        }
        // The finally block removes the ten inserted rows even if an assertion fails.
        try {
            FragmentActivity page = (FragmentActivity) openColumn("dangjian");
            assertShown(page, Arrays.asList("工作记录"));
            Fragment records = find(page.getSupportFragmentManager(), PartyBuildingRecordFragment.class);
            SmartRefreshLayout layout = records.getView().findViewById(com.norrenia.cms.R.id.smart_refresh_layout);
            RecyclerView list = records.getView().findViewById(com.norrenia.cms.R.id.party_month_log_list);
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // Ten rows with the layout idle means page 1 has fully loaded and no load is running.
            waitUntil(() -> rows.size() == 10 && layout.getState() == RefreshState.None);

            // The working address is saved so it can be put back after the failed load.
            String url = RxUrlManager.getInstance().getUrlByKey(Constant.BASE_URL_DANGZHENG);
            try {
                RxUrlManager.getInstance().addUrl(Constant.BASE_URL_DANGZHENG, "http://localhost:9/"); // the server can't be reached
                pullUp(layout, list);
                // Waiting until the layout is idle again makes sure the failed request has
                // finished before the real address is restored.
                waitUntil(() -> layout.getState() == RefreshState.None);
            } finally {
                // Restored in finally so later requests in this and other tests reach the server
                // even if the wait above fails.
                RxUrlManager.getInstance().addUrl(Constant.BASE_URL_DANGZHENG, url);
            }
            pullUp(layout, list);
            // Eleven rows means the retry asked for page 2 again and appended its one record. If
            // the failure had moved the counter on, page 3 would have been requested and no row
            // added.
            waitUntil(() -> rows.size() == 11 && layout.getState() == RefreshState.None);
        } finally {
            // Each row is removed by the id the store assigned on insert.
            for (JsonObject row : added) store.remove("dangzheng_records", "id", row.get("id").getAsLong());
        }
    }

    @Test
    public void theLocationColumnPicksTheDistrictOfThePositionOnceLocationIsGranted() throws Exception {
        // Supplies the position for the location column in this test. It is cleared in finally so
        // other tests do not see it.
        System.setProperty("baidu.location", "28.90,105.43,四川省泸州市龙马潭区");
        try {
            Activity page = openColumn("quxian");
            // the column asks through the permission library's own screen, where the user grants
            Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Granted before the permission screen is built, so the screen finds both permissions
            // already held when it starts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            Robolectric.buildActivity(TedPermissionActivity.class, ask).setup();

            assertShown(page, Arrays.asList("区县", "龙马潭区"));
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void aChildColumnOfTheVodGridOpensItsFeed() throws Exception {
        StubServer.Store store = StubServer.start().store;
        Gson gson = new Gson();
        // a vod grid with a grid child and a banner child (any other list_type), each holding one item
        store.insert("cms_columns", gson.fromJson("{id:850,name:'点播',key:'vod',machine_code:'vod',parent_id:0,place_in_list:9,list_type:''}", JsonObject.class));
        store.insert("cms_columns", gson.fromJson("{id:851,name:'纪录片',key:'',machine_code:'vod_doc',parent_id:850,place_in_list:1,list_type:''}", JsonObject.class));
        store.insert("cms_columns", gson.fromJson("{id:852,name:'专题',key:'',machine_code:'vod_topic',parent_id:850,place_in_list:2,list_type:'news'}", JsonObject.class));
        store.insert("cms_contents", gson.fromJson("{id:8001,column_id:851,type:'default',title:'纪录片第1集',publish_time:1764730000,fields:{}}", JsonObject.class));
        store.insert("cms_contents", gson.fromJson("{id:8002,column_id:852,type:'default',title:'专题第1期',publish_time:1764730000,fields:{}}", JsonObject.class));
        try {
            Activity grid = openColumn("vod");
            MineTabSupport.click(grid, "纪录片");

            // Each child's screen must show its own name and its one item.
            assertShown(MineTabSupport.next(grid), Arrays.asList("纪录片", "纪录片第1集"));
            // The banner child is reached through the first view that carries the vod_top_id tag,
            // not through its text.
            withTag(grid.getWindow().getDecorView(), com.norrenia.cms.R.id.vod_top_id).performClick();
            assertShown(MineTabSupport.next(grid), Arrays.asList("专题", "专题第1期"));
        } finally {
            // The children are removed by parent_id, then the parent by its id, so no inserted
            // column is left behind.
            store.remove("cms_columns", "parent_id", 850);
            store.remove("cms_columns", "id", 850);
            store.remove("cms_contents", "id", 8001);
            store.remove("cms_contents", "id", 8002);
        }
    }

    /** Pulls the list up at its end, as a finger does, so that the layout loads more. */
    private static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        // Scrolling far past any content puts the list at its end, so the drag below is a pull-up
        // for more rather than a scroll.
        list.scrollBy(0, 100000);
        // The gesture is sent only while the layout is idle, so it cannot disturb a refresh or
        // load already running.
        if (layout.getState() == RefreshState.None) {
            long t = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            // Moves from y 380 down to 0 in 20-pixel steps, 20 moves in all. After the press at
            // 400, this is an upward drag of 400 pixels.
            for (int y = 380; y >= 0; y -= 20) {
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 60 rounds of 100 ms of looper time plus 50 ms of real sleep, about 3 s of wall
        // time.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        if (!done.getAsBoolean()) throw new AssertionError("not reached");
    }

    /**
     * Depth-first: each fragment is tested before its children are searched. Returns null when no
     * fragment of the type exists at any depth.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Pre-order search for the first view whose tag under key is not null. Returns null if none is
     * found.
     */
    private static View withTag(View view, int key) {
        if (view.getTag(key) != null) return view;
        // Views that are not ViewGroups end the loop at once, so only containers are searched
        // further.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withTag(((ViewGroup) view).getChildAt(i), key);
            if (found != null) return found;
        }
        return null;
    }

    private static Activity openColumn(String machineCode) throws Exception {
        // The main screen is launched first, then findColumnByMachine looks the code up in
        // ColumnBasicListManager.
        AppLauncher.launchMainScreen();
        NavigationColumn.goColumn(RuntimeEnvironment.getApplication(),
                ColumnBasicListManager.getInstance().findColumnByMachine(machineCode));
        // goColumn is handed the application, so the started intent is read from the application's
        // shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // DzTopBarActivity is always built with that intent, so every column page here is hosted
        // in it.
        return Robolectric.buildActivity(DzTopBarActivity.class, intent).setup().get();
    }

    private static void assertShown(Activity page, List<String> expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            texts = AppLauncher.textsOnScreen(page.getWindow().getDecorView());
            // containsAll needs each expected string to equal a whole text on screen. Order and
            // extra texts do not matter.
            if (texts.containsAll(expected)) return;
        }
        // The message lists the texts from the last round to show what was on screen instead.
        throw new AssertionError(expected + " not shown in " + texts);
    }
}
