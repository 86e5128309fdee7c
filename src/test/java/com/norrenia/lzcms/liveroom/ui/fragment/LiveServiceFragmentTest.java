/*
 * Hosts the live-service list fragment, taken from the live-room router, in a bare activity and
 * checks which shows it lists, which room a tapped row starts, and how loading more and countdowns
 * behave. openList adds the fragment with commitNow and settles, so its rows have loaded before a
 * test reads them. pullUp sends a hand-made touch gesture and is public so other tests can reuse
 * it to ask a list for more rows.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.http.manage.RxUrlManager;
import com.norrenia.core.constant.ChatRoomConstants;
import com.norrenia.core.net.UrlConstant;
import com.norrenia.liveshop.ui.activity.LivePortraitActiveRoomActivity;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.ui.activity.LiveServiceRoomActivity;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.liveroom.model.ChatRoomIntentData;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The live-service list as the cms "live" column gets it (ColumnFragmentManager:
 * liveRoomRouter().getLiveServiceFragment(false, "")) with the stand-in server's shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LiveServiceFragmentTest {

    @Test
    public void theListShowsTheActivityRoomsOfTheStandIn() throws Exception {
        FragmentActivity host = openList();

        List<String> texts = AppLauncher.textsOnScreen(host.getWindow().getDecorView());
        assertTrue(texts.contains("泸州城市马拉松直播"));
        assertTrue(texts.contains("非遗文化周开幕式"));
        assertTrue(texts.contains("酒城音乐节回放"));
        assertTrue(texts.contains("荔枝采摘节活动直播"));
        // The participant count is shown as its own text.
        assertTrue(texts.contains("1280人参与"));
        assertFalse(texts.contains("两会图文直播")); // type 3: not an activity room
        assertFalse(texts.contains("泸州老窖直播特卖")); // type 4: a live-shop show
    }

    @Test
    public void aTappedRoomOpensTheLiveRoomOrThePortraitActivityRoom() throws Exception {
        FragmentActivity host = openList();

        tapRow(host, "泸州城市马拉松直播");
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveServiceRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room data travels as a serializable extra under the chat-room key.
        ChatRoomIntentData data = (ChatRoomIntentData) room.getSerializableExtra(ChatRoomConstants.KEY_CHAT_ROOM_INTENT_DATA);
        assertEquals(5101, data.getRoomId());
        // The room is set to join at once when it opens.
        assertTrue(data.isAutoJoinRoomAtOnce());

        tapRow(host, "荔枝采摘节活动直播"); // type 2 in portrait screen mode
        // A second tap records a second start, which the next pop returns.
        assertEquals(LivePortraitActiveRoomActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNextPullUp() throws Exception {
        FragmentActivity host = openList();
        View layout = host.findViewById(R.id.smart_refresh_layout);
        // Started here only to read its request log.
        StubServer server = StubServer.start();
        // The current live base URL, saved so the finally block can put it back.
        String live = RxUrlManager.getInstance().getUrlByKey(UrlConstant.key_live);
        try {
            RxUrlManager.getInstance().addUrl(UrlConstant.key_live, "http://localhost:9/live/"); // the server can't be reached
            pullUp(layout);
            AppLauncher.settle();
        } finally {
            RxUrlManager.getInstance().addUrl(UrlConstant.key_live, live);
        }
        // Marks where the log stands, so only requests from the next pull count.
        int logged = server.log.size();

        pullUp(layout);
        AppLauncher.settle();

        // The regex needs page=2 as a whole parameter, at the end or before an ampersand, so
        // page=20 would not match; the failed second page is asked for again.
        assertTrue(server.log.subList(logged, server.log.size()).stream()
                .anyMatch(line -> line.startsWith("GET /live/public/shows?") && line.matches(".*[?&]page=2(&.*)?")));
    }

    @Test
    public void leavingTheListStopsTheCountdownsOfItsRows() throws Exception {
        FragmentActivity host = openList();
        RecyclerView rooms = host.findViewById(R.id.frag_live_service_recycler);
        TextView seconds = null;
        // Scans the visible rows, so seconds stays null if that row is not on screen, and the
        // later setText would fail.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (AppLauncher.textsOnScreen(rooms.getChildAt(i)).contains("非遗文化周开幕式")) { // starts in 2100
                seconds = rooms.getChildAt(i).findViewById(R.id.time_text_second);
            }
        }
        // The list is the only fragment this host holds.
        Fragment list = host.getSupportFragmentManager().getFragments().get(0);

        host.getSupportFragmentManager().beginTransaction().remove(list).commitNow(); // the user leaves the list
        // Cleared so any tick after removal would put text back.
        seconds.setText("");
        AppLauncher.settle(); // two seconds and more

        assertEquals("", seconds.getText().toString()); // the gone row's countdown no longer ticks
    }

    private static FragmentActivity openList() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment list = RouteCenter.liveRoomRouter().getLiveServiceFragment(false, "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppLauncher.settle();
        return host;
    }

    /** Drags the list up past its footer and lets go, as a user asks for more rows. */
    public static void pullUp(View layout) {
        // Every event shares the same down time t, and event times step forward from it.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Pressed at the centre, then dragged up in ten moves of 60 px, one every 10 ms, to 600 px
        // above the start.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        // Released at the last drag position, 110 ms after the press.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    private static void tapRow(FragmentActivity host, String title) {
        RecyclerView rooms = host.findViewById(R.id.frag_live_service_recycler);
        for (int i = 0; i < rooms.getChildCount(); i++) {
            View row = rooms.getChildAt(i);
            // Only rows on screen are checked, and the first row holding the title is tapped.
            if (AppLauncher.textsOnScreen(row).contains(title)) {
                row.performClick();
                return;
            }
        }
        // A title with no visible row fails the test here, naming the title.
        throw new AssertionError("no row " + title);
    }
}
