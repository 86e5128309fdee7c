/*
 * Base fragment for choosing local media. Gallery picks of images, or of a single video, go
 * through PictureSelector, while photos come from the system camera's activity result. Each path
 * turns its result into a list of MediaModel and passes it to onSelectImagesData or
 * onSelectVideosData, which subclasses implement. MediaResult keeps the kind chosen at launch, 0
 * for images and 1 for video, so one callback class serves both pickers.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.norrenia.core.common_components.img.pictureSelector.GlideEngine;
import com.norrenia.selectedmedia.MediaModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选本地图片/视频的 Fragment 基类：从相册选图片或视频、拍照，结果以 MediaModel 列表
 * 交给 onSelectImagesData / onSelectVideosData。
 */
public abstract class BaseLocalFileFragment extends Fragment {

    /**
     * Request code that marks the camera result among the results delivered to this fragment.
     */
    private static final int REQUEST_TAKE_IMAGE = 0x301;

    public abstract void onSelectImagesData(ArrayList<MediaModel> mediaModels);

    public abstract void onSelectVideosData(ArrayList<MediaModel> mediaModels);

    /**
     * Uses the edit text's own context and window token, so the keyboard is hidden for the window
     * that field belongs to.
     */
    public void hideInputSoft(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * single 为 true 时只选一张，否则最多 max 张。
     */
    public void gotoSelectImage(boolean single, int max) {
        // Example: single=false with max=9 allows up to nine images; single=true allows one and
        // ignores max.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(single ? 1 : max)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new MediaResult(0));
    }

    public void gotoSelectVideo() {
        // The video picker always allows exactly one item and reports it as type 1.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new MediaResult(1));
    }

    public void gotoTakeImage() {
        // No output location is given, and the result is handled in onActivityResult under
        // REQUEST_TAKE_IMAGE.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancellation and a missing result intent, after first
        // passing the result to super.
        if (requestCode != REQUEST_TAKE_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // 未指定输出文件时相机在 "data" 里返回照片，存成文件后交出
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // A millisecond timestamp in the name keeps successive photos in the cache directory from
        // replacing one another.
        File file = new File(requireContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the bitmap as JPEG at quality 90.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If the write fails, nothing is passed to the subclass.
            return;
        }
        ArrayList<MediaModel> models = new ArrayList<>();
        // A camera photo is reported as a one-item image list. Its type is left at MediaModel's
        // default, while gallery picks set it explicitly.
        models.add(new MediaModel(file.getAbsolutePath(), true));
        onSelectImagesData(models);
    }

    /**
     * An inner class rather than a static one, so it can call the enclosing fragment's abstract
     * callbacks.
     */
    private class MediaResult implements OnResultCallbackListener<LocalMedia> {
        private final int type;

        MediaResult(int type) {
            this.type = type;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            ArrayList<MediaModel> models = new ArrayList<>();
            for (LocalMedia media : result) {
                // Each picked item is keyed by its real file path.
                MediaModel model = new MediaModel(media.getRealPath(), true);
                model.type = type;
                models.add(model);
            }
            // Only type 1 goes to the video callback; every other value goes to the image
            // callback.
            if (type == 1) {
                onSelectVideosData(models);
            } else {
                onSelectImagesData(models);
            }
        }

        /**
         * Cancelling the picker calls neither callback.
         */
        @Override
        public void onCancel() {
        }
    }
}
