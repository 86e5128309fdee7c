package com.jalravel.module.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.activity.CropImageActivity;
import com.jalravel.module.webview.activity.VideoPlayerActivity;
import com.jalravel.module.webview.activity.WebViewActivity;
import com.jalravel.module.webview.widget.FlagWebView;
import com.jalravel.module.webview.widget.MediaSurfaceView;
import com.google.gson.Gson;
import com.norrenia.cms.navigation.NavigationPartyBuilding;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Pages opened in the bridge web view call the app through window.umsapp.receive(...) and get their
 * answers through UmsApp.receive(name, data), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressShadow.class)
public class WebViewBridgeTest {
    /**
     * All expected page, API and upload URLs are built on this base, so the checks compare against
     * it or by prefix.
     */
    private static final String BASE = StubServer.baseUrl();

    private final Application app = RuntimeEnvironment.getApplication();
    private WebViewActivity activity;
    private FlagWebView webView;
    private BaseActivity bridge;
    private String pageUrl;

    @Before
    public void setUp() {
        // Every test starts with this SDK token set.
        WebSDK.getInstance().setToken("ltdj-token-201");
    }

    @Test
    public void partyBuildingColumnOpensTheSiteSignedInAndThePageGetsTheToken() throws Exception {
        AppUserManager.getInstance().setCurrentAccount(new Gson().fromJson(
                "{\"token\":\"user-token-201\",\"user\":{\"id\":201,\"nickname\":\"张三\"}}", Account.class));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // The token is cleared here, so the value asserted at the end has to be set again during
        // navigation and open, not left over from setUp.
        WebSDK.getInstance().setToken("");
        ContentCmsEntry column = new ContentCmsEntry();
        column.setType("ltdj");
        new NavigationPartyBuilding().navigation(app, column);
        Intent intent = null;
        // The activity may be started only after background work, so this loop runs frames and
        // polls for the started intent every 20 ms for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; intent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the site was not opened", intent);
        open(intent);
        assertEquals(BASE + "/web/party.html?from=app", pageUrl);

        bridge.receive("umsapp://action/get-user-info");
        JSONObject answer = (JSONObject) answerTo("get-user-info");
        assertEquals("ltdj-token-201", answer.getString("token"));
    }

    @Test
    public void pageUrlWithSeveralParametersIsLoadedWhole() throws Exception {
        // Several parameters, including & and a +, must come through untouched. Comparing the
        // whole string shows that nothing was dropped or re-encoded.
        String url = BASE + "/web/party.html?from=app&type=1&name=a+b";
        open(url);
        assertEquals(url, pageUrl);
    }

    @Test
    public void httpGetAnswersWithTheServersPage() throws Exception {
        open(BASE + "/web/party.html?from=app");
        String url = BASE + "/web/api/notices?page=1&size=2";
        // Uri.encode keeps the target's own ? and & inside the url parameter instead of splitting
        // the bridge message.
        bridge.receive("umsapp://action/http-get?url=" + Uri.encode(url));

        JSONObject answer = (JSONObject) answerTo("http-get");
        assertEquals(url, answer.getString("url"));
        // total is 3 while size=2 limits the page, which shows the server's own JSON is passed to
        // the page.
        assertEquals(3, answer.getIntValue("total"));
        assertEquals("关于开展主题党日活动的通知", answer.getJSONArray("data").getJSONObject(0).getString("title"));
    }

    @Test
    public void httpPostSignUpIsStoredForTheTokensUser() throws Exception {
        open(BASE + "/web/party.html?from=app");
        String postData = "{\"token\":\"ltdj-token-201\",\"notice_id\":\"2\"}";
        bridge.receive("umsapp://action/http-post?url=" + Uri.encode(BASE + "/web/api/sign-ups")
                + "&postData=" + Uri.encode(postData));

        JSONObject answer = (JSONObject) answerTo("http-post");
        assertEquals("志愿服务：社区环境整治", answer.getJSONObject("data").getString("title"));
        // The stored key joins the user id and the notice id, 201-2, so the server took the user
        // from the token inside postData.
        assertNotNull(StubServer.start().store.find("web_sign_ups", "key", "201-2"));
    }

