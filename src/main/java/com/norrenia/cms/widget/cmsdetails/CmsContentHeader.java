/*
 * Top bar of the CMS detail screen, with back, share and a text-to-speech listen button.
 * setContentEntry stores the entry and creates the speech reader for non-video content on builds
 * other than LUZHOU. setBodyString supplies the text to read. Either call may come first, because
 * initTTSRead also picks up a body stored earlier. The reader's playing state is posted back to
 * the view to swap the listen icon, and ON_DESTROY releases the reader when this view is
 * registered as a LifecycleObserver.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.ReadNewsWebHelper;
import com.norrenia.cms.util.CmsExtensionMethods;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;

public class CmsContentHeader extends RelativeLayout implements View.OnClickListener, LifecycleObserver {
    ImageView imageTopListener;
    ReadNewsWebHelper readNewsWebHelper;
    String htmlBody;
    ContentCmsInfoEntry cmsInfoEntry;
    boolean ttsInitRetried;

    /**
     * An empty body hides the listen button. A non-empty body is stored even without a reader, but
     * the button is shown and the text passed on only once a reader exists. On LUZHOU or for video
     * content the body is kept and the button is left as the layout set it.
     */
    public void setBodyString(String body) {
        if (!TextUtils.isEmpty(body)) {
            htmlBody = body;
            if (readNewsWebHelper == null) {
                return;
            }
            imageTopListener.setVisibility(View.VISIBLE);
            readNewsWebHelper.setNewsText(htmlBody.trim());
        } else {
            imageTopListener.setVisibility(View.GONE);
        }
    }

    public void setContentEntry(ContentCmsInfoEntry t) {
        cmsInfoEntry = t;
        boolean isVideo = "video".equals(t.getType());
        // Only non-video content on non-LUZHOU builds gets a reader.
        if (!isVideo && checkBuildApk()) {
            initTTSRead();
        }
    }

    private boolean checkBuildApk() {
        return AppBuildManager.getInstance().getBuildApk() != BuildApk.LUZHOU;
    }


    public CmsContentHeader(Context context) {
        this(context, null);
    }

    public CmsContentHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsContentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_cms_details_header, this, true);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.top_more).setOnClickListener(this);
        imageTopListener = findViewById(R.id.top_listener);
        imageTopListener.setOnClickListener(this);
        // luzhou_center_img is visible only on the LUZHOU build.
        findViewById(R.id.luzhou_center_img).setVisibility(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU ? VISIBLE : GONE);
    }

    /**
     * Creates the reader once, wires its playing callback and hands it any body already stored by
     * setBodyString.
     */
    private void initTTSRead() {
        if (readNewsWebHelper == null) {
            readNewsWebHelper = new ReadNewsWebHelper(getContext());
            // The callback is posted to the view so that the icon change runs on the main thread.
            readNewsWebHelper.setOnPlayingStateChangeListener(playing -> post(new Runnable() {
                @Override
                public void run() {
                    setTtfListenerGif(playing);
                }
            }));
            if (!TextUtils.isEmpty(htmlBody)) {
                readNewsWebHelper.setNewsText(htmlBody.trim());
            }
        }
        // init runs on every call, also when the reader already exists. A failed init retries
        // once while the window is visible; a successful init allows one retry again later.
        readNewsWebHelper.init(success -> {
            if (success) {
                ttsInitRetried = false;
            } else if (!ttsInitRetried && getWindowVisibility() == VISIBLE) {
                ttsInitRetried = true;
                initTTSRead();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_back) {
            ((Activity) getContext()).finish();
        } else if (id == R.id.top_more) {
            // Share needs the entry, so the tap does nothing before setContentEntry.
            if (cmsInfoEntry == null) {
                return;
            }
            ReportModel reportModel = new ReportModel(ReportType.cms_content, cmsInfoEntry.getId(), cmsInfoEntry.getTitle());
            BlackNumSharePopupWindow shareView = new BlackNumSharePopupWindow(getContext(),
                    true,
                    cmsInfoEntry.getTitle(),
                    cmsInfoEntry.getThumb(),
                    cmsInfoEntry.getPublish_time(),
                    cmsInfoEntry.getId(),
                    reportModel,
                    CmsExtensionMethods.getShareContent(cmsInfoEntry),
                    null
            );
            shareView.setDeleteVisible(false);
            shareView.show(view);
        } else if (id == R.id.top_listener) {
            // state 1 pauses, state 2 resumes, anything else starts reading
            if (readNewsWebHelper.getCurrentState() == 1) {
                readNewsWebHelper.pauseVoice();
            } else if (readNewsWebHelper.getCurrentState() == 2) {
                readNewsWebHelper.resumeVoice();
            } else {
                readNewsWebHelper.readNewsPage();
            }
        }
    }

    /**
     * Loads the animated listen drawable while playing and the still one otherwise.
     */
    private void setTtfListenerGif(boolean isPlaying) {
        int res;
        if (isPlaying) {
            res = R.drawable.icon_cms_listener_gif;
        } else {
            res = R.drawable.icon_cms_listener;
        }
        ImageManager.getImageLoader().loadImage(imageTopListener, res);
    }

    /**
     * Destroys the reader and clears the field, so a later setContentEntry would build a new one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (readNewsWebHelper != null) {
            readNewsWebHelper.destroy();
            readNewsWebHelper = null;
        }
    }

}
