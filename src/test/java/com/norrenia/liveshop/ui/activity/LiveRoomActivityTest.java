/*
 * Opens live-shop rooms in Robolectric against a StubServer, drives them through taps and typed
 * text, and checks what they show, the requests in the server log and the rows in its store. Rooms
 * are started by taking the intent a router call records on a host activity and building the
 * activity from it. Each built controller goes into a shared list, and the teardown runs it
 * through pause, stop and destroy, then signs the viewer out. Since servers, MQTT and timers
 * answer asynchronously, assertions sit behind waitFor, which settles the app up to ten times
 * before it fails. Small view-tree searches find controls by content description, type or text.
 */
package com.norrenia.liveshop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.ui.dialog.CommodityListDialog;
import com.norrenia.liveshop.ui.dialog.LiveSpoCheckPasswordDialog;
import com.norrenia.messagecenter.entity.MessageBean;
import com.norrenia.messagecenter.messageclick.MessageClickFactory;
import com.norrenia.liveshop.ui.dialog.ReChargeDialog;
import com.norrenia.liveshop.ui.widget.LiveScrollTextView;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The live rooms against the stand-in server and its MQTT broker: a room opens through the live-shop
 * service, shows its title and chat history, carries chat over MQTT, asks for a recharge when the
 * coins are short and lists its goods; a password show from the live list or a message is entered with the typed password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class LiveRoomActivityTest {

    /**
     * Static so the static helpers openRoom and roomEnteredWithTypedPassword can register the
     * rooms they build; tearDown destroys every entry and empties the list after each test.
     */
    private static final List<ActivityController<?>> ROOMS = new ArrayList<>();

    private StubServer server;

    @Before
    public void setUp() {
        // A fresh server for each test; its log and store are what the assertions read.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // the rooms are left as a user leaves them: closed (they let go of the app-wide login
        // events and their MQTT connection), and the viewer is signed out again
        for (ActivityController<?> room : ROOMS) room.pause().stop().destroy();
        // Cleared so the next test starts with no controllers left over from this one.
        ROOMS.clear();
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void enteringARoomShowsItsTitleAndChatHistory() throws Exception {
        // Opened signed out; the portrait activity class makes openRoom use the portrait-activity
        // route.
        LivePortraitActiveRoomActivity room = openRoom(5002, LivePortraitActiveRoomActivity.class, false);

        // The history line reads nickname and message joined by one space, and it may arrive only
        // after a few settle rounds.
        waitFor(() -> texts(room).contains("李四 荔枝好新鲜"));
        assertTrue(texts(room).contains("荔枝采摘节活动直播"));
        // The server log keeps each request as method and path, so an exact entry shows the room
        // entered show 5002.
        assertTrue(server.log.contains("POST /live/public/shows/5002/enter-room"));
    }

    @Test
    public void tappingFollowBeforeTheRoomHasLoadedLeavesTheRoomOpen() throws Exception {
        // A bare host activity whose recorded next intent is the room to build.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteCenter.liveShopRouter().routeToLiveShopDetailAct(host, 5001, null, false);
        // Built by hand rather than through openRoom, so no settle runs and the detail request is
        // still pending when the follow button is tapped.
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ROOMS.add(controller);
        LiveRoomActivity room = controller.get();
        // Applies pending data-binding changes now, so the views exist and carry their
        // descriptions before the search for the follow button.
        room.binding.executePendingBindings();

        findByDescription(room.getWindow().getDecorView(), "关注").performClick(); // the room's detail is still on its way

        // The history arriving later shows the room survived the early tap and went on loading.
        waitFor(() -> texts(room).contains("李四 这款酒多少度？"));
    }

    @Test
    public void aChatMessageSentReachesTheRoomOverMqttAndShows() throws Exception {
        // Signed in, so a sent message carries user 310 and the nickname openRoom sets.
        LiveRoomActivity room = openRoom(5001, LiveRoomActivity.class, true);
        waitFor(() -> texts(room).contains("李四 这款酒多少度？"));
        AppLauncher.settle(); // the room's MQTT connection subscribes meanwhile

        // Typed straight into the bound input; the send button reads it from there.
        room.binding.messageEt.setText("这酒真香");
        findByDescription(room.getWindow().getDecorView(), "发送").performClick();

        // The message comes back through the MQTT subscription, then shows as nickname, space and
        // body.
        waitFor(() -> texts(room).contains("观众小王 这酒真香"));
        // The store row proves the message was persisted under the signed-in user's id.
        JsonObject stored = server.store.find("live_chat_messages", "body", "这酒真香");
        assertEquals(310, stored.get("user_id").getAsLong());
        // After sending, the view model's input text is empty again.
        assertEquals("", room.viewModel.etMessageText.get());
    }

    @Test
    public void aGiftWithTooFewCoinsAsksToRecharge() throws Exception {
        // Signed in with 100 coins, as openRoom describes.
        LiveRoomActivity room = openRoom(5001, LiveRoomActivity.class, true);
        findByDescription(room.getWindow().getDecorView(), "礼物").performClick();
        AppLauncher.settle();
        // The gift panel is the newest dialog; its grid is found by type, not by id.
        Dialog panel = ShadowDialog.getLatestDialog();
        GridView gifts = (GridView) findInstance(panel.getWindow().getDecorView(), GridView.class);
        // The grid has three gift cells once the gift list has loaded.
        waitFor(() -> gifts.getChildCount() == 3);

        View sportsCar = gifts.getChildAt(1); // 跑车, 500 coins; the user has 100
        // Selects the cell the way a user tap would, passing its position and adapter id.
        gifts.performItemClick(sportsCar, 1, gifts.getItemIdAtPosition(1));
        AppLauncher.settle();
        // The cell is fetched again after settling, so the click lands on whatever view now sits
        // at position 1 and hits its own send button.
        gifts.getChildAt(1).findViewById(R.id.btn_send).performClick();
        AppLauncher.settle();

        assertEquals("金币不足，请充值！！！", ShadowToast.getTextOfLatestToast());
        assertNotNull(shownDialog(ReChargeDialog.class));
        // No request containing send-gift reached the server, so the shortage was caught before
        // any network call.
        assertFalse(server.log.stream().anyMatch(line -> line.contains("send-gift")));
        // The account row still holds 100 coins.
        assertEquals(100, server.store.find("accounts", "user_id", 310).get("coins").getAsInt());
    }

    @Test
    public void theCommodityListShowsTheRoomsGoods() throws Exception {
        LiveRoomActivity room = openRoom(5001, LiveRoomActivity.class, false);
        // Comparing from Integer.valueOf(3) stays null-safe while commodityNum is still unset.
        waitFor(() -> Integer.valueOf(3).equals(room.viewModel.commodityNum.get()));

        // The first child of the bottom action bar opens the goods list.
        room.binding.btmAct.getChildAt(0).performClick();
        CommodityListDialog dialog = shownDialog(CommodityListDialog.class);
        // Waits for the list's last expected title before reading all of its texts at once.
        waitFor(() -> texts(dialog.getWindow().getDecorView()).contains("合作店铺礼盒"));

        List<String> goods = texts(dialog.getWindow().getDecorView());
        // The header counts three goods.
        assertTrue(goods.contains("全部商品(3)"));
        assertTrue(goods.contains("泸州老窖特曲 500ml"));
        assertTrue(goods.contains("窖藏原浆 礼盒装"));
        // A sold-out item is listed with its sold-out label.
        assertTrue(goods.contains("已售罄"));
        // An item taken off sale is left out of the list.
        assertFalse(goods.contains("已下架的酒具套装"));
    }

    @Test
    public void aPasswordShowFromTheListIsEnteredWithTheTypedPassword() throws Exception {
        // A host that carries the live list fragment, just as the live tab shows it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RouteCenter.liveShopRouter().getMainLiveShopFragment(true, "直播")).commitNow();
        AppLauncher.settle();
        // Finds the password show's row by its exact title text.
        View title = find(host.getWindow().getDecorView(), v -> v instanceof TextView && "明晚八点 茶叶专场".contentEquals(((TextView) v).getText()));
        ((ViewGroup) title.getParent()).getChildAt(0).performClick(); // the row's picture takes the tap
        AppLauncher.settle();
        // The room id is the show id with the room- prefix, which the view model only holds once
        // the room has been entered.
        assertEquals("room-5003", roomEnteredWithTypedPassword(host).viewModel.getRoomId()); // enter-room let it in
    }

    @Test
    public void aPasswordShowFromAMessageAsksForThePasswordAndIsLetIn() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // extension_str is JSON text inside JSON, so its quotes are escaped twice: once for Java
        // and once for JSON.
        MessageBean.DataBeanX.DataBean message = new Gson().fromJson("{\"extension_str\":\"{\\\"new_type\\\":4,\\\"show_id\\\":5003}\"}", MessageBean.DataBeanX.DataBean.class);
        // The click handler for the show message type opens the show from the message data.
        MessageClickFactory.createMessageClick("show").onMessageClick(host, message);
        AppLauncher.settle();
        assertEquals("room-5003", roomEnteredWithTypedPassword(host).viewModel.getRoomId()); // enter-room let it in
    }

    @Test
    public void aNoticeArrivingBeforeTheBarIsLaidOutLetsTheNextNoticeScroll() throws Exception {
        // The bar is built directly, outside any room, on a bare host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveScrollTextView bar = new LiveScrollTextView(host);
        bar.addText("欢迎来到直播间"); // the bar has no width yet
        host.setContentView(bar);
        AppLauncher.frames(300); // laid out; the first notice scrolls past its start

        // Added after layout, when the bar has a width.
        bar.addText("主播开始抽奖");

        // The match includes the four trailing spaces that the bar's text views carry after the
        // notice.
        assertNotNull(find(bar, v -> v instanceof TextView && "主播开始抽奖    ".contentEquals(((TextView) v).getText())));
    }

    /** Types 8888 into the shown password dialog and opens the room the host then starts. */
    private static LiveRoomActivity roomEnteredWithTypedPassword(FragmentActivity host) throws InterruptedException {
        // Returns null when no password dialog is showing, and the next line then fails with a
        // NullPointerException.
        LiveSpoCheckPasswordDialog dialog = shownDialog(LiveSpoCheckPasswordDialog.class);
        dialog.getEditPassword().setText("8888");
        // Confirming the password lets the host start the room; settling lets that request finish.
        dialog.findViewById(R.id.btn_password_ok).performClick();
        AppLauncher.settle();

        // The start is only recorded, so the room is built from the recorded intent.
        ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Registered so tearDown closes this room too.
        ROOMS.add(room);
        AppLauncher.settle();
        return room.get();
    }

    /** Opens a room as the live-shop service does (room_show_id extra), optionally signed in as 观众小王 (100 coins). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openRoom(long showId, Class<T> type, boolean signedIn) throws Exception {
        // A null account signs the viewer out, so a signed-out room never sees an account a test
        // set earlier.
        AppUserManager.getInstance().setCurrentAccount(signedIn ? new Gson().fromJson(
                "{\"token\":\"live-token-310\",\"user\":{\"id\":310,\"nickname\":\"观众小王\"}}", Account.class) : null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The portrait activity room has its own router method; every other class goes through the
        // live-shop detail route.
        if (type == LiveRoomActivity.class) {
            RouteCenter.liveShopRouter().routeToLiveShopDetailAct(host, showId, null, false);
        } else {
            RouteCenter.liveShopRouter().routeToLiveProtraitActiveDetailAct(host, showId, null, false);
        }
        // Robolectric records the start instead of launching, and this pops the recorded intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails early if the router picked a different activity than the test asked for.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the room through create, start and resume, as a launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ROOMS.add(controller);
        T room = controller.get();
        // Lets the enter-room and detail requests answer before the test starts.
        AppLauncher.settle();
        return room;
    }

    /**
     * The condition is checked before each of up to ten settle rounds; if it holds after the third
     * round, the loop stops there. The final assert fails with a message when it never holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            AppLauncher.settle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        return AppLauncher.textsOnScreen(view);
    }

    /**
     * Dismissed dialogs stay in Robolectric's list of shown dialogs, so only ones still showing
     * count; the first match wins, and null means none is up.
     */
    @SuppressWarnings("unchecked")
    private static <D extends Dialog> D shownDialog(Class<D> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return (D) dialog;
        }
        return null;
    }

    private static View findByDescription(View view, String description) {
        // A missing description counts as empty text, so such views match no non-empty description
        // and contentEquals never gets null.
        return find(view, v -> description.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription()));
    }

    private static View findInstance(View view, Class<?> type) {
        return find(view, type::isInstance);
    }

    /**
     * A depth-first search that tests a view before its children and returns the first match, or
     * null when nothing in the tree matches.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
