/*
 * Lets the signed-in user edit their nickname, signature and avatar, then submit all three in one
 * request. The views start from the account held by AppUserManager. Each edit changes only the
 * on-screen text or image and sets isUpdate, which gates submission. An avatar change runs as a
 * chain of activity results: permission check, image pick (request 3), square crop into
 * uritempFile (request 5), then a storage access check, possibly through the all-files settings
 * screen (request 1011). That chain ends in getFileData, which records the file in imagpath. On
 * submit, a non-empty imagpath is uploaded on an IO thread, and the resulting URL plus the
 * displayed text go to UserCenterApi.changeMainInfo on the main thread.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.usercenter.event.UserInfoChangeEvent;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.UserCenterApi;
import com.norrenia.usercenter.ui.fragment.myinfo.ChangeTextInfoDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class ChangeMainInfoFragment extends Fragment implements View.OnClickListener {
    /**
     * Local path of the cropped avatar file, set by getFileData only when that file exists; null
     * or empty at submit means no new avatar is uploaded.
     */
    private String imagpath;
    /**
     * Set by any accepted edit or image result and never cleared here; modifyUserInfo refuses to
     * submit while it is false.
     */
    private boolean isUpdate;
    private LinearLayout mHeadImgLayout;
    private LinearLayout mHeadSignLayout;
    private LinearLayout mNickNameayout;
    private TextView mNicknameTx;
    private TextView mSingnTx;
    private CircleImageView mUserImag;
    private ProgressDialog progressDialog;
    /**
     * File URI the crop activity is asked to write to; photoClip sets it and getFileData reads it,
     * so getFileData depends on photoClip having run first.
     */
    private Uri uritempFile;
    private TextView verity_comfirm_btn;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with a null parent means layout parameters declared on the layout's root view
        // are not applied by this call.
        return layoutInflater.inflate(R.layout.frag_change_main_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mNickNameayout = (LinearLayout) view.findViewById(R.id.person_name_layout);
        this.mHeadImgLayout = (LinearLayout) view.findViewById(R.id.person_head_layout);
        this.mHeadSignLayout = (LinearLayout) view.findViewById(R.id.person_sign_layout);
        this.mUserImag = (CircleImageView) view.findViewById(R.id.person_img_img);
        this.mNicknameTx = (TextView) view.findViewById(R.id.person_nick_tx);
        this.mSingnTx = (TextView) view.findViewById(R.id.person_sign_tx);
        this.verity_comfirm_btn = (TextView) view.findViewById(R.id.verity_comfirm_btn);
        this.mNickNameayout.setOnClickListener(this);
        this.mHeadImgLayout.setOnClickListener(this);
        this.mHeadSignLayout.setOnClickListener(this);
        this.mUserImag.setOnClickListener(this);
        this.verity_comfirm_btn.setOnClickListener(this);
        // Built once per view and reused by every submit; modifyUserInfo shows it and both
        // response callbacks dismiss it.
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("正在提交");
        initUserInfo();
    }

    /**
     * Fills the views from the cached account; when the account or its inner user is missing, the
     * views keep whatever the layout defines.
     */
    private void initUserInfo() {
        Account user = AppUserManager.getInstance().getUser();
        if (user != null && user.getUser() != null) {
            // An empty avatar URL shows the default drawable directly; otherwise the same drawable
            // is passed as the fallback for a failed load.
            if (!TextUtils.isEmpty(user.getUser().getAvatar_url())) {
                Util.LoadImageErrorUrl(this.mUserImag, user.getUser().getAvatar_url(), null, R.drawable.core_icon_default_avatar);
            } else {
                this.mUserImag.setImageResource(R.drawable.core_icon_default_avatar);
            }
            this.mNicknameTx.setText(user.getUser().getNickname());
            String signature = user.getUser().getSignature();
            // An empty signature leaves the layout's own text in place instead of blanking it.
            if (!TextUtils.isEmpty(signature)) {
                this.mSingnTx.setText(signature);
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view with the stored ones; the header layout and the
     * image itself both start the same avatar flow.
     */
    @Override
    public void onClick(View view) {
        if (view == this.mNickNameayout) {
            final ChangeTextInfoDialog nicknameDialog = new ChangeTextInfoDialog("1-12字符，仅支持中英文、数字", "请输入昵称", 12);
            nicknameDialog.setOnClickY(new ChangeTextInfoDialog.OnClickY() {
                @Override
                public void clickY(String nickname) {
                    // An empty nickname is rejected with a toast and the dialog stays open, since
                    // dismiss is only reached on valid input.
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtils.toastMsgFunction(ChangeMainInfoFragment.this.getContext(), "昵称不能为空");
                        return;
                    }
                    ChangeMainInfoFragment.this.mNicknameTx.setText(nickname);
                    ChangeMainInfoFragment.this.isUpdate = true;
                    nicknameDialog.dismiss();
                }
            });
            nicknameDialog.show(getFragmentManager(), "");
        } else if (view == this.mHeadImgLayout || view == this.mUserImag) {
            gotoSelectImage();
        } else if (view == this.mHeadSignLayout) {
            final ChangeTextInfoDialog signatureDialog = new ChangeTextInfoDialog("支持中英文、数字、特殊符号", "请输入简介", 20);
            signatureDialog.setOnClickY(new ChangeTextInfoDialog.OnClickY() {
                @Override
                public void clickY(String signature) {
                    // Unlike the nickname, any text, including an empty one, is accepted for the
                    // signature.
                    ChangeMainInfoFragment.this.mSingnTx.setText(signature);
                    ChangeMainInfoFragment.this.isUpdate = true;
                    signatureDialog.dismiss();
                }
            });
            signatureDialog.show(getFragmentManager(), "");
        } else if (view == this.verity_comfirm_btn) {
            modifyUserInfo();
        }
    }

    /**
     * Asks for both storage permissions through TedPermission and only then opens the gallery
     * picker; its result arrives in onActivityResult with request code 3, which forwards the
     * picked image to photoClip.
     */
    public void gotoSelectImage() {
        TedPermission.with(getActivity()).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setType("image/*");
                ChangeMainInfoFragment.this.startActivityForResult(intent, 3);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> arrayList) {
                Toast.makeText(ChangeMainInfoFragment.this.getActivity(), "没有权限", Toast.LENGTH_SHORT).show();
            }
        }).setDeniedMessage(getActivity().getResources().getString(R.string.denied_message)).setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").check();
    }

    /**
     * Routes each request code to one step of the edit flows: 3 passes the picked image to
     * photoClip, 5 (crop finished) checks storage access, 1011 (back from the all-files settings
     * screen) rechecks that access, and 2 or 4 copy a nickname or signature extra into the view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result only ever sets isUpdate, so an earlier nickname or signature edit still counts
        // after a cancelled image pick.
        if (requestCode == 2) {
            // A null result returns before super.onActivityResult is called; request 4 does the
            // same.
            if (intent == null) {
                return;
            }
            this.mNicknameTx.setText(intent.getStringExtra("nickname"));
            this.isUpdate = true;
        } else if (requestCode != 3) {
            if (requestCode != 4) {
                if (requestCode != 5) {
                    // Request 1011 is only acted on from API 30, the only level where
                    // requestPermission launches that settings screen.
                    if (requestCode == 1011 && Build.VERSION.SDK_INT >= 30) {
                        if (Environment.isExternalStorageManager()) {
                            getFileData();
                        } else {
                            Toast.makeText(getActivity(), "没有权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    requestPermission(getContext());
                }
            } else if (intent == null) {
                return;
            } else {
                this.mSingnTx.setText(intent.getStringExtra("signature"));
                this.isUpdate = true;
            }
        } else if (intent != null && intent.getData() != null) {
            photoClip(intent.getData());
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Turns the crop target URI into a file path through java.net.URI and File; a
     * URISyntaxException is only logged and leaves imagpath and isUpdate unchanged.
     */
    public void getFileData() {
        try {
            String path = new File(new URI(this.uritempFile.toString())).getPath();
            // imagpath and the preview change only if the crop output file exists, while isUpdate
            // below is set either way.
            if (new File(path).exists()) {
                this.imagpath = path;
                if (!"".equals(path)) {
                    Util.LoadImageErrorUrl(this.mUserImag, this.imagpath, null, R.drawable.core_icon_default_avatar);
                } else {
                    this.mUserImag.setImageResource(R.drawable.core_icon_default_avatar);
                }
            }
            this.isUpdate = true;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the storage check by API level: from 30 it needs all-files access and sends the user
     * to the system settings screen (request 1011) if it is missing; from 23 it asks for the two
     * runtime storage permissions; below 23 it reads the file at once. Each granted path ends in
     * getFileData.
     */
    private void requestPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                getFileData();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package: URI points the settings screen at this app's own entry.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                startActivityForResult(intent, 1011);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            TedPermission.with(getActivity()).setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    ChangeMainInfoFragment.this.getFileData();
                }

                @Override
                public void onPermissionDenied(ArrayList<String> arrayList) {
                    Toast.makeText(ChangeMainInfoFragment.this.getActivity(), "没有权限", Toast.LENGTH_SHORT).show();
                }
            }).setDeniedMessage(getActivity().getResources().getString(R.string.denied_message)).setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").check();
        } else {
            getFileData();
        }
    }

    /**
     * Asks the system crop action for a 1:1 crop scaled to 150 by 150 and written as JPEG to a new
     * file named from the current time in milliseconds, e.g. 12345.jpg.
     */
    private void photoClip(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        // From API 30 the file goes in the public Pictures directory; below that, in the external
        // storage root.
        if (Build.VERSION.SDK_INT >= 30) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), System.currentTimeMillis() + ".jpg");
            this.uritempFile = Uri.parse("file:///" + file.getAbsolutePath());
        } else {
            this.uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        }
        // This output URI is what getFileData later resolves back to a path after request 5
        // returns.
        intent.putExtra("output", this.uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 5);
    }

    /**
     * Submits all three fields in one call, uploading the avatar first when one was chosen;
     * nothing is sent unless isUpdate is set.
     */
    private void modifyUserInfo() {
        if (!this.isUpdate) {
            Toast.makeText(getContext(), "你还没有修改过个人信息", Toast.LENGTH_SHORT).show();
            return;
        }
        this.progressDialog.show();
        // Observable.just rejects null, so a missing path becomes the empty string that means no
        // new avatar.
        if (this.imagpath == null) {
            this.imagpath = "";
        }
        Observable.just(this.imagpath).map(new Function<String, String>() {
            @Override
            public String apply(String path) throws Exception {
                // An empty path skips the upload and flows on as an empty URL; a failed upload
                // (ApiException) also becomes an empty URL, so the submit still goes ahead with
                // the old avatar. The upload runs on an IO thread and the result is handled on the
                // main thread.
                if (TextUtils.isEmpty(path)) {
                    return path;
                }
                try {
                    return UserCenterApi.uploadAvatarHttpUtl(UserCenterApi.getAvaterUploadURL(), ChangeMainInfoFragment.this.imagpath);
                } catch (ApiException e) {
                    return "";
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String avatarUrl) throws Exception {
                long avatarId;
                // A new URL is sent with avatar id -1; with no new URL the current avatar id is
                // sent, or -1 if the account is missing. For example, a failed upload with stored
                // avatar id 7 sends id 7 and an empty URL.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    avatarId = -1;
                } else {
                    Account user = AppUserManager.getInstance().getUser();
                    avatarId = (user == null || user.getUser() == null) ? -1L : user.getUser().getAvatar_id();
                }
                // Nickname and signature are read back from the text views, so whatever is
                // displayed, edited or not, is what gets submitted.
                UserCenterApi.changeMainInfo(avatarId, ChangeMainInfoFragment.this.mNicknameTx.getText().toString(), ChangeMainInfoFragment.this.mSingnTx.getText().toString(), avatarUrl, new IHttpResponseListener() {
                    @Override
                    public void onComplete(Object tag, String response) {
                        ToastUtils.toastMsgFunction(ChangeMainInfoFragment.this.getActivity(), "提交成功");
                        // Posting the event lets other subscribers refresh their user info; the
                        // cached account is also marked with update status 1.
                        RxBus.getInstance().post(new UserInfoChangeEvent());
                        Account user2 = AppUserManager.getInstance().getUser();
                        if (user2 != null && user2.getUser() != null) {
                            user2.getUser().setUpdate_status(1);
                        }
                        ChangeMainInfoFragment.this.progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Object tag, ApiException apiException) {
                        // The server message is pulled out of the exception's string form for the
                        // toast; the dialog is dismissed on both outcomes so the screen is not
                        // left blocked.
                        Toast.makeText(ChangeMainInfoFragment.this.getContext(), JsonCreater.getErrorMsgFromApi(apiException.toString()), Toast.LENGTH_SHORT).show();
                        ChangeMainInfoFragment.this.progressDialog.dismiss();
                    }
                });
            }
        });
    }
}
