/*
 * Exercises the community module in Robolectric against StubServer: the tab feed, thread pages,
 * replies, likes, follows, favourites, column pages, publishing with a picture, and screen
 * recreation. Screens are opened through `start`, which builds and sets up the activity, puts its
 * controller at the front of SCREENS, and settles the app. tearDown destroys every screen, clears
 * the account and posts a logout broadcast. Assertions poll with waitFor and shown until on-screen
 * text matches, and check saved effects by querying server.store. Tests that leave rows or
 * properties behind remove them so later tests begin from the seeded data.
 */
package com.norrenia.serviceaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenia.community.ui.fragment.CommunityFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.GsonUtil;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.ui.activity.CircleDetailActivity;
import com.norrenia.serviceaccounts.ui.activity.NestContentListActivity;
import com.norrenia.serviceaccounts.ui.activity.ServiceMainActivity;
import com.norrenia.serviceaccounts.ui.fragment.ServiceMainFragment;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The community jobs from the LUZHOU community tab (the fragment RouteCenter's service account router
 * gives the tab) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CommunityJobsTest {

    /**
     * Shared by all helpers; index 0 is always the most recently started screen, which is what
     * SCREENS.get(0) in the recreate tests relies on.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // closes this test's screens so their refresh animations end with them
        for (ActivityController<?> screen : SCREENS) screen.pause().stop().destroy();
        // Emptied after destroying so the next test does not pause or destroy these screens again.
        SCREENS.clear();
        // Signs out the same way signIn signs in: the account is cleared, then the logout action
        // goes out on RxBus. Idling the main looper lets subscribers handle it before the next
        // test.
        AppUserManager.getInstance().setCurrentAccount(null);
        RxBus.getInstance().post(new Intent("com.norrenia.core.Util.platform.logout"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void communityTabListsColumnsAndHotThreads() throws Exception {
        Activity tab = openCommunityTab();

        // The feed loads asynchronously, so the wait is on a feed item; the tab labels are then
        // checked without waiting.
        waitFor(() -> shown(tab, "张坝桂圆林的早晨"));
        assertTrue(shown(tab, "热门") && shown(tab, "关注") && shown(tab, "栏目"));
        // the strip of choice columns above the hot feed
        assertTrue(shown(tab, "泸州问政") && shown(tab, "城市随手拍"));
    }

    @Test
    public void aThreadOpenedFromTheFeedOrItsBannerShowsItsBodyAndReplies() throws Exception {
        Activity main = AppLauncher.launchMainScreen();
        MineTabSupport.click(main, "泸州圈");
        waitFor(() -> shown(main, "张坝桂圆林的早晨"));

        findText(main.getWindow().getDecorView(), "张坝桂圆林的早晨").performClick();
        // getNextStartedActivity consumes the recorded intent, so the banner's start below is the
        // next one recorded.
        Activity fromFeed = start(shadowOf(main).getNextStartedActivity());
        // the announcement banner's notice links the same thread (fetched first)
        ViewGroup banner = main.findViewById(R.id.banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // peek does not consume the intent, so the following get still returns it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity fromBanner = start(shadowOf(main).getNextStartedActivity());

        // Both entry points must open the same page type with the thread's author, title and both
        // replies.
        for (Activity detail : Arrays.asList(fromFeed, fromBanner)) {
            assertTrue(detail instanceof CircleDetailActivity);
            waitFor(() -> shown(detail, "城市观察员") && shown(detail, "张坝桂圆林的早晨")
                    && shown(detail, "真美！") && shown(detail, "周末去看看"));
        }
    }

    @Test
    public void aPostedReplyShowsUnderTheThread() throws Exception {
        signIn();
        Activity detail = openThread(101);
        waitFor(() -> shown(detail, "真美！"));

        // Opens the reply popup that sendInReplyWindow waits for.
        detail.findViewById(R.id.cvideo_bottom_commend).performClick();
        sendInReplyWindow("我也去过，很美");

        waitFor(() -> shown(detail, "我也去过，很美"));
        // Checked only after the reply is listed, so the latest toast is the one from sending.
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());

        // the user centre's "my comments" page lists it too
        Activity mine = host(RouteCenter.serviceAccountRouter().getMyCommentReplyFragment().getClass().getName(), null);
        waitFor(() -> shown(mine, "我也去过，很美"));
    }

    @Test
    public void theDeleteQuestionForMyReplyIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        signIn();
        Activity detail = openThread(101);
        waitFor(() -> shown(detail, "真美！"));
        detail.findViewById(R.id.cvideo_bottom_commend).performClick();
        sendInReplyWindow("桂圆熟了再去");
        Activity mine = host(RouteCenter.serviceAccountRouter().getMyCommentReplyFragment().getClass().getName(), null);
        waitFor(() -> shown(mine, "桂圆熟了再去"));

        // rowOf climbs from the matched text to its list row, so the delete button pressed belongs
        // to that reply.
        rowOf(findText(mine.getWindow().getDecorView(), "桂圆熟了再去")).findViewById(R.id.my_comments_delete).performClick();
        AppLauncher.settle();
        // Index 0 is the "my comments" host, the last screen started.
        SCREENS.get(0).recreate(); // a rotation
        AppLauncher.settle();

        // The latest dialog after recreation must be showing with the delete question's title.
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertEquals("确定删除此内容吗?", ((TextView) question.findViewById(R.id.cms_delete_dialog_title)).getText().toString());
        // the later tests begin without this reply (its delete callback is not kept across the rotation)
        server.store.remove("community_replies", "content", "桂圆熟了再去");
    }

    @Test
    public void replyingInAReplysPageShowsUnderThatReply() throws Exception {
        signIn();
        Activity detail = openThread(101);
        waitFor(() -> shown(detail, "真美！"));

        // Tapping the reply's row opens that reply's own page.
        rowOf(findText(detail.getWindow().getDecorView(), "真美！")).performClick();
        Activity answer = start(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> shown(answer, "欢迎来玩"));

        // The reply button is looked up inside the row holding "欢迎来玩", so the answer goes to that
        // reply.
        rowOf(findText(answer.getWindow().getDecorView(), "欢迎来玩")).findViewById(R.id.text_reply).performClick();
        sendInReplyWindow("好的，周末见");

        // The new reply is shown along with the quoted parent in the "@author:content" form.
        waitFor(() -> shown(answer, "好的，周末见") && shown(answer, "@城市观察员:欢迎来玩"));
    }

    @Test
    public void aParentColumnShowsATabPerChildColumn() throws Exception {
        Activity tab = openCommunityTab();
        waitFor(() -> shown(tab, "生活圈"));

        rowOf(findText(tab.getWindow().getDecorView(), "生活圈")).performClick();
        Activity column = start(shadowOf(tab).getNextStartedActivity());

        // A parent column opens the nested list page, with one tab per child column and a child's
        // thread.
        assertTrue(column instanceof NestContentListActivity);
        waitFor(() -> shown(column, "美食") && shown(column, "旅游") && shown(column, "泸州白糕哪家强"));
    }

    @Test
    public void aCollectedThreadShowsInMyFavourites() throws Exception {
        signIn();
        Activity detail = openThread(103);
        waitFor(() -> shown(detail, "泸州白糕哪家强"));

        detail.findViewById(R.id.image_collect).performClick();
        // Waits on the stored favourite so the favourites page below is opened after the collect
        // request is saved.
        waitFor(() -> server.store.where("favorites", "item_id", 103).size() == 1);

        Activity favourites = host(RouteCenter.serviceAccountRouter().getCollectsFragment().getClass().getName(), null);
        waitFor(() -> shown(favourites, "泸州白糕哪家强"));
    }

    @Test
    public void likingAThreadAndFollowingItsAuthorChangeTheirState() throws Exception {
        signIn();
        Activity detail = openThread(103);
        waitFor(() -> shown(detail, "泸州白糕哪家强"));
        // the likers page (the second tab)
        findText(detail.findViewById(R.id.tab_layout), "点赞").performClick();
        // Before the like, the likers tab lists another user but not the signed-in one.
        waitFor(() -> shown(detail, "爱旅行"));
        assertFalse(shown(detail, "演示用户"));

        detail.findViewById(R.id.dianzan).performClick();
        // the likers page lists the demo user
        waitFor(() -> shown(detail, "演示用户"));
        ImageView like = detail.findViewById(R.id.dianzan);
        // The like button must have switched to the completed drawable resource.
        assertEquals(R.drawable.ic_dianzan_complete, shadowOf(like.getDrawable()).getCreatedFromResId());
        // User 1 is the account signIn sets up, so the like row must belong to it.
        assertTrue(hasRow("community_thread_likes", "thread_id", 103, 1));

        findText(detail.getWindow().getDecorView(), "关注").performClick();
        waitFor(() -> shown(detail, "已关注"));
        assertTrue(hasRow("follows", "followed_id", 2, 1));
    }

    @Test
    public void likeAndCollectTappedBeforeTheThreadHasLoadedLeaveItOpen() throws Exception {
        signIn();
        // Only created, not started, so the taps below happen before the thread's data arrives. It
        // is added to SCREENS so tearDown still destroys it.
        ActivityController<CircleDetailActivity> screen = Robolectric.buildActivity(CircleDetailActivity.class, threadIntent(103)).create();
        SCREENS.add(0, screen);
        Activity detail = screen.get();

        // the thread's answer is not back yet
        detail.findViewById(R.id.dianzan).performClick();
        detail.findViewById(R.id.image_collect).performClick();
        // The rest of the lifecycle runs after the early taps.
        screen.start().resume().visible();
        waitFor(() -> shown(detail, "泸州白糕哪家强"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aReplysPageShowsAReplyEditedByANamedEditor() throws Exception {
        // The finally block removes the added property again so later tests see reply 211 without
        // it.
        JsonObject edited = server.store.find("community_replies", "id", 211);
        edited.addProperty("last_editor_name", "guancha");
        try {
            Activity detail = openThread(101);
            waitFor(() -> shown(detail, "真美！"));

            rowOf(findText(detail.getWindow().getDecorView(), "真美！")).performClick();
            Activity answer = start(shadowOf(detail).getNextStartedActivity());

            waitFor(() -> shown(answer, "欢迎来玩"));
        } finally {
            edited.remove("last_editor_name");
        }
    }

    @Test
    public void aThreadFavouritedInAColumnFeedIsUnfavouritedByTheNextTap() throws Exception {
        signIn();
        Bundle column = new Bundle();
        // Passed to CommunityFragment as an argument through host's extras.
        column.putLong("type", 2);
        Activity feed = host(CommunityFragment.class.getName(), column);
        waitFor(() -> shown(feed, "张坝桂圆林的早晨"));

        ImageView favourite = feed.findViewById(R.id.comnity_item_favority);
        favourite.performClick();
        // the second tap comes as soon as the first is done, before the feed is fetched again
        for (int i = 0; i < 500 && !"收藏成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // Polls up to 500 times at 10 ms, idling the main looper, until the favourite-success
            // toast shows, then taps again at once.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        favourite.performClick();
        AppLauncher.settle();

        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // The first feed item is thread 101; after the second tap user 1 must have no favourite
        // row for it.
        assertFalse(hasRow("favorites", "item_id", 101, 1));
    }

    @Test
    public void aThreadsAuthorTappedToFollowTwiceQuicklyStaysFollowed() throws Exception {
        signIn();
        Activity detail = openThread(103);
        waitFor(() -> shown(detail, "泸州白糕哪家强"));

        TextView follow = detail.findViewById(R.id.follow);
        follow.performClick();
        // the second tap comes before the first answer is back
        shadowOf(Looper.getMainLooper()).idle();
        // Only the main looper was idled, so the first follow request may still be pending when
        // this tap comes.
        follow.performClick();
        AppLauncher.settle();

        // Exactly the rows that still exist are checked, so user 1 must still follow user 2 and
        // the label must read followed.
        assertTrue(hasRow("follows", "followed_id", 2, 1));
        assertEquals("已关注", follow.getText().toString());
        // the later tests begin with the author not followed
        server.store.table("follows").removeIf(row -> row.get("followed_id").getAsLong() == 2);
    }

    @Test
    public void theCommunityHomeShowsOnceAfterItsScreenIsRecreated() throws Exception {
        // Started directly, so its controller is SCREENS.get(0) for the recreate below.
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), ServiceMainActivity.class));
        waitFor(() -> shown(home, "张坝桂圆林的早晨"));

        // a rotation
        FragmentActivity again = (FragmentActivity) SCREENS.get(0).recreate().get();
        AppLauncher.settle();

        // Exactly one fragment carries ServiceMainFragment.TAG after recreation, and the feed
        // item's text appears once.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ServiceMainFragment.TAG.equals(f.getTag())).count());
        assertEquals(1, AppLauncher.textsOnScreen(again.getWindow().getDecorView()).stream()
                .filter(t -> t.contains("张坝桂圆林的早晨")).count());
    }

    @Test
    public void followingAColumnIsKeptPerUser() throws Exception {
        signIn();
        Activity column = openColumn(5);
        // The follower count reads zero before the tap.
        waitFor(() -> shown(column, "尧坝古镇一日游攻略") && shown(column, "0人关注"));

        column.findViewById(R.id.follow).performClick();

        waitFor(() -> shown(column, "1人关注"));
        assertEquals("已关注", ((TextView) column.findViewById(R.id.follow)).getText().toString());
        // The follow row is stored for user 1 only, not for user 2.
        assertTrue(hasRow("community_column_follows", "column_id", 5, 1));
        assertFalse(hasRow("community_column_follows", "column_id", 5, 2));
    }

    @Test
    public void aPostWithAPictureShowsInTheColumnAndInSearch() throws Exception {
        signIn();
        Activity column = openColumn(2);
        waitFor(() -> shown(column, "张坝桂圆林的早晨"));

        // Opens the publish page for this column.
        column.findViewById(R.id.image_and_text).performClick();
        Activity publish = start(shadowOf(column).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.commit_content_edt)).setText("钟鼓楼夜景随手拍");
        GridView grid = publish.findViewById(R.id.fileup_imgs_gridview);
        // Clicking grid position 0 opens the picture source popup.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        findText(latestPopup().getContentView(), "从相册选择").performClick();
        pickPicture(publish);
        // The grid has two entries after a single picture is picked.
        assertEquals(2, grid.getAdapter().getCount());

        publish.findViewById(R.id.commonity_publish_btn).performClick();

        waitFor(() -> shown(column, "钟鼓楼夜景随手拍"));
        JsonObject post = server.store.find("community_threads", "content", "钟鼓楼夜景随手拍");
        // The stored thread has one attachment and belongs to column 2, the column it was posted
        // from.
        assertEquals(1, post.getAsJsonArray("attachments").size());
        assertEquals(2, post.get("column_id").getAsLong());

        // "钟鼓楼" is a substring of the post's text, so the search must find it.
        Fragment search = RouteCenter.serviceAccountRouter().getSearchFragment("钟鼓楼", 0);
        Activity results = host(search.getClass().getName(), search.getArguments());
        waitFor(() -> shown(results, "钟鼓楼夜景随手拍"));
    }

    // ---- helpers

    /** Hosts the community tab's fragment the way the LUZHOU main screen gets it. */
    static Activity openCommunityTab() throws Exception {
        // Only the fragment's class is used; host builds a new instance by name.
        Fragment tab = RouteCenter.serviceAccountRouter().getServiceMainFragment();
        return host(tab.getClass().getName(), null);
    }

    /** A thread's page the way the message centre and deep links open it. */
    static Activity openThread(long id) throws Exception {
        return start(threadIntent(id));
    }

    /** The intent the thread navigation starts once it has fetched the thread. */
    private static Intent threadIntent(long id) throws Exception {
        // The navigation fetches the thread first and then starts the page from the application.
        // The intent is therefore polled on the application's shadow: peek to wait, get to consume
        // it.
        RouteCenter.serviceAccountRouter().navigationContentDetails(RuntimeEnvironment.getApplication(), id);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A column's page the way the column grids open it (after the module has cached the columns). */
    static Activity openColumn(long id) throws Exception {
        // Waits until the column cache holds the id; the started intent is then read right away
        // without polling.
        waitFor(() -> ColumnCacheManager.findColumn(id) != null);
        RouteCenter.serviceAccountRouter().navigationContentListActivity(RuntimeEnvironment.getApplication(), id);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Wraps any fragment, by class name, in DefaultFragmentActivity; null arguments add no extras.
     */
    static Activity host(String fragmentName, Bundle arguments) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultFragmentActivity.class);
        // Arguments go in before the fragment name, so that key always ends up holding
        // fragmentName.
        if (arguments != null) intent.putExtras(arguments);
        intent.putExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME, fragmentName);
        return start(intent);
    }

    /**
     * The intent must name an explicit component, since its class name is loaded to build the
     * activity.
     */
    static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and visible before the screen is recorded and settled.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(0, screen);
        AppLauncher.settle();
        return screen.get();
    }

    /** Signs in as the seeded demo user the way the login module finishes a login. */
    public static void signIn() {
        // The user id 1 here is the userId that the hasRow checks look for.
        Account account = GsonUtil.json2obj("{\"token\":\"demo-token\",\"user\":{\"id\":1,\"username\":\"demo\","
                + "\"nickname\":\"演示用户\",\"phone_number\":\"13800000000\"}}", Account.class);
        AppUserManager.getInstance().setCurrentAccount(account);
        // Posted on RxBus like a finished login, and the main looper is idled so subscribers
        // refresh before the test continues.
        RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row holding the view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The view must sit inside a RecyclerView item, because the loop only stops at a child of
        // a RecyclerView.
        return view;
    }

    static PopupWindow latestPopup() {
        // Returns null until some popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types into the reply window that is showing and sends it. */
    static void sendInReplyWindow(String text) throws InterruptedException {
        // Waits for the latest popup to be showing before typing into it.
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        View window = latestPopup().getContentView();
        ((EditText) window.findViewById(R.id.commend_input)).setText(text);
        window.findViewById(R.id.commend_send).performClick();
    }

    /** Answers the gallery the publish page opened with one picture. */
    static void pickPicture(Activity activity) throws Exception {
        // Registers the decoded PNG bytes under a content URI. It then answers the pending
        // startActivityForResult with RESULT_OK and that URI as data, and idles so the page
        // handles the result.
        Uri picture = Uri.parse("content://com.example.gallery/photos/photo.png");
        byte[] png = Base64.getDecoder().decode(PNG);
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(pick);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean hasRow(String table, String field, long value, long userId) {
        return StubServer.start().store.where(table, field, value).stream()
                .anyMatch(row -> row.get("user_id").getAsLong() == userId);
    }

    /**
     * Base64 text of the picture bytes that pickPicture registers.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPwWR+AFTEMLQkAVKhSwYIojREAAAAASUVORK5CYII=";

    /**
     * Runs at most 100 rounds of 100 frames plus 50 ms. The final assertion checks once more, so a
     * condition met after the last round still passes.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppLauncher.frames(100);
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * Matches by substring against every text under the decor view.
     */
    static boolean shown(Activity activity, String text) {
        return AppLauncher.textsOnScreen(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Searches depth first in child order and skips views that are not VISIBLE along with their
     * children. Returns null when nothing matches, so callers that click the result fail with a
     * NullPointerException.
     */
    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
