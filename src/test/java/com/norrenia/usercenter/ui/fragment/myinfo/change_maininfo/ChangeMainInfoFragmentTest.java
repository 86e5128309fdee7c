/*
 * Robolectric tests that drive the profile edit screen reached from 我的 → 设置 and then check seeded
 * user 201 in the stub server's store. Each test signs in, walks to the detail page through
 * MineTabSupport and opens the edit screen from it. It then acts on views or the latest dialog,
 * presses 提交, and reads the users table back. AppLauncher.settle() follows the steps whose results
 * are read next. The teardown puts back the two fields the tests change.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.norrenia.usercenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChangeMainInfoFragmentTest {

    /**
     * JUnit runs this after every test, failed ones included, so a changed nickname or avatar URL
     * does not carry over into later tests that use the same stub store.
     */
    @After
    public void tearDown() {
        // user 201 is shared seed data (LoginTest expects 张三 after signing in): its name is put back
        StubServer.start().store.find("users", "id", 201).addProperty("nickname", "张三");
        // avatar_url is reset as well because aNewAvatarIsStoredAndShownOnMine overwrites it.
        StubServer.start().store.find("users", "id", 201).addProperty("avatar_url", "");
    }

    @Test
    public void editingTheNicknameShowsTheNewOne() throws Exception {
        Activity detail = openDetailAtNickname();
        // next is handed the detail page and returns the edit screen that the nickname-row tap
        // started.
        Activity mainInfo = MineTabSupport.next(detail);

        mainInfo.findViewById(R.id.person_name_layout).performClick();
        AppLauncher.settle();
        // getLatestDialog is the most recently shown dialog, which here is the nickname input
        // opened by the row click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("泸州小张");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming the dialog only fills in the screen. The server write happens on 提交, so the
        // first check reads the store and the second checks that the detail page shows the new
        // name.
        MineTabSupport.click(mainInfo, "提交");

        assertEquals("泸州小张", StubServer.start().store.find("users", "id", 201).get("nickname").getAsString());
        assertEquals("泸州小张", MineTabSupport.textOf(detail, R.id.person_nick_tx));
    }

    @Test
    public void aNicknameEditStillCountsAfterTheImagePickIsCancelled() throws Exception {
        Activity detail = openDetailAtNickname();
        Activity mainInfo = MineTabSupport.next(detail);
        // Granted up front so that tapping the avatar starts the gallery pick for a result, which
        // the following lines rely on.
        shadowOf(mainInfo.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        mainInfo.findViewById(R.id.person_name_layout).performClick();
        AppLauncher.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("泸州老张");
        dialog.findViewById(R.id.tv_ok).performClick();
        // the user opens the gallery for a new avatar, then backs out of it
        mainInfo.findViewById(R.id.person_img_img).performClick();
        ShadowActivity screen = shadowOf(mainInfo);
        // A RESULT_CANCELED reply with no data stands for backing out of the gallery. The nickname
        // typed before it must still be submitted.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        MineTabSupport.click(mainInfo, "提交");

        assertEquals("泸州老张", StubServer.start().store.find("users", "id", 201).get("nickname").getAsString());
    }

    @Test
    public void theNicknameDialogComesBackWhenTheScreenIsRecreated() throws Exception {
        Activity detail = openDetailAtNickname();
        ActivityController<WhiteTopBarActivity> mainInfo =
                Robolectric.buildActivity(WhiteTopBarActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        AppLauncher.settle();
        mainInfo.get().findViewById(R.id.person_name_layout).performClick();
        AppLauncher.settle();

        // recreate destroys and rebuilds the activity. The nickname dialog must be shown again by
        // the new instance, and the test identifies it by its title text.
        mainInfo.recreate(); // a rotation
        AppLauncher.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请输入昵称", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aNewAvatarIsStoredAndShownOnMine() throws Exception {
        // Same walk as openDetailAtNickname, written out so that main stays at hand for comeBack
        // at the end.
        MineTabSupport.signIn();
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "设置");
        Activity detail = MineTabSupport.next(main);
        ((View) detail.findViewById(R.id.person_nick_tx).getParent()).performClick();
        Activity mainInfo = MineTabSupport.next(detail);
        // the user lets the app read storage (from API 30 the cropped file needs all-files access)
        shadowOf(mainInfo.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Adds an external storage directory for the app to use for the crop output file.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(mainInfo.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                mainInfo.getApplicationInfo().uid, mainInfo.getPackageName(), AppOpsManager.MODE_ALLOWED);

        mainInfo.findViewById(R.id.person_img_img).performClick();
        ShadowActivity screen = shadowOf(mainInfo);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        // The gallery answers with a content URI, and the app is expected to start a crop for it,
        // which the next line picks up.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        // Robolectric does not run the started crop activity, so the test writes a 150×150 JPEG
        // itself to the file named by the crop's "output" extra.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The reply carries no data, so the app has to read the cropped image from the output file
        // it chose.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
        MineTabSupport.click(mainInfo, "提交");

        String avatar = StubServer.start().store.find("users", "id", 201).get("avatar_url").getAsString();
        // The URL doubles as the failure message, so a mismatch shows the stored value.
        assertTrue(avatar, avatar.startsWith(StubServer.baseUrl() + "/public/pictures/"));
        MineTabSupport.comeBack(main); // 我的 shows the signed-in user's avatar
        // After returning to 我的, the signed-in user held by AppUserManager must carry the same
        // avatar URL as the store.
        assertEquals(avatar, AppUserManager.getInstance().getUser().getUser().getAvatar_url());
    }

    /** Signed in as the seeded user 201, from the 我的 tab to 设置, with its nickname row tapped. */
    private static Activity openDetailAtNickname() throws Exception {
        MineTabSupport.signIn();
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "设置");
        Activity detail = MineTabSupport.next(main);
        ((View) detail.findViewById(R.id.person_nick_tx).getParent()).performClick();
        // The detail page is returned rather than the edit screen, so each test can take the
        // started screen either through MineTabSupport.next or through its own ActivityController.
        return detail;
    }
}
