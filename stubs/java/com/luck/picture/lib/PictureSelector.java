// Stand-in for PictureSelector 2.6-2.7 (com.luck.picture.lib; the served 2.7.3 needs unserved AndroidX
// pieces): the entry point, bound to the fragment that opens the picker.
package com.luck.picture.lib;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

public final class PictureSelector {

    final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** chooseMode: PictureMimeType.ofAll / ofImage / ofVideo. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, 0);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0, themeStyleId);
    }

    /** Plays a local video full screen; a tap closes it. */
    public void externalPictureVideo(String path) {
        // Plays in a dialog over the fragment; the library opens its own video-player activity
        // instead.
        Dialog dialog = new Dialog(fragment.requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(fragment.requireContext());
        VideoView videoView = new VideoView(fragment.requireContext());
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        frame.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(frame);
        dialog.setOnDismissListener(d -> videoView.stopPlayback());
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(mp -> videoView.start());
        dialog.show();
    }
}
