/*
 * A floating publish control with three image buttons. Two of them start a picture post, or a
 * camera post after a runtime permission check. The third checks the ".post" permission for a
 * column and opens the new-post screen, or hands the click to a host listener. All three routes
 * depend on columnId, which starts at -1 and must be set through setColumnId before the buttons do
 * anything. A listener set by the host for a button replaces the built-in route for that button.
 * Each screen is opened through DefaultFragmentActivity.start, with the column id carried in an
 * Intent extra named "id".
 */
package com.norrenia.serviceaccounts.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.manager.UserInfoManager;
import com.norrenia.serviceaccounts.ui.fragment.AcvityCameraTabFragment;
import com.norrenia.serviceaccounts.ui.fragment.CommunityPubFileFragment;
import com.norrenia.serviceaccounts.ui.fragment.NewCommunityPubFileFragment;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class PublishEditView extends LinearLayout {

    private final ImageView mTextAndImage;
    private final ImageView mTextAndVideo;
    private final ImageView mShow;
    private boolean mShowing = false;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener videoClickListener;
    private View.OnClickListener showClickListener;
    /**
     * Column the posts go to. -1 means unset and blocks every built-in route. 0 sends the show
     * button to showClickListener. Positive values are checked for post permission before the
     * new-post screen opens.
     */
    private long columnId = -1;

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public PublishEditView(Context context) {
        this(context, null);
    }

    public PublishEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.publish_edit_pop_layout, this, true);
        mTextAndImage = findViewById(R.id.image_and_text);
        mTextAndVideo = findViewById(R.id.image_and_video);
        // A host listener takes priority. Without one, the built-in picture post starts only once
        // columnId is no longer -1, so taps before setColumnId are silently ignored.
        mTextAndImage.setOnClickListener(v -> {
            if (imageClickListener != null) {
                imageClickListener.onClick(v);
            } else {
                if (columnId != -1){
                    publishImage();
                }
            }
        });
        // Same precedence as the picture button, but the fallback goes through openCamera, which
        // asks for permissions before any screen opens.
        mTextAndVideo.setOnClickListener(v -> {
            if (videoClickListener != null) {
                videoClickListener.onClick(v);
            } else {
                if (columnId != -1){
                    openCamera();
                }
            }
        });
        mShow = findViewById(R.id.show);
        // The login check runs first, so a logged-out user returns here and never reaches the
        // columnId exception below.
        mShow.setOnClickListener(v -> {
            if (!LoginChecker.getInstance().checkLogin()) {
                return;
            }
            // Any negative id, including the -1 default, is treated as a programming error on this
            // button, unlike the two entry buttons, which just ignore the tap.
            if(columnId < 0 ){
                throw new RuntimeException("columnId must be set!!!");
            }
            if (columnId > 0) {//如果columnId==0 说明是通用在线投稿
                // The answer arrives in a callback, and the user sees either the refusal toast or
                // the new-post screen, never both. The callback reads the columnId field when it
                // runs, not when the tap happened.
                UserInfoManager.hasPermission(columnId, ".post", (hasPermission) -> {
                    if (!hasPermission) {
                        ToastUtils.toastMsgFunction(getContext(), getContext().getString(R.string.string_disallow_publish_topic));
                    } else {
                        gotoNewPublishFragment(columnId);
                    }
                });
            } else {
                // With columnId 0 the tap does nothing unless the host has set a show listener.
                if (showClickListener != null) {
                    showClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Public so hosts can open the new-post screen directly. The screen receives the id passed
     * here, not the columnId field.
     */
    public void gotoNewPublishFragment(long columnId) {
        Intent intent = new Intent();
        intent.putExtra("id", columnId);
        DefaultFragmentActivity.start(getContext(), NewCommunityPubFileFragment.class.getName(), intent);
    }

    /**
     * Sends type 0 on this route and type 1 on the camera route, under the same "id" key.
     */
    private void publishImage() {
        Intent intent = new Intent();
        intent.putExtra("id", columnId);
        intent.putExtra("type", 0);
        DefaultFragmentActivity.start(getContext(), CommunityPubFileFragment.class.getName(), intent);
    }

    private void openCamera() {
        // The four permissions are requested together. The camera screen opens only from
        // onPermissionGranted; a denial shows a short toast instead.
        TedPermission.with(getContext())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent();
                        intent.putExtra("id", columnId);
                        intent.putExtra("type", 1);
                        DefaultFragmentActivity.start(getContext(), AcvityCameraTabFragment.class.getName(), intent);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {
                        Toast.makeText(getContext(), getContext().getString(R.string.message_has_no_permission), Toast.LENGTH_SHORT).show();
                    }
                })
                .setDeniedMessage(getContext().getResources().getString(R.string.denied_message))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                ).check();
    }

    /**
     * Flips the two entry buttons between VISIBLE and INVISIBLE, which keeps their layout space,
     * and swaps the toggle icon to match. Starting from mShowing false, the first call shows the
     * buttons with the cancel icon and sets mShowing to true.
     */
    private void changeShowStatus() {
        if (mShowing) {
            mTextAndImage.setVisibility(View.INVISIBLE);
            mTextAndVideo.setVisibility(View.INVISIBLE);
            mShow.setImageResource(R.drawable.ic_edit_publish);
        } else {
            mTextAndImage.setVisibility(View.VISIBLE);
            mTextAndVideo.setVisibility(View.VISIBLE);
            mShow.setImageResource(R.drawable.ic_edit_publish_cancel);
        }
        mShowing = !mShowing;
    }

    /**
     * Overrides the built-in picture route. Passing null restores it, because the click handler
     * falls back when the field is null.
     */
    public void setOnTextAndImageClickListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnTextAndVideoClickListener(View.OnClickListener listener) {
        this.videoClickListener = listener;
    }

    /**
     * Used only when columnId is 0; positive ids go through the permission check instead.
     */
    public void setOnShowClickListener(View.OnClickListener listener) {
        this.showClickListener = listener;
    }

}
