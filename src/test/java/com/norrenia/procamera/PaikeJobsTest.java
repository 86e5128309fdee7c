/*
 * Drives the short-video screens in Robolectric against a StubServer: fragments run in
 * DefaultFragmentActivity, found by class name, and detail pages start from the intents the
 * procamera router records on the application. Tests sign in through MineTabSupport where needed,
 * tap through the screens and check the texts, toasts, dialogs, request log and store rows that
 * result. The waitFor here advances the main looper in 100 ms steps with short real sleeps, up to
 * a hundred rounds. Two tests point a base URL at an address the server doesn't serve to make a
 * load-more fail, then restore it.
 */
package com.norrenia.procamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.http.manage.RxUrlManager;
import com.google.gson.JsonObject;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.lzcms.liveroom.ui.fragment.LiveServiceFragmentTest;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.procamera.entity.ContentModel;
import com.norrenia.procamera.ui.adapter.PaikeIndexGridAdapter;
import com.norrenia.procamera.ui.fragment.PaikeColumnInfoListFragment;
import com.norrenia.procamera.ui.fragment.PaikePublishFragment;
import com.norrenia.procamera.ui.fragment.SearchPaikeFragment;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The short-video jobs from their entries (IProcameraService, the publish page the camera opens)
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class PaikeJobsTest {

    /**
     * Fresh for each test; its log and store back the assertions.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // Clears any account a test signed in, so the next test starts signed out.
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void videoHomeListsActivitiesAndVideos() throws Exception {
        Fragment home = RouteCenter.procameraRouter().paikeActHomeFragment(true, false, false);
        // Hosted the way the router builds it: the fragment's class name plus its own arguments.
        Activity activity = host(home.getClass().getName(), home.getArguments());

        // Waits for both a video title and an activity name, since the two parts load separately.
        waitFor(() -> shown(activity, "春笋炒腊肉") && shown(activity, "家乡美食"));
        assertTrue(shown(activity, "春日随手拍") && shown(activity, "江边的樱花开了"));
    }

    @Test
    public void activityDetailShowsItsRankingHeader() throws Exception {
        RouteCenter.procameraRouter().navigationPaiKeInfo(RuntimeEnvironment.getApplication(), 31);
        // The router started from the application context, so the recorded intent comes from the
        // application's shadow.
        Activity detail = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // newest first: the three newest head the page, the rest fill the grid
        waitFor(() -> text(detail, R.id.paike_info_text1).equals("春笋炒腊肉"));
        assertEquals("雨后的老街", text(detail, R.id.paike_info_text2));
        assertEquals("清晨的菜市场", text(detail, R.id.paike_info_text3));
        // The total counts all five videos of activity 31.
        assertEquals("视频:5", text(detail, R.id.paike_info_total_video));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.paike_ranking_ll1).getVisibility());

        // the ranking tab puts the most liked first
        detail.findViewById(R.id.paike_info_paiming_ll).performClick();
        waitFor(() -> text(detail, R.id.paike_info_text1).equals("公园里放风筝"));
        // The like count shows with its unit.
        assertEquals("30赞", text(detail, R.id.paike_info_zan1));
    }

    @Test
    public void aVideosCommentsListAndAPostedCommentAppears() throws Exception {
        MineTabSupport.signIn();
        Activity video = openVideo(301);

        // Tapping the comment count opens the comment popup.
        video.findViewById(R.id.act_commend_num_txt).performClick();
        // Checks for a popup before reading its content.
        waitFor(() -> popup() != null && shownIn(popup().getContentView(), "太美了！"));

        // Held once, because later popups would change what popup() returns.
        View window = popup().getContentView();
        ((EditText) window.findViewById(R.id.pop_commend_list_layout_input)).setText("樱花季又到了");
        window.findViewById(R.id.pop_commend_list_layout_publish).performClick();

        // sent: the input is cleared and the reloaded list shows it
        waitFor(() -> text(window, R.id.pop_commend_list_layout_input).isEmpty() && shownIn(window, "樱花季又到了"));
        assertEquals("发表评论成功", ShadowToast.getTextOfLatestToast());
        // The comment was stored as well as shown.
        assertNotNull(server.store.find("paike_comments", "text", "樱花季又到了"));
    }

    @Test
    public void favouritingAVideoShowsItInMyFavourites() throws Exception {
        MineTabSupport.signIn();
        Activity video = openVideo(302);

        video.findViewById(R.id.act_item_fav).performClick();
        // Waits for a favourites row for user 201 and content 302 with source paike.
        waitFor(() -> favourite(201, 302));

        // 我的 → 收藏, its 拍客 tab
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "收藏");
        // The favourites page is the activity the mine tab starts next.
        Activity favourites = MineTabSupport.next(main);
        MineTabSupport.click(favourites, "拍客");
        waitFor(() -> shown(favourites, "公园里放风筝"));
    }

    @Test
    public void favouriteStaysUsableAfterATapWhileSignedOut() throws Exception {
        // No sign-in, so the tap happens while signed out.
        Activity video = openVideo(302);
        View favourite = video.findViewById(R.id.act_item_fav);

        favourite.performClick();
        AppLauncher.settle();
        // The button stays enabled after the tap.
        assertTrue(favourite.isEnabled());
    }

    @Test
    public void publishingAVideoWithACoverListsItInTheActivity() throws Exception {
        MineTabSupport.signIn();
        Activity publish = openPublish(31);
        // The title input only becomes visible once the activity and its category have loaded.
        waitFor(() -> shown(publish, "春日随手拍") && shown(publish, "风景")
                && publish.findViewById(R.id.paike_publish_input_title).getVisibility() == View.VISIBLE);

        publish.findViewById(R.id.paike_publish_check_cover).performClick();
        // The cover button started a gallery pick, and this answers it with one picture.
        pickPicture(publish);
        ((EditText) publish.findViewById(R.id.edit_pub_title)).setText("河滨步道的早晨");
        // Starts the upload of the video and cover, then the publish.
        publish.findViewById(R.id.file_up_btn).performClick();

        // Waits for the result dialog that carries the ok button, not just any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.upload_result_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_result_ok).performClick();
        // Confirming the result closes the publish page.
        assertTrue(publish.isFinishing());

        JsonObject content = server.store.find("paike_contents", "title", "河滨步道的早晨");
        // The stored cover URL points at the uploads path, so the picture was uploaded.
        assertTrue(content.get("cover_url").getAsString().contains("/community/uploads/"));
        RouteCenter.procameraRouter().navigationPaiKeInfo(RuntimeEnvironment.getApplication(), 31);
        Activity detail = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Newest first, so the new video heads activity 31's detail page.
        waitFor(() -> text(detail, R.id.paike_info_text1).equals("河滨步道的早晨"));
    }

    @Test
    public void publishingWithoutATitleSendsNothing() throws Exception {
        MineTabSupport.signIn();
        Activity publish = openPublish(31);
        waitFor(() -> shown(publish, "春日随手拍") && shown(publish, "风景")
                && publish.findViewById(R.id.paike_publish_input_title).getVisibility() == View.VISIBLE);

        // Only requests logged after this point count.
        int requests = server.log.size();
        publish.findViewById(R.id.file_up_btn).performClick();
        AppLauncher.settle();

        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // No upload request was made once the title check failed.
        assertFalse(server.log.subList(requests, server.log.size()).stream().anyMatch(r -> r.contains("uploader")));
    }

    @Test
    public void aSearchRefreshThatFindsNothingEndsTheRefresh() throws Exception {
        // A query that matches nothing, so the empty layout shows.
        Fragment search = SearchPaikeFragment.newInstance(false, "没有这个视频", 0);
        Activity results = host(search.getClass().getName(), search.getArguments());
        waitFor(() -> results.findViewById(R.id.search_paike_empty_layout).getVisibility() == View.VISIBLE);

        SmartRefreshLayout refresh = results.findViewById(R.id.smart_refresh_layout);
        // autoRefresh returns true only when a refresh starts.
        assertTrue(refresh.autoRefresh());
        AppLauncher.settle();

        // finished: the next pull starts a new refresh
        assertTrue(refresh.autoRefresh());
        // The empty layout stays shown after the empty refresh.
        assertEquals(View.VISIBLE, results.findViewById(R.id.search_paike_empty_layout).getVisibility());
    }

    @Test
    public void aFurtherPageIsAnnouncedAsInsertedRows() throws Exception {
        Activity column = host(PaikeColumnInfoListFragment.class.getName(), PaikeColumnInfoListFragment.newInstance(31).getArguments());
        RecyclerView grid = column.findViewById(R.id.paike_column_info_list_recycle);
        // The column has loaded at least one page.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        BaseRecyclerViewDataAdapter<ContentModel> columnAdapter = (BaseRecyclerViewDataAdapter<ContentModel>) grid.getAdapter();
        List<ContentModel> page = new ArrayList<>(columnAdapter.getData());
        // An index adapter filled with the same page; false means replace, so it starts with the
        // page and no insert is announced.
        PaikeIndexGridAdapter indexAdapter = new PaikeIndexGridAdapter(column, true, false);
        indexAdapter.update(new ArrayList<>(page), false);

        for (BaseRecyclerViewDataAdapter<ContentModel> adapter : Arrays.asList(columnAdapter, indexAdapter)) {
            List<Integer> inserted = new ArrayList<>();
            // Records each insert as start position and count.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    inserted.addAll(Arrays.asList(positionStart, itemCount));
                }
            });
            // Appending the same page again to a list of n rows should announce n rows inserted at
            // position n; with six rows that is [6, 6].
            adapter.update(new ArrayList<>(page), true);
            assertEquals(Arrays.asList(page.size(), page.size()), inserted);
        }
    }

    @Test
    public void aFailedCommentLoadMoreEndsAndAsksForTheSamePageAgain() throws Exception {
        Activity video = openVideo(301);
        video.findViewById(R.id.act_commend_num_txt).performClick();
        waitFor(() -> popup() != null && shownIn(popup().getContentView(), "太美了！"));
        SmartRefreshLayout refresh = popup().getContentView().findViewById(R.id.smart_refresh_layout);

        // Saved so the finally block can restore the base URL.
        String paike = RxUrlManager.getInstance().getUrlByKey("BASE_URL_PAIKE");
        try {
            RxUrlManager.getInstance().addUrl("BASE_URL_PAIKE", "http://localhost:9/"); // the server can't be reached
            LiveServiceFragmentTest.pullUp(refresh);
            // The pull-up started a load-more.
            assertTrue(refresh.isLoading());
            // The failed load-more must end the loading state.
            waitFor(() -> !refresh.isLoading());
        } finally {
            RxUrlManager.getInstance().addUrl("BASE_URL_PAIKE", paike);
        }
        // The next pull's requests start after this log position.
        int logged = server.log.size();

        LiveServiceFragmentTest.pullUp(refresh);
        // The retry asks again for page 2 of the root comments, matched as a whole parameter.
        waitFor(() -> server.log.subList(logged, server.log.size()).stream()
                .anyMatch(r -> r.contains("/contents/301/root-comments?") && r.matches(".*[?&]page=2(&.*)?")));
    }

    // ---- helpers

    private static Activity openVideo(long id) throws Exception {
        RouteCenter.procameraRouter().navigationPaikeDetailFrag(RuntimeEnvironment.getApplication(), id);
        Activity video = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A non-empty description shows the detail has loaded.
        waitFor(() -> !text(video, R.id.act_des_txt).isEmpty());
        return video;
    }

    /** The publish page as the camera opens it after recording: the activity and the video file. */
    private static Activity openPublish(long activityId) throws Exception {
        // A small file in the cache, so the publish page gets a path that exists.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Bundle args = new Bundle();
        // The publish fragment reads the activity from id and the recording from path.
        args.putLong("id", activityId);
        args.putString("path", video.getAbsolutePath());
        return host(PaikePublishFragment.class.getName(), args);
    }

    private static Activity host(String fragmentName, Bundle arguments) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultFragmentActivity.class);
        // Arguments may be null; the fragment name is always set.
        if (arguments != null) intent.putExtras(arguments);
        intent.putExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME, fragmentName);
        // AppLauncher.start builds and shows the activity from the intent.
        return AppLauncher.start(intent);
    }

    /** Answers the gallery the publish page opened with one picture. */
    private static void pickPicture(Activity activity) throws Exception {
        Uri picture = Uri.parse("content://com.example.gallery/photos/cover.png");
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPwWR+AFTEMLQkAVKhSwYIojREAAAAASUVORK5CYII=");
        // Registers the picture's bytes, so reading this content URI returns them.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Fails if the page did not start an activity for a result.
        assertNotNull(pick);
        // Answers the pick with RESULT_OK and the picture's URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Runs the result handling queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean favourite(long userId, long contentId) {
        // True if any of the user's favourites has source paike and this content id, compared as
        // strings.
        return server.store.where("favorites", "user_id", userId).stream()
                .anyMatch(f -> f.get("item_source").getAsString().equals("paike") && f.get("item_id").getAsString().equals(String.valueOf(contentId)));
    }

    private static PopupWindow popup() {
        // The newest popup Robolectric recorded, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper by 100 ms and then sleeps 50 ms in real time, so
        // work off the main thread can progress; that is at most ten seconds of looper time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the view is not a TextView, or a NullPointerException
        // if no view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, String text) {
        return shownIn(activity.getWindow().getDecorView(), text);
    }

    private static boolean shownIn(View view, String text) {
        // A substring match, so a longer text containing the string counts as shown.
        return AppLauncher.textsOnScreen(view).stream().anyMatch(t -> t.contains(text));
    }
}
