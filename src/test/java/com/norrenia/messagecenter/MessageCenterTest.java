/*
 * Checks the message list against StubServer's seeded messages for user 201: the row count, the
 * red unread dot on each row, and what reading a message does. A message can be read by opening it
 * or from the long-press menu, and reading updates the server row, the router's unread listeners
 * and the RxBus tab-update broadcast. Both notification paths are subscribed before the list
 * opens, so no event is missed. The row and redPoint helpers find a row by its title among the
 * RecyclerView's attached children.
 */
package com.norrenia.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessage;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre from the message entry of the main screen / Mine tab (the message centre
 * service) against the stand-in server, signed in as user 201.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MessageCenterTest {

    /**
     * Kept in a field so tearDown can dispose it; otherwise the subscription would keep collecting
     * Intents after the test.
     */
    private Disposable updates;

    @After
    public void tearDown() {
        // Null when a test never subscribed, hence the check before dispose.
        if (updates != null) updates.dispose();
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void theListShowsTheMessagesAndReadingClearsTheUnreadStateAndTheCount() throws Exception {
        StubServer server = StubServer.start();
        MineTabSupport.signIn();
        List<NoReadPushMessage> unread = new ArrayList<>();
        // Each change the router reports is appended, so the last element is the latest state. The
        // test expects a non-null message while something is still unread and null once nothing
        // is.
        RouteCenter.messageCenterRouter().addNoReadPushMessageChangeListener(unread::add);
        List<Intent> tabUpdates = new ArrayList<>();
        // Collects every Intent posted on the bus, whatever its action; the later check filters
        // for the tab-update action.
        updates = RxBus.getInstance().toObserverable(Intent.class).subscribe(tabUpdates::add);

        // A bare activity serves only as the caller for the router; the message list is the
        // activity it starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteCenter.messageCenterRouter().navigationMyMessageMainFragment(from);
        Activity list = MineTabSupport.next(from);

        RecyclerView messages = list.findViewById(R.id.recycler_message);
        // Three seeded messages for user 201, of which the first two checked below are unread.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertTrue(redPoint(messages, "新闻推荐") && redPoint(messages, "系统通知"));
        assertFalse(redPoint(messages, "举报审核成功"));

        // a notice opens its own page and is read
        MineTabSupport.click(list, "系统通知");
        Activity detail = MineTabSupport.next(list);
        assertTrue(AppLauncher.textsOnScreen(detail.getWindow().getDecorView()).contains("欢迎使用掌上泸州"));
        // The server row of the opened notice. has_read turns true and state turns 0; the final
        // count treats state 1 as unread.
        JsonObject notice = server.store.find("messages", "id", 1702);
        assertTrue(notice.get("has_read").getAsBoolean());
        assertEquals(0, notice.get("state").getAsInt());
        assertFalse(redPoint(messages, "系统通知"));
        // one unread left: the unread mark stays and the tabs are told to recount
        assertNotNull(unread.get(unread.size() - 1));
        assertTrue(tabUpdates.stream().anyMatch(i -> "com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE".equals(i.getAction())));

        // the last one marked read from the long-press menu: nothing unread any more
        row(messages, "新闻推荐").performLongClick();
        // The long press opens a PopupWindow; Robolectric's latest popup gives its content view,
        // where the read item is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_message_menu_read).performClick();
        // Lets the mark-read request and the row redraw finish before the checks.
        AppLauncher.settle();
        assertFalse(redPoint(messages, "新闻推荐"));
        assertNull(unread.get(unread.size() - 1));
        // No message of user 201 keeps state 1, so both reads reached the server.
        assertEquals(0, server.store.where("messages", "user_id", 201).stream()
                .filter(m -> m.get("state").getAsInt() == 1).count());
    }

    private static boolean redPoint(RecyclerView list, String title) {
        return row(list, title).findViewById(R.id.iv_red_point).getVisibility() == View.VISIBLE;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_message_title)).getText())) return row;
        }
        // The error lists every text under the list, to show which titles were there.
        throw new AssertionError("no message " + title + " in " + AppLauncher.textsOnScreen((ViewGroup) list));
    }
}
