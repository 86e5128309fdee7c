/*
 * Records a video with the system camera and passes it on to a publish screen. onCreate launches
 * the capture intent once, with an optional duration limit taken from the arguments.
 * onActivityResult copies the returned content into a timestamped cache file. It then opens either
 * CommunityPubFileFragment or PaikePublishFragment with the id, type 1 and the file path. The
 * hosting activity is finished after every result for this request, whether the recording
 * succeeded, was cancelled or failed to copy.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.procamera.ui.fragment.PaikePublishFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录视频发帖：用相机录一段视频（时长上限 duration 秒，0 为不限），录好后带着视频进入发帖页
 * （id、type 1 视频、path）：社区的发帖页，isCommunity 为 false 时拍客的发布页；本页关闭。
 */
public class AcvityCameraTabFragment extends Fragment {

    /**
     * Request code that separates the camera result from any other result sent to this fragment.
     */
    private static final int REQUEST_RECORD = 0x302;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh creation: after the fragment is recreated the capture is already
        // running, and launching again would open a second camera.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            int duration = requireArguments().getInt("duration", 0);
            // A duration of 0 or below sets no limit. Example: 15 caps the recording at 15
            // seconds.
            if (duration > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, duration);
            }
            startActivityForResult(intent, REQUEST_RECORD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File video = new File(requireContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
            // The result is a content URI, not a file path, so its bytes are streamed through the
            // content resolver into the app's own cache file.
            try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(video)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                Intent publish = new Intent();
                publish.putExtra("id", requireArguments().getLong("id", -1));
                publish.putExtra("type", 1);
                publish.putExtra("path", video.getAbsolutePath());
                // The community publish page is the default when the argument is absent.
                boolean community = requireArguments().getBoolean("isCommunity", true);
                DefaultFragmentActivity.start(requireActivity(), community ? CommunityPubFileFragment.class.getName()
                        : PaikePublishFragment.class.getName(), publish);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on cancel, on a missing URI and after an IOException, so the empty host activity
        // never stays on screen.
        requireActivity().finish();
    }
}
