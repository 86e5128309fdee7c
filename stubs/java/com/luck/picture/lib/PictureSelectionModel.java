// Stand-in for PictureSelector 2.6-2.7: the picker options. forResult() picks through the system picker
// (ACTION_GET_CONTENT), copies each picked file into the app's cache so it has a real path, and reports
// the media; openExternalPreview() shows one picked image full screen.
package com.luck.picture.lib;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PictureSelectionModel {

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private final PictureSelector selector;
    private final int chooseMode;
    private final int themeStyleId;
    private int maxSelectNum = 9;
    private PictureParameterStyle style;
    private ImageEngine imageEngine;
    private boolean notPreviewDownload;

    PictureSelectionModel(PictureSelector selector, int chooseMode, int themeStyleId) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.themeStyleId = themeStyleId;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        this.style = style;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    /** The preview offers no download (the stand-in's preview never does). */
    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) {
        this.notPreviewDownload = notPreviewDownload;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // None of the library's own picker screen options exist here, such as camera capture,
        // cropping or compression.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (chooseMode == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (chooseMode == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = selector.fragment.requireActivity().getActivityResultRegistry().register(
                "PictureSelector#" + REQUESTS.incrementAndGet(), new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    launcher[0].unregister();
                    Intent data = result.getData();
                    if (result.getResultCode() != android.app.Activity.RESULT_OK || data == null) {
                        listener.onCancel();
                        return;
                    }
                    listener.onResult(toMedia(selector.fragment.requireContext(), pickedUris(data)));
                });
        launcher[0].launch(intent);
    }

    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // Picks beyond maxSelectNum are dropped without notice, whereas the library stops
            // selection at the limit inside its own screen and shows a message.
            for (int i = 0; i < clip.getItemCount() && uris.size() < maxSelectNum; i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private static List<LocalMedia> toMedia(Context context, List<Uri> uris) {
        ContentResolver resolver = context.getContentResolver();
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        List<LocalMedia> media = new ArrayList<>();
        for (Uri uri : uris) {
            String name = displayName(resolver, uri);
            File copy = new File(dir, System.currentTimeMillis() + "_" + name);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) continue;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                continue; // unreadable pick: left out
            }
            // Only path, name and MIME type are filled in, while the library's LocalMedia also
            // carries each item's size, width, height and duration.
            media.add(new LocalMedia(copy.getAbsolutePath(), name, resolver.getType(uri)));
        }
        return media;
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (RuntimeException ignored) {
            // providers without the column: fall back to the URI
        }
        return uri.getLastPathSegment() == null ? "media" : new File(uri.getLastPathSegment()).getName();
    }

    /** Shows media.get(position) full screen (in the themeStyle theme) through the image engine; a tap closes it. */
    public void openExternalPreview(int position, List<LocalMedia> media) {
        // Only the one image at position can be seen, whereas the library's preview lets the user
        // swipe through the whole list.
        Context context = selector.fragment.requireContext();
        Dialog dialog = new Dialog(context, themeStyleId != 0 ? themeStyleId : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        imageEngine.loadImage(context, media.get(position).getRealPath(), imageView);
        dialog.show();
    }
}
