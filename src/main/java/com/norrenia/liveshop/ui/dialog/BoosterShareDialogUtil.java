/*
 * Static helpers for the live-room share flow. showShareDialog opens a QMUI bottom sheet with
 * three options: a shareWxProgram share, and two poster options that open the same full-screen
 * poster popup, one on the moment path and one on the save path. getPosterView builds the poster
 * with a QR code, the cover image and, for booster shares, the current user's avatar and name. The
 * save button renders the poster to a bitmap, writes it to a file and then either passes the file
 * to shareWxFriend or reports the outcome in a toast.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.liveshop.core.utils.FileUtils;
import com.norrenia.liveshop.core.utils.ImageUtil;
import com.norrenia.liveshop.entity.OuterUserInfo;
import com.ds.http.utils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.concurrent.TimeUnit;

public class BoosterShareDialogUtil {


    public static void showShareDialog(boolean isBooster, View anchor, Context context, long showId, String coverUrl, String title) {
        QMUIBottomSheet shareDialog = new QMUIBottomSheet(context);
        View popView = LayoutInflater.from(context).inflate(R.layout.popu_live_room_share, null);
        // throttleFirst keeps only the first click in each 1000 ms window, so a double tap starts
        // one share and one dismiss.
        RxView.clicks(popView.findViewById(R.id.ll_share_friend))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    LiveShopHelper.getInstance().shareWxProgram(context, showId, coverUrl, title, isBooster);
                    shareDialog.dismiss();
                });
        // Both poster options call showPosterDialog; only the sharetoMoment flag differs, and the
        // share sheet closes after the popup is opened.
        popView.findViewById(R.id.ll_share_moment).setOnClickListener(v -> {
            showPosterDialog(anchor, context, true, isBooster, showId, coverUrl);
            shareDialog.dismiss();
        });
        popView.findViewById(R.id.ll_share_poster).setOnClickListener(v -> {
            showPosterDialog(anchor, context, false, isBooster, showId, coverUrl);
            shareDialog.dismiss();
        });
        shareDialog.addContentView(popView);
        shareDialog.show();
    }

    public static void showPosterDialog(View anchor, Context context, boolean sharetoMoment, boolean isBooster, long showId, String coverUrl) {
        QMUIFullScreenPopup popupWindow = QMUIPopups.fullScreenPopup(context);
        View popView = getPosterView(context, showId, coverUrl, isBooster);
        // The saved image is rendered from this inner view, not from the whole popup view.
        View posterMainContent = popView.findViewById(R.id.poster_main_content);
        popView.findViewById(R.id.btn_share_poster_close).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        Button btn_share_poster_save  = popView.findViewById(R.id.btn_share_poster_save);
        if (sharetoMoment) {
            // Only the button label changes for the moment path; the click handler below branches
            // on the same flag.
            btn_share_poster_save.setText("分享海报");
        }
        btn_share_poster_save.setOnClickListener(v -> {
            // The bitmap is rendered at click time, and the file name is the current epoch
            // milliseconds plus _poster.jpg, for example 12345_poster.jpg.
            Bitmap bitmap  = QMUIDrawableHelper.createBitmapFromView(posterMainContent);
            String path = FileUtils.saveBitmap(context, bitmap, System.currentTimeMillis() + "_poster.jpg");
            // An empty path counts as failure. On success, the moment path shares the file through
            // shareWxFriend and the save path only shows a toast; each path shows its own failure
            // message.
            if (!TextUtils.isEmpty(path)) {
                if (sharetoMoment) {
                    LiveShopHelper.getInstance().shareWxFriend(context, path);
                } else{
                    ToastUtils.showToast("保存成功");
                }
            } else {
                if (sharetoMoment) {
                    ToastUtils.showToast("保存失败");
                }else {
                    ToastUtils.showToast("生成图片失败");
                }
            }
        });
        popupWindow.addView(popView)
                .show(anchor);
    }


    private static View getPosterView(Context context, long showId, String coverUrl, boolean isBooster) {
        View popView = LayoutInflater.from(context).inflate(R.layout.popu_live_room_share_poster, null);
        Bitmap bitmap = LiveShopHelper.getInstance().createShareQRCode(showId, isBooster);
        ImageView img_share_poster_code = popView.findViewById(R.id.img_share_poster_code);
        img_share_poster_code.setImageBitmap(bitmap);
        ImageUtil.setImageUri((ImageView) popView.findViewById(R.id.img_share_poster_main), coverUrl);
        ImageView img_share_poster_owenr_head = popView.findViewById(R.id.img_share_poster_owenr_head);
        TextView tv_share_poster_owenr_name = popView.findViewById(R.id.tv_share_poster_owenr_name);
        RelativeLayout poster_main_content = popView.findViewById(R.id.poster_main_content);
        // Booster posters use the booster background and fill the owner row only when user info
        // exists; with null user info, the avatar and name keep their visibility from the layout.
        // Regular posters hide both.
        if (isBooster) {
            poster_main_content.setBackgroundResource(R.mipmap.live_shop_booster_share_bg);
            OuterUserInfo userInfo = LiveShopHelper.getInstance().getUserInfo();
            if (userInfo != null) {
                ImageUtil.setImageUri(img_share_poster_owenr_head, userInfo.getAvatarUrl());
                tv_share_poster_owenr_name.setText(userInfo.getNickName());
                img_share_poster_owenr_head.setVisibility(View.VISIBLE);
                tv_share_poster_owenr_name.setVisibility(View.VISIBLE);
            }
        } else {
            poster_main_content.setBackgroundResource(R.mipmap.live_shop_share_bg);
            img_share_poster_owenr_head.setVisibility(View.GONE);
            tv_share_poster_owenr_name.setVisibility(View.GONE);
        }

        return popView;
    }


}
