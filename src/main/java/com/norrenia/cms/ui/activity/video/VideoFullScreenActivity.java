/*
 * Shows a video view held by WebVideoFullScreenManager on a black, full-size frame that serves as
 * the whole content view. initVideoView moves the view over by detaching it from its current
 * parent first, because a view can have only one parent and addView rejects one that already has a
 * parent. When the manager holds no view, the screen stays black and empty.
 */
package com.norrenia.cms.ui.activity.video;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrenia.cms.business.details.WebVideoFullScreenManager;
import com.norrenia.core.base.activity.BaseActivity;

public class VideoFullScreenActivity extends BaseActivity {

    private FrameLayout actContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actContentView = new FrameLayout(this);
        actContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actContentView.setBackgroundColor(Color.BLACK);
        setContentView(actContentView);
        initVideoView();
    }

    private void initVideoView(){
        View videoView = WebVideoFullScreenManager.getInstance().getVideoView();
        if(videoView != null){
            // Clearing the frame first makes the video view its only child.
            actContentView.removeAllViews();
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            actContentView.addView(videoView);
        }
    }


    @Override
    protected void onDestroy() {
        // Only the superclass teardown runs, and the moved video view is not handed back here.
        super.onDestroy();
    }
}
