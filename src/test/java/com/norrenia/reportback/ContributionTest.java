/*
 * Drives the contribution screens against StubServer with user 201 signed in. It covers the My
 * contributions list, the rich editor, drafts kept in the local ReportManageDao database, and the
 * upload through the cover screen. The gallery pick and the crop are answered by hand.
 * pickFromGallery registers PNG under a content Uri and returns it as the result of the
 * GET_CONTENT request, and crop writes altered bytes to the output Uri the app asked for.
 * Asynchronous updates are awaited with waitFor, which advances frames and polls a condition.
 */
package com.norrenia.reportback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.reportback.db.ReportManageDao;
import com.norrenia.reportback.view.UploadSucceedDialog;
import com.norrenia.reportback.view.richeditor.RichEditor;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Contributions (投稿) from the user centre's entry (the reportback service) against the stand-in
 * server, signed in as user 201: the editor, the gallery and crop apps answered through Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ContributionTest {

    /**
     * Image bytes used as the content of the picked picture and as the starting point for the
     * cropped file.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private StubServer server;
    /**
     * My contributions. It stays open behind the editor and cover screens, so later checks on it
     * see the refreshed list.
     */
    private Activity mine;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        MineTabSupport.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteCenter.reportBackRouter().navigationMyReportBackFragment(from);
        mine = MineTabSupport.next(from);
    }

    @After
    public void tearDown() {
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void aDraftSavedAndUploadedShowsInMyContributions() throws Exception {
        // A seeded contribution of user 201, showing that the list loaded from the server.
        assertTrue(shown(mine, "江阳区开展防汛演练"));

        // a new contribution with a picture from the gallery, kept as a draft
        MineTabSupport.click(mine, "新建");
        Activity editor = MineTabSupport.next(mine);
        ((EditText) editor.findViewById(R.id.edit_title)).setText("防汛物资到位");
        ((EditText) editor.findViewById(R.id.edit_abstract)).setText("沙袋已运抵江边");
        // image_photo starts a picker for result, and pickFromGallery answers the request it left.
        editor.findViewById(R.id.image_photo).performClick();
        pickFromGallery(editor, Uri.parse("content://com.example.gallery/photos/sandbags.png"));
        // The editor embeds the picked Uri, so its file name appears in the HTML.
        assertTrue(((RichEditor) editor.findViewById(R.id.rich_editors)).getHtml().contains("sandbags.png"));
        // right_text opens the bottom menu in which menu() then clicks.
        editor.findViewById(R.id.right_text).performClick();
        menu("存为草稿");
        assertEquals("保存草稿成功", ShadowToast.getTextOfLatestToast());
        // The list updates asynchronously after saving, hence polling rather than a single settle.
        waitFor(() -> shown(mine, "防汛物资到位"));
        // Exactly one local draft row exists: the one just saved.
        assertEquals(1, new ReportManageDao(editor).queryAll().size());

        // uploaded with the picture, cropped, as its one cover
        editor.findViewById(R.id.right_text).performClick();
        menu("上传");
        Activity covers = MineTabSupport.next(editor);
        ((TabLayout) covers.findViewById(R.id.tab_layout)).getTabAt(0).select();
        AppLauncher.settle();
        ((RecyclerView) covers.findViewById(R.id.recycler_body_picture)).getChildAt(0).performClick();
        AppLauncher.settle();
        ((RecyclerView) covers.findViewById(R.id.recycler_covers)).getChildAt(0).performClick();
        byte[] cropped = crop(covers);
        covers.findViewById(R.id.right_text).performClick();
        // Upload runs in the background; the success dialog being shown is the sign that it
        // finished.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadSucceedDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.image_upload_succeed_cancel).performClick();
        AppLauncher.settle();

        List<JsonObject> stored = server.store.where("user_contributions", "title", "防汛物资到位");
        assertEquals(1, stored.size());
        JsonObject sent = stored.get(0);
        assertEquals(201, sent.get("user_id").getAsLong());
        assertEquals("沙袋已运抵江边", sent.get("summary").getAsString());
        // Mode 1 with a single thumbnail in the array matches the one cover chosen.
        assertEquals(1, sent.get("list_item_mode").getAsInt());
        assertEquals("张三", sent.getAsJsonArray("editors").get(0).getAsString());
        // The cover URL points into the server's uploads, and its last path segment is the stored
        // name, used to look the file up in cms_uploads.
        String cover = sent.getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(cover.startsWith(StubServer.baseUrl() + "/cms/uploads/"));
        JsonObject coverFile = server.store.find("cms_uploads", "name", cover.substring(cover.lastIndexOf('/') + 1));
        // The uploaded cover holds the cropped bytes, not PNG, so it was the file written by crop
        // that was sent.
        assertEquals(Base64.getEncoder().encodeToString(cropped), coverFile.get("base64").getAsString());
        // Pictures in the body are sent with uploaded server URLs rather than the local content
        // Uri.
        assertTrue(sent.get("body").getAsString().contains("<img src=\"" + StubServer.baseUrl() + "/cms/uploads/"));
        assertTrue(editor.isFinishing() && covers.isFinishing());

        // My contributions lists it from the server; the draft is gone
        waitFor(() -> shown(mine, "防汛物资到位") && new ReportManageDao(mine).queryAll().isEmpty());
    }

    @Test
    public void aContributionNeedsATitle() throws Exception {
        MineTabSupport.click(mine, "新建");
        Activity editor = MineTabSupport.next(mine);
        editor.findViewById(R.id.right_text).performClick();
        menu("存为草稿");
        // An empty title is refused before anything is saved, so no draft row appears.
        assertEquals("标题不能为空...", ShadowToast.getTextOfLatestToast());
        assertTrue(new ReportManageDao(editor).queryAll().isEmpty());
    }

    @Test
    public void aReporterDeletedWithADoubleTapIsRemovedOnce() throws Exception {
        MineTabSupport.click(mine, "新建");
        Activity editor = MineTabSupport.next(mine);
        RecyclerView reporters = editor.findViewById(R.id.recycler_reporter);
        // A new editor starts with one reporter row.
        assertEquals(1, reporters.getAdapter().getItemCount());

        View delete = reporters.getChildAt(0).findViewById(R.id.image_delete);
        delete.performClick();
        // The second click hits the same view before settling; a final count of zero shows that
        // the row is removed only once.
        delete.performClick();
        AppLauncher.settle();
        assertEquals(0, reporters.getAdapter().getItemCount());
    }

    /** The gallery app answers the picker with one picture. */
    private static void pickFromGallery(Activity activity, Uri picture) throws Exception {
        // Registers the PNG bytes so the app can open this Uri through its ContentResolver.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(PNG));
        // Takes the next start-for-result recorded for the activity; the assert checks that it is
        // a GET_CONTENT request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers RESULT_OK with the picture Uri as data, the way a gallery app answers.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        AppLauncher.settle();
    }

    /** The crop app writes its result where it was asked to; returns the bytes it wrote. */
    private static byte[] crop(Activity activity) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertFalse("file".equals(crop.intent.getData().getScheme()));
        // The app names the destination in EXTRA_OUTPUT, and the test writes to that Uri's path.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        // Creates the output directory, since writing fails if it does not exist yet.
        file.getParentFile().mkdirs();
        byte[] cropped = PNG.clone();
        // Flipping the lowest bit of the last byte makes the cropped bytes differ from PNG, so the
        // upload check can tell which of the two was sent.
        cropped[cropped.length - 1] ^= 1;
        Files.write(file.toPath(), cropped);
        // The result Intent is empty, so the app must read the output file itself.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppLauncher.settle();
        return cropped;
    }

    /** Clicks an item of the bottom menu shown last. */
    private static void menu(String text) throws Exception {
        // Searches only the content of the popup window shown most recently.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View item = find(content, text);
        if (item == null) throw new AssertionError("no " + text + " in " + AppLauncher.textsOnScreen(content));
        item.performClick();
        AppLauncher.settle();
    }

    private static boolean shown(Activity activity, String text) {
        return AppLauncher.textsOnScreen(activity.getWindow().getDecorView()).contains(text);
    }

    private static View find(View view, String text) {
        // Matches a TextView's exact text. Unlike MineTabSupport.find, it ignores visibility and
        // content descriptions, and it returns the first match in depth-first order.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 100 frames each, with a 100 ms sleep per round, so roughly ten
        // seconds of sleeping before timing out. The sleep gives background threads time to
        // finish.
        for (int i = 0; i < 100; i++) {
            AppLauncher.frames(100);
            if (condition.getAsBoolean()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
