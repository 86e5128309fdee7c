/*
 * Opens live-service rooms through the live-room router, builds each activity from the intent it
 * records, and checks tabs, the comment-reply popup and likes against a StubServer's log and
 * store. The reply tests sign in, open the image-text room 5105, tap a comment row and work on the
 * PullToRefreshListView in the popup that opens. In that list the comment itself is a header row
 * above the replies, so the reply rows are read through the unwrapped adapter. One test inserts
 * extra replies into the store to force a second page and removes them again at the end.
 */
package com.norrenia.lzcms.liveroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.entity.CommendEntry;
import com.norrenia.lzcms.liveroom.ui.fragment.LiveServiceFragmentTest;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Live-service rooms opened as messages and deep links open them (liveRoomRouter()
 * .navigationLiveServiceRoomActivity(context, showId, false)), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveServiceRoomActivityTest {

    /**
     * Started fresh before each test and used for its request log and its tables.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @Test
    public void aRoomsInteractionsTabListsItsItems() throws Exception {
        // Room 5101 opens with its title showing.
        LiveServiceRoomActivity room = openRoom(5101);
        assertTrue(texts(room).contains("泸州城市马拉松直播"));

        ViewPager pager = room.findViewById(R.id.live_view_pager);
        pager.setCurrentItem(1, false); // 聊天, 互动, 简介, 回顾, 商品
        // Switched without animation; the settle loads the interactions page.
        AppLauncher.settle();

        assertEquals("互动", pager.getAdapter().getPageTitle(1));
        List<String> interactions = texts(room.findViewById(R.id.hudong_list));
        // An exact list: a kind label, then the title, for each of the two activities in order.
        assertEquals(List.of("竞猜", "马拉松完赛时间竞猜", "投票", "最佳加油口号投票"), interactions);
        // Both activity ids are fetched in one request, joined by a comma.
        assertTrue(server.log.contains("GET /interaction/public/activities/9001,9002"));
    }

    @Test
    public void likingThenUnlikingACommentSendsBothAndTheCountReturns() throws Exception {
        ListView list = openReplies().getRefreshableView();
        // Position 0 of the list's adapter is the header, built here as a fresh view.
        View header = list.getAdapter().getView(0, null, list); // the comment itself, above its replies
        TextView count = header.findViewById(R.id.comemndg_praise_txt);
        // The comment starts with no likes.
        assertEquals("0", count.getText().toString());

        header.findViewById(R.id.praise_container).performClick();
        AppLauncher.settle();
        assertEquals("1", count.getText().toString());
        // The comment's store row counts the like as well as the label.
        assertEquals(1, server.store.find("live_image_text_comments", "id", 7101).get("like_count").getAsInt());

        header.findViewById(R.id.praise_container).performClick();
        AppLauncher.settle();
        assertEquals("0", count.getText().toString());
        assertEquals(0, server.store.find("live_image_text_comments", "id", 7101).get("like_count").getAsInt());
        // Liking and unliking post to the same path, so the two taps log it twice.
        assertEquals(2, server.log.stream()
                .filter(l -> l.equals("POST /live/public/shows/5105/room/image-text/messages/comments/7101/like")).count());
    }

    @Test
    public void aLikedCommentStaysLikedWhenOneOfItsRepliesIsLiked() throws Exception {
        ListView list = openReplies().getRefreshableView();
        View header = list.getAdapter().getView(0, null, list);
        TextView count = header.findViewById(R.id.comemndg_praise_txt);
        // The comment is liked first, so the later reply like must leave its state alone.
        header.findViewById(R.id.praise_container).performClick();
        AppLauncher.settle();

        list.getAdapter().getView(1, null, list).findViewById(R.id.praise_container).performClick(); // the reply 一起看; the replies load again
        AppLauncher.settle();
        // After the replies reload, the header still shows the comment's own like.
        assertEquals("1", count.getText().toString());

        header.findViewById(R.id.praise_container).performClick(); // takes the comment's like back
        AppLauncher.settle();
        // A tap on the still-liked comment removes the like, showing its state survived the
        // reload.
        assertEquals("0", count.getText().toString());
        assertEquals(0, server.store.find("live_image_text_comments", "id", 7101).get("like_count").getAsInt());
    }

    @Test
    public void theSecondPageOfRepliesShowsEachReplyOnceAlsoAfterAReplyThereIsLiked() throws Exception {
        List<JsonObject> more = new ArrayList<>();
        for (int i = 1; i <= 20; i++) { // with 一起看, 21 replies: two pages of 20
            // A deep copy of reply 7102, so the stored reply is left as it was; dropping the id
            // keeps the copies from carrying 7102's id.
            JsonObject reply = server.store.find("live_image_text_comments", "id", 7102).deepCopy();
            reply.remove("id");
            reply.addProperty("text", "回复" + i);
            // Each stored row is kept so the finally block can remove exactly these rows.
            more.add(server.store.insert("live_image_text_comments", reply));
        }
        try {
            PullToRefreshListView pull = openReplies();
            ListView list = pull.getRefreshableView();
            // Scrolls to the last row so the pull-up that follows asks for more instead of
            // refreshing.
            list.setSelection(list.getCount() - 1);
            AppLauncher.settle();

            LiveServiceFragmentTest.pullUp(pull);
            AppLauncher.settle();
            // After the second page there are 21 rows, and the set of their ids has 21 entries
            // too, so no reply shows twice.
            assertEquals(21, replyIds(list).size());
            assertEquals(21, new HashSet<>(replyIds(list)).size());

            list.setSelection(list.getCount() - 1);
            AppLauncher.settle();
            // The last visible child is a reply that came with page 2.
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.praise_container).performClick(); // a reply on page 2
            AppLauncher.settle();
            // Liking a reply reloads the replies; the ids are still all distinct afterwards.
            assertEquals(replyIds(list).size(), new HashSet<>(replyIds(list)).size());
        } finally {
            // Removes the twenty added rows from the table again, also when an assertion failed.
            server.store.table("live_image_text_comments").removeAll(more);
        }
    }

    /**
     * Signed in as 观众小李, the image-text live 5105 (it opens on its 图文 tab) with the replies of
     * 观众小赵's comment 期待！ opened from the comment's row.
     */
    private static PullToRefreshListView openReplies() throws Exception {
        // The account the reply likes are sent as, with id 320.
        AppUserManager.getInstance().setCurrentAccount(new Gson().fromJson(
                "{\"token\":\"liveroom-token-320\",\"user\":{\"id\":320,\"nickname\":\"观众小李\"}}", Account.class));
        LiveServiceRoomActivity room = openRoom(5105);
        ((View) findText(room.getWindow().getDecorView(), "观众小赵：期待！").getParent()).performClick();
        AppLauncher.settle();
        // The replies open in a popup window, the newest one Robolectric recorded.
        PopupWindow replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return replies.getContentView().findViewById(R.id.pull_list);
    }

    /** The ids of the reply rows under the comment's header row. */
    private static List<Long> replyIds(ListView list) {
        // The list has a header, so its adapter wraps the reply adapter; unwrapping it makes
        // position 0 the first reply.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) ids.add(((CommendEntry) rows.getItem(i)).getId());
        return ids;
    }

    private static LiveServiceRoomActivity openRoom(long showId) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The router records a start on the host instead of launching it.
        RouteCenter.liveRoomRouter().navigationLiveServiceRoomActivity(host, showId, false);
        AppLauncher.settle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails early if the router started a different activity.
        assertEquals(LiveServiceRoomActivity.class.getName(), intent.getComponent().getClassName());
        LiveServiceRoomActivity room = Robolectric.buildActivity(LiveServiceRoomActivity.class, intent).setup().get();
        // Lets the room's loading requests answer before the caller reads its views.
        AppLauncher.settle();
        return room;
    }

    private static List<String> texts(LiveServiceRoomActivity room) {
        return texts(room.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        return AppLauncher.textsOnScreen(view);
    }

    private static View findText(View view, String text) {
        // A depth-first search that returns the first text view whose text equals the given
        // string, or null if none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