    @Test
    public void httpPostRefusedByTheServerIsNotPassedOn() throws Exception {
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://action/http-post?url=" + Uri.encode(BASE + "/web/api/sign-ups")
                + "&postData=" + Uri.encode("{\"token\":\"nobody\",\"notice_id\":\"1\"}"));
        // A refused post sends no answer to wait for. The test instead waits until the server log
        // shows the request, runs frames, and then checks that the last JavaScript is not an
        // http-post answer.
        waitForServer(BASE + "/web/api/sign-ups");
        settle();
        assertFalse(lastJs().contains("umsapp://data/http-post"));
    }

    @Test
    public void hasNetworkTellsOnlineAndOffline() throws Exception {
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://action/has-network");
        assertTrue((Integer) answerTo("has-network") > 0);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next check must report 0. answerTo is not used here, because
        // the earlier has-network answer already matches its prefix and would be returned at once.
        // settle is followed by payload, which reads the new one.
        shadowOf(cm).setActiveNetworkInfo(null);
        bridge.receive("umsapp://action/has-network");
        settle();
        assertEquals(0, JSON.parse(payload("has-network")));
    }

    @Test
    public void themeViewOpensItsPageWhichGetsItsData() throws Exception {
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://view/version");
        settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Only create has run, so the last loaded URL is still the page URL set in onCreate,
        // before any JavaScript answer replaces it.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).create();
        FlagWebView pageView = controller.get().findViewById(R.id.webView);
        String url = "file:///android_asset/theme/html/version.html";
        assertEquals(url, shadowOf((WebView) pageView).getLastLoadedUrl());
        controller.start().resume();
        // Opening the asset throws, failing the test, unless theme/html/version.html is packaged.
        app.getAssets().open("theme/html/version.html").close();

        // The page-finished callback is fired by hand, and it is what sends the load data.
        shadowOf((WebView) pageView).getWebViewClient().onPageFinished(pageView, url);
        settle();
        String js = shadowOf((WebView) pageView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:UmsApp.receive(\"umsapp://data/load\""));
        JSONObject load = JSON.parseObject(js.substring(js.indexOf(", ") + 2, js.length() - 1));
        assertEquals("1.0.0", load.getString("version"));
    }

    @Test
    public void versionActionsOpenTheVersionPage() throws Exception {
        open(BASE + "/web/party.html?from=app");
        // Both action names must lead to the same version page. The target is used as the assert
        // message, so a failure names which one broke.
        for (String target : new String[]{"version", "check-update"}) {
            bridge.receive("umsapp://action/" + target);
            settle();
            open(shadowOf(app).getNextStartedActivity());
            assertEquals("file:///android_asset/theme/html/version.html", pageUrl);
            shadowOf((WebView) webView).getWebViewClient().onPageFinished(webView, pageUrl);
            assertEquals(target, "1.0.0", ((JSONObject) answerTo("load")).getString("version"));
        }
    }

    @Test
    public void headerButtonSetByThePageRunsItsAction() throws Exception {
        open(BASE + "/web/party.html?from=app");
        // The two-argument receive carries the settings JSON on its own. Here it sets the header's
        // option button text and the action sent when the button is tapped.
        bridge.receive("umsapp://action/view-settings",
                "{\"style\":{\"header\":{\"optBtn\":{\"text\":\"设备\",\"action\":\"umsapp://action/system-device\"}}}}");
        settle();
        activity.findViewById(R.id.pop_btn_text).performClick();
        assertEquals(Build.MODEL, ((JSONObject) answerTo("system-device")).getString("model"));
    }

    @Test
    public void oneArgumentDataMessageReachesThePageUnderItsName() throws Exception {
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://data/my-event?x=1");
        assertEquals("1", ((JSONObject) answerTo("my-event")).getString("x"));
    }

    @Test
    public void aMessageWithABarePercentSignStillReachesThePage() throws Exception {
        open(BASE + "/web/party.html?from=app");
        // A bare % is not a valid percent escape, and the message must still arrive with x parsed.
        bridge.receive("umsapp://data/my-event?x=1&rate=50%");
        assertEquals("1", ((JSONObject) answerTo("my-event")).getString("x"));
    }

    @Test
    public void aPageOpensWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // Under this locale, numbers format with a decimal comma. The finally block restores the
        // JVM-wide default so that later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            String url = BASE + "/web/party.html?from=app";
            open(url);
            assertEquals(url, pageUrl);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void photoFromTheGalleryIsCroppedUploadedAndItsUrlReturned() throws Exception {
        open(BASE + "/web/party.html?from=app");
        File picture = new File(app.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40x30 JPEG is written so that the pick, crop and upload steps have bytes to
            // compare at the end.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        bridge.receive("umsapp://action/photo?mode=1");
        settle();
        ShadowActivity shadow = shadowOf((Activity) activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result points at the file. The activity then starts CropImageActivity for a
        // result, and that result's path extra names the file to upload.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("path", picture.getAbsolutePath()));

        String url = (String) answerTo("photo");
        assertTrue(url, url.startsWith(BASE + "/umsapp/photo/") && url.endsWith("pick.jpg")); // on the OSS endpoint setting
        // Downloading the returned URL and comparing bytes shows that the upload stored the file
        // unchanged.
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), stored.body().bytes());
        }
    }

    @Test
    public void recordedSoundIsUploadedToThePagesUrl() throws Exception {
        open(BASE + "/web/party.html?from=app");
        File sound = new File(app.getCacheDir(), "voice.wav");
        try (FileOutputStream out = new FileOutputStream(sound)) {
            // A short byte array is enough, because only the returned URL is checked.
            out.write(new byte[]{'R', 'I', 'F', 'F', 1, 2, 3});
        }
        bridge.receive("umsapp://action/upload-sound?url=" + Uri.encode(BASE + "/web/api/upload")
                + "&filePath=" + Uri.encode(sound.getAbsolutePath()));

        String url = (String) answerTo("upload-sound");
        assertTrue(url, url.startsWith(BASE + "/web/files/") && url.endsWith("/voice.wav"));
    }

    @Test
    public void shareAppShowsWhatTheServerGives() throws Exception {
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://action/share-app");
        JSONObject answer = (JSONObject) answerTo("share-app");
        assertEquals("泸州发布", answer.getString("name"));
    }

    @Test
    public void payIsUnpaidUnlessThePaymentGoesThrough() throws Exception {
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://action/alipay?orderStr=" + Uri.encode("biz_content={}") + "&orderId=none");
        // The answer arrives under the event name pay, not under the action's name.
        JSONObject answer = (JSONObject) answerTo("pay");
        assertEquals("4000", answer.getString("resultStatus"));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedCodeIsSentToThePageHalfASecondLater() throws Exception {
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://action/qr-scan");
        settle();
        ShadowActivity shadow = shadowOf((Activity) activity);
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals("com.znq.zbarcode.CaptureActivity", scan.intent.getComponent().getClassName());
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "LZ8888"));
        settle();
        // Right after the scan result nothing has been sent yet. Idling the main looper for 500 ms
        // releases the delayed send.
        assertFalse(lastJs().contains("qr-scan"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("LZ8888", JSON.parse(payload("qr-scan")));
    }

    @Test
    public void locationIsSentInGpsCoordinates() throws Exception {
        open(BASE + "/web/party.html?from=app");
        // The location is read from this system property here. It is cleared in finally so that no
        // later test sees it.
        System.setProperty("baidu.location", "28.87,105.44,四川省泸州市江阳区");
        try {
            bridge.receive("umsapp://action/location");
            JSONObject answer = (JSONObject) answerTo("location");
            assertEquals("四川省泸州市江阳区", answer.getString("name"));
            // The property's first number comes back as y and the second as x.
            assertEquals(105.44, answer.getDoubleValue("x"), 0.01);
            assertEquals(28.87, answer.getDoubleValue("y"), 0.01);
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void dialOpensTheDialerWithTheNumber() throws Exception {
        open(BASE + "/web/party.html?from=app");
        // ACTION_DIAL only fills in the dialer with a tel: URI; nothing places a call.
        bridge.receive("umsapp://action/dial?mobile=13900000001");
        settle();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void theHomesWebViewPageOpensAndItsHeaderButtonSitsAtTheRight() throws Exception {
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://view/webview?from=home");
        settle();
        open(shadowOf(app).getNextStartedActivity());
        assertEquals("file:///android_asset/theme/html/webview.html", pageUrl);
        app.getAssets().open("theme/html/webview.html").close();

        bridge.receive("umsapp://action/view-settings", "{\"style\":{\"header\":{\"optBtn\":{\"text\":\"更多\",\"action\":\"menu\"}}}}");
        // Idling for 100 ms lets layout run, so getRight reports the button's placed edge. That
        // edge must equal the top bar's width, which puts the button flush right.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.widget.TextView more = activity.findViewById(R.id.pop_btn_text);
        assertEquals("更多", more.getText().toString());
        assertEquals(activity.findViewById(R.id.top_layout).getWidth(), more.getRight());
    }

    @Test
    public void aWideVideoIsFittedInsideTheScreen() throws Exception {
        // the player reports a 1280x720 video
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // This is set on every shadow player as it is created, before the player activity
            // makes one, so the surface sizes itself for a 16:9 video.
            ReflectionHelpers.setField(shadow, "videoWidth", 1280);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
        });
        open(BASE + "/web/party.html?from=app");
        bridge.receive("umsapp://action/init-video?id=7&url=" + Uri.encode(BASE + "/files/video/7.mp4"));
        settle();
        Intent intent = shadowOf((Activity) activity).getNextStartedActivityForResult().intent;
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        MediaSurfaceView surface = player.findViewById(R.id.player_view);
        player.surfaceCreated(surface.getHolder());

        DisplayMetrics screen = player.getResources().getDisplayMetrics();
        android.view.ViewGroup.LayoutParams size = surface.getLayoutParams();
        // Both sides must fit inside the screen.
        assertTrue(size.width + "x" + size.height, size.width <= screen.widthPixels && size.height <= screen.heightPixels);
        // The aspect ratio is checked in cross-multiplied form, with a tolerance of 1280. For
        // example, a 1080x608 view gives 1280*608=778240 and 720*1080=777600, which are 640 apart
        // and within the tolerance.
        assertEquals(1280 * size.height, 720 * size.width, 1280);
    }

    // ---- helpers

    private void open(String url) {
        // Goes through WebSDK.startWebViewActivity as the app would, then opens the intent it
        // started.
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        WebSDK.getInstance().startWebViewActivity(app, params);
        open(shadowOf(app).getNextStartedActivity());
    }

    private void open(Intent intent) {
        // pageUrl is read after create but before start and resume, so it is the URL loaded in
        // onCreate. Later loads are JavaScript answers, which lastJs reads.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).create();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView);
        pageUrl = shadowOf((WebView) webView).getLastLoadedUrl();
        controller.start().resume().visible();
        // The bridge is the object registered under JS_INTERFACE_NAME. Tests call receive on it
        // directly, as a page script would.
        bridge = (BaseActivity) shadowOf((WebView) webView).getJavascriptInterface(FlagWebView.JS_INTERFACE_NAME);
    }

    private String lastJs() {
        String js = shadowOf((WebView) webView).getLastLoadedUrl();
        // A null URL before any load becomes empty, so prefix checks simply fail.
        return js == null ? "" : js;
    }

    /** The data of the page's last UmsApp.receive call, once it is for this event (waits up to 10 s). */
    private Object answerTo(String event) throws InterruptedException {
        // Returns as soon as the last loaded URL has the event's prefix. An earlier answer to the
        // same event also matches, so a repeat of an action needs settle and payload instead.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (lastJs().startsWith(prefix(event))) {
                return JSON.parse(payload(event));
            }
            Thread.sleep(20);
        }
        // The message includes the last JavaScript and the server log to show where the exchange
        // stopped.
        throw new AssertionError("no " + event + " answer; last: " + lastJs() + "; server: " + StubServer.start().log);
    }

    private String payload(String event) {
        String js = lastJs();
        assertTrue(js, js.startsWith(prefix(event)));
        return js.substring(prefix(event).length(), js.length() - 1);
    }

    private static String prefix(String event) {
        return "javascript:UmsApp.receive(\"umsapp://data/" + event + "\", ";
    }

    private static void waitForServer(String url) throws InterruptedException {
        // Matches the server log by path only. The extra 200 ms gives the reply time to come back
        // after the request has been logged.
        String path = url.substring(BASE.length());
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && StubServer.start().log.stream().noneMatch(l -> l.contains(path))) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
    }

    private static void settle() {
        // Runs 16 frames through AppLauncher, so posted UI work and callbacks from other threads
        // get a chance to land.
        AppLauncher.frames(16);
    }
}
