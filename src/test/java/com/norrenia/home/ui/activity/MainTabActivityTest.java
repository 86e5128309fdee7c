/*
 * Robolectric tests of the main screen `MainTabActivity`, each of which launches it and checks one
 * effect. The effects covered are the pop-up ad taken from `StubServer`'s store, the toast or
 * dialog at the end of a background publish, the floating player's answer to an id missing from
 * its list, and whether a destroyed screen still answers message-count broadcasts. `StubServer`'s
 * store and request log are shared by every test in the run, so the test that removes the ad puts
 * it back in `finally`, and the message-count helper clears the log before each count.
 */
package com.norrenia.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.common_components.PublishDataManager;
import com.norrenia.core.common_components.uploadfile.upload.PublishData;
import com.norrenia.core.common_components.uploadfile.upload.UploadFileData;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.core.rx.RxBus;
import com.norrenia.home.R;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pop-up ad (from the ad stand-in) and the result of a background publish.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Test
    public void theMainScreenPopsUpTheAdTheAdServerHas() throws Exception {
        // `showMainScreen` returns the latest pop-up window, which is where the ad appears.
        PopupWindow pop = showMainScreen();

        assertTrue(pop != null && pop.isShowing());
        // Tapping the ad image opens a `WhiteTopBarActivity` web page; the ad's address is passed
        // in the `BaseAndroidWebFragment_web_url` extra.
        pop.getContentView().findViewById(R.id.bkgs_image_view).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WhiteTopBarActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:18080/mweb/ad/11", web.getStringExtra("BaseAndroidWebFragment_web_url"));
    }

    @Test
    public void noAdPopsUpWhenTheAdServerHasNone() throws Exception {
        // `StubServer.start()` hands back the running server, whose store is edited in place; the
        // `pop` ad is saved before it is removed.
        StubServer.Store store = StubServer.start().store;
        JsonObject ad = store.find("ad_positions", "place", "pop");
        store.remove("ad_positions", "place", "pop");
        try {
            PopupWindow pop = showMainScreen();

            assertFalse(pop != null && pop.isShowing());
        } finally {
            // Putting the saved row back keeps later tests in the same run seeing the pop-up ad.
            store.table("ad_positions").add(ad);
        }
    }

    @Test
    public void aFinishedPublishIsToldAsDone() throws Exception {
        AppLauncher.launchMainScreen();

        // A publish to this upload address completes, so the toast reports success.
        publish(StubServer.baseUrl() + "/community/upload");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPublishShowsWhyInADialog() throws Exception {
        AppLauncher.launchMainScreen();

        // A publish to this address fails for the first file, and the reason is shown in a dialog
        // rather than a toast.
        publish(StubServer.baseUrl() + "/cms/uploader");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppLauncher.textsOnScreen(dialog.getWindow().getDecorView()).contains("发布失败：第1个文件上传失败,文件不存在"));
    }

    @Test
    public void theFloatingPlayerFailsOnAnIdNotInItsList() throws Exception {
        AppLauncher.launchMainScreen();
        FloatViewEntity item = new FloatViewEntity();
        item.setId(301);
        item.setTitle("泸州新闻广播");
        item.setType("audio");
        item.setAudioUrl(StubServer.baseUrl() + "/files/audio/301.mp3");
        // The floating player's list holds one audio entity, id 301.
        ArrayList<FloatViewEntity> list = new ArrayList<>(List.of(item));
        // The first call uses id 301, which is in the list; settling lets it start before the next
        // request.
        RouteCenter.homeRouter().showInnerRadioView(new Intent().putExtra("entities", list).putExtra("audioId", 301L));
        AppLauncher.settle();

        // Id 999 is not in the list, so the floating player shows a failure toast instead of
        // playing.
        RouteCenter.homeRouter().showInnerRadioView(new Intent().putExtra("entities", list).putExtra("audioId", 999L));

        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedMainScreenNoLongerFetchesTheMessageCount() throws Exception {
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        AppLauncher.settle();
        // The baseline count includes this screen's tab bar and any other main screens still open
        // in this run.
        int fetches = messageFetchesOnAnUpdate();

        // The full teardown up to `destroy` is what must stop this screen from answering later
        // broadcasts.
        main.pause().stop().destroy();

        // the closed screen's tab bar no longer fetches it (other screens still open in this run may)
        assertEquals(fetches - 1, messageFetchesOnAnUpdate());
    }

    /** How many times the unread-message count is fetched when its update is broadcast. */
    private static int messageFetchesOnAnUpdate() throws Exception {
        // The log is cleared first so the count covers only the requests caused by this one
        // broadcast.
        List<String> log = StubServer.start().log;
        log.clear();
        RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE"));
        AppLauncher.settle();
        // Each main screen that is still listening adds one matching request for the unread
        // message count.
        return (int) log.stream().filter(l -> l.contains("/public/users/current/messages?category=0&state=1")).count();
    }

    /** Creates the main screen; its window attaches once the home-ad request has come back. */
    private static PopupWindow showMainScreen() throws Exception {
        // Only `create` runs before the first settle, so the home-ad reply arrives before the
        // window is attached by the later lifecycle steps.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).create();
        AppLauncher.settle();
        main.start().postCreate(null).resume().visible();
        AppLauncher.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Publishes one picture to the given upload address in the background. */
    private static void publish(String uploadUrl) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "publish.png");
        // The picture needs to exist with some content for the upload data to be built.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<UploadFileData> files = new ArrayList<>();
        files.add(UploadFileData.imageUploadFile(uploadUrl, picture));
        PublishData<Object> data = new PublishData<>();
        data.setUploadFileDataList(files);
        // `repost` runs the publish in the background; settling waits for its result before the
        // toast or dialog is checked.
        PublishDataManager.getInstance().repost(data);
        AppLauncher.settle();
    }
}
