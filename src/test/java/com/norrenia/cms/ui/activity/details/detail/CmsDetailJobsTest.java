/*
 * Robolectric tests drive the CMS detail screen and related pages end to end. Most open an article
 * from the home tab's first list, then post, like, favourite or delete comments, change the text
 * size, or use the browse history, search, revelations and quick contributions. Results are
 * checked on screen and in StubServer's store and log. waitFor idles the main looper in 100 ms
 * steps up to 100 times, and most helpers find views by walking the view tree. signOut clears the
 * account after each test so that no signed-in state carries over.
 */
package com.norrenia.cms.ui.activity.details.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.comment.CmsDetailReplayRecyclerAdapter;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.cms.ui.fragment.browse.DeleteHintDialog;
import com.norrenia.cms.ui.fragment.collection.CollectionCmsListFragment;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.serviceaccounts.CommunityJobsTest;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The CMS content detail jobs of the LUZHOU build (CmsDetailActivity), each from an item of the home
 * tab's list (or from the user centre's entries of ICmsService), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsDetailJobsTest {

    /**
     * Assertions read this server's store for saved data and its log for requests made.
     */
    private final StubServer server = StubServer.start();

    @After
    public void signOut() {
        // Without this, a signed-in user would carry into the next test and break the guest-like
        // test.
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void anArticleOpenedFromTheListShowsItsTitleAndBody() throws Exception {
        Activity detail = openFromHomeList("市委召开全会部署年度工作");

        // The title view can contain line breaks, so they are removed before comparing.
        assertEquals("市委召开全会部署年度工作", text(detail, R.id.TvTitle).replace("\n", ""));
        WebView body = webView(detail.findViewById(R.id.webContainer));
        // The body is loaded with loadDataWithBaseURL, with the content wrapped in a content div,
        // so the HTML string itself is checked.
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<div class=\"content\"><p>市委召开全会部署年度工作</p></div>"));
        // the seeded comment of this content is listed under the body
        assertTrue(commentTexts(detail).contains("期待新一年的发展"));
    }

    @Test
    public void onOtherBuildsAnArticleOpensAndReadAloudWithoutTheVendorsKeysEndsInItsError() throws Exception {
        // Switching the build app name makes the detail run that build's path. The read-aloud
        // engine then fails and logs its error under TTSREAD.
        AppBuildManager.getInstance().setBuildApk(BuildApk.WENSHAN.getAppName());
        Activity main = AppLauncher.launchMainScreen();
        CmsDetailActivity.startAct(main, false, 201);
        Activity detail = AppLauncher.start(shadowOf(main).getNextStartedActivity());
        waitFor(() -> !text(detail, R.id.TvTitle).isEmpty());
        waitFor(() -> commentTexts(detail).contains("期待新一年的发展"));

        // the page hands over its text, then the listen button is tapped
        WebView body = webView(detail.findViewById(R.id.webContainer));
        ((CmsDetailActivity.JavascriptInterface) shadowOf(body).getJavascriptInterface("AndroidNative")).getWebInnerText("市委召开全会部署年度工作");
        AppLauncher.settle();
        detail.findViewById(R.id.TopListener).performClick();
        AppLauncher.settle();
        assertTrue(ShadowLog.getLogsForTag("TTSREAD").stream().anyMatch(l -> l.msg.contains("onError == a0")));
    }

    @Test
    public void aPostedCommentIsListed() throws Exception {
        MineTabSupport.signIn();
        Activity detail = openFromHomeList("市委召开全会部署年度工作");

        detail.findViewById(R.id.tvComment).performClick();
        View box = popup().getContentView();
        ((EditText) box.findViewById(R.id.commend_input)).setText("会议精神要落到实处");
        // Sending posts to the server; the comment list updates only after the reply arrives,
        // hence the waitFor below.
        box.findViewById(R.id.commend_send).performClick();

        waitFor(() -> commentTexts(detail).contains("会议精神要落到实处"));
        assertEquals("发表评论成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.find("cms_comments", "text", "会议精神要落到实处"));
    }

    @Test
    public void likeAndUnlikeChangeTheCount() throws Exception {
        MineTabSupport.signIn();
        // under 100, so the count is shown as it is ("99+" above)
        server.store.find("cms_contents", "id", 201).addProperty("like_count", 41);
        Activity detail = openFromHomeList("市委召开全会部署年度工作");
        // Matches the like_count set on the stored content above.
        long before = 41;
        assertEquals("41", text(detail, R.id.prise_numbertxt));

        detail.findViewById(R.id.imgPrise).performClick();
        // The count changes only after the server replies, so each step waits for the shown text
        // before checking the store.
        waitFor(() -> text(detail, R.id.prise_numbertxt).equals(String.valueOf(before + 1)));
        assertEquals(before + 1, server.store.find("cms_contents", "id", 201).get("like_count").getAsLong());

        detail.findViewById(R.id.imgPrise).performClick();
        waitFor(() -> text(detail, R.id.prise_numbertxt).equals(String.valueOf(before)));
        assertEquals(before, server.store.find("cms_contents", "id", 201).get("like_count").getAsLong());
    }

    @Test
    public void signingInFromAnOpenArticleReappliesTheLikeAndReloadsTheComments() throws Exception {
        server.store.find("cms_contents", "id", 201).addProperty("like_count", 41);
        Activity detail = openFromHomeList("市委召开全会部署年度工作");
        // a guest's like is kept on the device only
        detail.findViewById(R.id.imgPrise).performClick();
        assertEquals("42", text(detail, R.id.prise_numbertxt));

        detail.findViewById(R.id.imgFavorite).performClick();
        // Favouriting as a guest shows a dialog, and its phone button starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_btn).performClick();
        Activity login = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.login_phone_edt)).setText("13900000001");
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText("123456");
        // The log is cleared so that the check below can only see requests made after signing in.
        server.log.clear();
        MineTabSupport.click(login, "登录");

        // After sign-in the first page of 20 comments is requested again. The shown count returns
        // to 41, the server's value, because the guest's like was never sent.
        waitFor(() -> server.log.contains("GET /cms/public/contents/201/root-comments?page=1&size=20"));
        assertEquals("41", text(detail, R.id.prise_numbertxt));
    }

    @Test
    public void aFavouriteShowsInMyCollection() throws Exception {
        MineTabSupport.signIn();
        Activity detail = openFromHomeList("市委召开全会部署年度工作");

        detail.findViewById(R.id.imgFavorite).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // The collection fragment comes from the router and is hosted by class name in
        // DefaultFragmentActivity.
        Fragment collection = RouteCenter.cmsRouter().routeCollectionListFragment();
        Activity mine = host(collection.getClass().getName());
        waitFor(() -> shown(mine, "市委召开全会部署年度工作"));
    }

    @Test
    public void aFavouriteTakenBackLeavesMyCollectionEmptyAfterARefresh() throws Exception {
        MineTabSupport.signIn();
        Activity detail = openFromHomeList("市委召开全会部署年度工作");
        detail.findViewById(R.id.imgFavorite).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity mine = host(RouteCenter.cmsRouter().routeCollectionListFragment().getClass().getName());
        waitFor(() -> shown(mine, "市委召开全会部署年度工作"));

        detail.findViewById(R.id.imgFavorite).performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        CollectionCmsListFragment collection = null;
        for (Fragment f : ((FragmentActivity) mine).getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectionCmsListFragment) collection = (CollectionCmsListFragment) f;
        }
        // A pull-to-refresh is simulated by calling onRefreshBegin with a null frame; the removal
        // is checked only after it.
        collection.onRefreshBegin(null);
        waitFor(() -> !shown(mine, "市委召开全会部署年度工作"));
    }

    @Test
    public void theBrowseHistoryListsWhatWasOpened() throws Exception {
        openFromHomeList("市委召开全会部署年度工作");

        RouteCenter.cmsRouter().routeCmsBrowse(RuntimeEnvironment.getApplication(), "浏览记录");
        Activity history = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> shown(history, "市委召开全会部署年度工作"));
    }

    @Test
    public void theBrowseHistoryDeleteQuestionIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        openFromHomeList("市委召开全会部署年度工作");
        RouteCenter.cmsRouter().routeCmsBrowse(RuntimeEnvironment.getApplication(), "浏览记录");
        ActivityController<WhiteTopBarActivity> history = Robolectric.buildActivity(WhiteTopBarActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> shown(history.get(), "市委召开全会部署年度工作"));
        // The top-bar right text, then text_clear, then text_delete lead to the DeleteHintDialog.
        history.get().getTopBarRightText().performClick();
        history.get().findViewById(R.id.text_clear).performClick();
        history.get().findViewById(R.id.text_delete).performClick();
        AppLauncher.settle();

        // recreate rebuilds the activity. The question must come back with its text, restored from
        // saved state rather than from the first instance.
        history.recreate();
        AppLauncher.settle();

        DeleteHintDialog question = null;
        for (Fragment f : history.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DeleteHintDialog) question = (DeleteHintDialog) f;
        }
        assertTrue(((TextView) question.getView().findViewById(R.id.tv_hint)).getText().toString().startsWith("确定删除"));
    }

    @Test
    public void theBrowseHistoryListsAColumnOpenedThroughItsId() throws Exception {
        // deep links and message clicks open a column by id
        AppLauncher.launchMainScreen();
        // Column 70 is opened by its id alone, and the history must still list it by its name.
        RouteCenter.cmsRouter().routeColumn(RuntimeEnvironment.getApplication(), 70);

        RouteCenter.cmsRouter().routeCmsBrowse(RuntimeEnvironment.getApplication(), "浏览记录");
        Activity history = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> shown(history, "彩票"));
    }

    @Test
    public void searchListsTheMatchingContents() throws Exception {
        Fragment search = RouteCenter.cmsRouter().getSearchListFragment("老窖");
        // The search fragment's arguments carry the keyword, so host copies them into the intent
        // extras.
        Activity results = host(search.getClass().getName(), search.getArguments());

        waitFor(() -> shown(results, "泸州老窖文化节开幕"));
        // A non-matching title must be absent, which shows the results are filtered rather than
        // the full list.
        assertFalse(shown(results, "市委召开全会部署年度工作"));
    }

    @Test
    public void aSubmittedRevelationIsListedAsWaiting() throws Exception {
        MineTabSupport.signIn();
        AppLauncher.launchMainScreen();
        RouteCenter.cmsRouter().routeBaoLiao(RuntimeEnvironment.getApplication());
        Activity publish = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.publish_body)).setText("路灯坏了");
        publish.findViewById(R.id.publish_submit).performClick();
        // isFinishing turning true shows the submit succeeded and the screen closed.
        waitFor(publish::isFinishing);

        RouteCenter.cmsRouter().routeMyRevelationFragment(RuntimeEnvironment.getApplication(), "我的爆料");
        Activity mine = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> shown(mine, "路灯坏了"));
        assertTrue(shown(mine, "待处理"));
    }

    @Test
    public void aRevelationMadeInTheAfternoonShowsItsTimeOnThe24HourClock() throws Exception {
        MineTabSupport.signIn();
        AppLauncher.launchMainScreen();
        RouteCenter.cmsRouter().routeBaoLiao(RuntimeEnvironment.getApplication());
        Activity publish = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.publish_body)).setText("路灯坏了");
        publish.findViewById(R.id.publish_submit).performClick();
        waitFor(publish::isFinishing);
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2025, Calendar.DECEMBER, 5, 15, 30, 0);
        // The server stores creation_time in seconds, hence the division by 1000. The list must
        // show 15:30 on a 24-hour clock, not 03:30.
        server.store.find("cms_revelations", "body", "路灯坏了").addProperty("creation_time", afternoon.getTimeInMillis() / 1000);

        RouteCenter.cmsRouter().routeMyRevelationFragment(RuntimeEnvironment.getApplication(), "我的爆料");
        Activity mine = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> shown(mine, "路灯坏了"));
        assertTrue(shown(mine, "2025-12-05 15:30"));
    }

    @Test
    public void aQuickContributionLeftWithBackBeforeItsReplyIsStoredWithoutACrash() throws Exception {
        CommunityJobsTest.signIn(); // the seeded demo user may contribute to column 2
        Activity main = AppLauncher.launchMainScreen();
        ContentCmsEntry entry = new ContentCmsEntry();
        entry.setType("contribute");
        NavigationManager.navigation(main, entry);
        ActivityController<WhiteTopBarActivity> words = Robolectric.buildActivity(WhiteTopBarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((EditText) words.get().findViewById(R.id.edit_words_title)).setText("江边步道开放");
        // The top-bar right text submits the contribution with the typed title.
        words.get().getTopBarRightText().performClick();

        // back before the reply is handed to the main thread
        words.get().onBackPressed();
        // The activity is destroyed before frames run, so the reply reaches a detached fragment.
        // The contribution must still be stored and nothing may throw.
        words.pause().stop().destroy();
        AppLauncher.settle();
        assertNotNull(server.store.find("cms_contributions", "title", "江边步道开放"));
    }

    // ---- rules the jobs rest on

    @Test
    public void aReplyOnACommentsPageIsListedThereAndTheDetailReloadsItsComments() throws Exception {
        MineTabSupport.signIn();
        Activity detail = openFromHomeList("市委召开全会部署年度工作");
        RecyclerView list = detail.findViewById(R.id.commentList);
        CmsDetailReplayRecyclerAdapter adapter = (CmsDetailReplayRecyclerAdapter) list.getAdapter();
        int row = commentTexts(detail).indexOf("期待新一年的发展");

        // action 0 of a comment row opens its reply page
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.replay_item_hor).performClick();
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity page = AppLauncher.start(open);
        page.findViewById(R.id.commend_page_write).performClick();
        View box = popup().getContentView();
        ((EditText) box.findViewById(R.id.commend_input)).setText("同感");
        box.findViewById(R.id.commend_send).performClick();
        waitFor(() -> shown(page, "同感"));
        // The reply page's own count shows 1 after sending.
        assertEquals("1回复", text(page, R.id.disclosure_replay_btn));

        // back hands "isChange" to the detail, which reloads: the comment now counts the reply
        page.onBackPressed();
        // The result is passed to the detail by hand, taken from the page's recorded result code
        // and intent.
        shadowOf(detail).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(() -> adapter.getData().stream().anyMatch(c -> c.getSub_comment_count() == 1));
    }

    @Test
    public void deletingOwnCommentRemovesItFromTheList() throws Exception {
        MineTabSupport.signIn();
        Activity detail = openFromHomeList("市委召开全会部署年度工作");
        detail.findViewById(R.id.tvComment).performClick();
        View box = popup().getContentView();
        ((EditText) box.findViewById(R.id.commend_input)).setText("写错了");
        box.findViewById(R.id.commend_send).performClick();
        waitFor(() -> commentTexts(detail).contains("写错了"));

        RecyclerView list = detail.findViewById(R.id.commentList);
        // The row's operation button opens a popup. There, 删除 is chosen, and text_sure in the next
        // popup confirms.
        list.findViewHolderForAdapterPosition(commentTexts(detail).indexOf("写错了")).itemView.findViewById(R.id.commend_oper_btn).performClick();
        clickText(popup().getContentView(), "删除");
        popup().getContentView().findViewById(R.id.text_sure).performClick();

        waitFor(() -> !commentTexts(detail).contains("写错了"));
        // find returning null shows the server deleted the comment, not only the list.
        assertEquals(null, server.store.find("cms_comments", "text", "写错了"));
    }

    @Test
    public void theTextSizeStepsStopAt100And140() throws Exception {
        Activity detail = openFromHomeList("市委召开全会部署年度工作");
        android.webkit.WebSettings settings = webView(detail.findViewById(R.id.webContainer)).getSettings();
        // The zoom starts at 100.
        assertEquals(100, settings.getTextZoom());

        detail.findViewById(R.id.TopMore).performClick();
        popup().getContentView().findViewById(R.id.text_front).performClick();
        View sizes = popup().getContentView();
        // Four larger steps of 10 give 110, 120, 130 and 140. A fifth step leaves the zoom at 140
        // and shows the maximum toast.
        for (int zoom = 110; zoom <= 140; zoom += 10) {
            sizes.findViewById(R.id.front_text_large).performClick();
            assertEquals(zoom, settings.getTextZoom());
        }
        sizes.findViewById(R.id.front_text_large).performClick();
        assertEquals("已经是最大字号", ShadowToast.getTextOfLatestToast());
        assertEquals(140, settings.getTextZoom());

        // Four smaller steps give 130, 120, 110 and 100. One more leaves the zoom at 100 and shows
        // the minimum toast.
        for (int zoom = 130; zoom >= 100; zoom -= 10) {
            sizes.findViewById(R.id.front_text_small).performClick();
            assertEquals(zoom, settings.getTextZoom());
        }
        sizes.findViewById(R.id.front_text_small).performClick();
        assertEquals("已经是最小字号", ShadowToast.getTextOfLatestToast());
        assertEquals(100, settings.getTextZoom());
    }

    // ---- helpers

    /** Launches the app, taps the item with this title in the home tab's first list, starts the detail. */
    private static Activity openFromHomeList(String title) throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.launchMainScreen();
        ImportNewsFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImportNewsFragment) home = (ImportNewsFragment) f;
        }
        // The home fragment's first child holds the recommend list. Its item click listener is
        // called directly, with a null view, at the matching index.
        Fragment first = home.getChildFragmentManager().getFragments().get(0);
        RecommendAdapter list = (RecommendAdapter) ((RecyclerView) first.getView().findViewById(R.id.recommend_recycler)).getAdapter();
        List<ContentCmsEntry> items = list.getData();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(items.get(i).getTitle())) {
                list.getOnItemClickListener().onItemClick(list, null, i);
                // The click must start CmsDetailActivity. The detail is then started by hand and
                // waited on until its title is filled.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(CmsDetailActivity.class.getName(), next.getComponent().getClassName());
                Activity detail = AppLauncher.start(next);
                waitFor(() -> !text(detail, R.id.TvTitle).isEmpty());
                return detail;
            }
        }
        throw new AssertionError("no item " + title);
    }

    private static Activity host(String fragmentName) throws Exception {
        return host(fragmentName, null);
    }

    private static Activity host(String fragmentName, Bundle arguments) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultFragmentActivity.class);
        // Extras are added before the fragment name, so an argument with the same key cannot
        // replace it.
        if (arguments != null) intent.putExtras(arguments);
        intent.putExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME, fragmentName);
        return AppLauncher.start(intent);
    }

    private static java.util.List<String> commentTexts(Activity detail) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView list = detail.findViewById(R.id.commentList);
        // Reads the adapter's data, not the row views, so rows off screen are included and indexes
        // match adapter positions.
        for (CommendCmsEntry c : ((CmsDetailReplayRecyclerAdapter) list.getAdapter()).getData()) out.add(c.getText());
        return out;
    }

    /**
     * Depth-first search that returns the first WebView at or under the given view, or null when
     * there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Keeps walking after a match, so every TextView with exactly this text is clicked, not only
     * the first.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static PopupWindow popup() {
        // Returns the most recently shown popup, so after a click opens a new one, this call gives
        // the new popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper for 100 ms and also sleeps 50 ms of real time for
        // background threads, about 5 s in all. The test fails if the condition still does not
        // hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, String text) {
        // Substring match over all texts AppLauncher finds under the decor view, so the text also
        // counts when it sits inside a longer label.
        return AppLauncher.textsOnScreen(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }
}
