/*
 * Opens the gallery picker for images or videos and hands the picks back as if they were an
 * activity result. select turns each picked item into a MediaModel tagged type 0 for images or 1
 * for videos. It then calls the fragment's onActivityResult directly with RESULT_OK, so the
 * fragment handles these picks where it handles other results. Cancelling the picker triggers no
 * callback.
 */
package com.norrenia.reportback.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.norrenia.core.common_components.img.pictureSelector.GlideEngine;
import com.norrenia.selectedmedia.MediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图片/视频：选好后以 requestCode 回到 fragment 的 onActivityResult，
 * 结果 Intent 的 "list" 为所选的 MediaModel 列表（type 0 图片，1 视频）。
 */
public class ImageSelectUtil {

    /**
     * @param isSingle      只选一个
     * @param maxNum        最多可选数
     * @param selectedCount 已选数，可选数为 maxNum - selectedCount
     */
    public static void goSelectImage(Fragment fragment, boolean isSingle, int maxNum, int selectedCount, int requestCode) {
        // In single mode the limit is one. Otherwise it is the room left: maxNum 9 with 3 already
        // chosen allows 6 more.
        select(fragment, PictureMimeType.ofImage(), 0, isSingle ? 1 : maxNum - selectedCount, requestCode);
    }

    public static void goSelectVideo(Fragment fragment, boolean isSingle, int maxNum, int selectedCount, int requestCode) {
        select(fragment, PictureMimeType.ofVideo(), 1, isSingle ? 1 : maxNum - selectedCount, requestCode);
    }

    private static void select(Fragment fragment, int chooseMode, int type, int max, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(chooseMode)
                .maxSelectNum(max)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        ArrayList<MediaModel> list = new ArrayList<>();
                        for (LocalMedia media : result) {
                            // Stores the real file path, not a content Uri. The second constructor
                            // argument is true for every pick.
                            MediaModel model = new MediaModel(media.getRealPath(), true);
                            model.type = type;
                            list.add(model);
                        }
                        // Called directly, not through startActivityForResult, so it runs inside
                        // the picker callback with the requestCode the caller passed in.
                        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", list));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
