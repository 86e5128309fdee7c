/*
 * Title and info block of a CMS detail screen: title, summary guide, a source/time/view-count line
 * and a complete-video link. setContentEntry fills these from the entry and from the global
 * show-mode settings. The link's visibility follows SegmentListDataEvent messages, subscribed in
 * the constructor and matched to the entry by content id. ON_DESTROY disposes that subscription
 * when the view is registered as a LifecycleObserver.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.cms.ui.activity.details.detail.event.SegmentListDataEvent;
import com.norrenia.core.CoreApp;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.ds.http.interceptor.Transformer;

import io.reactivex.disposables.Disposable;

public class CmsContentInfo extends FrameLayout implements ICmsContentView, LifecycleObserver {
    TextView textTitle;
    TextView textInfo;
    TextView textGuide;
    TextView textCompleteVideo;
    Disposable segmentDisposable;
    ContentCmsInfoEntry cmsInfoEntry;

    public CmsContentInfo(Context context) {
        this(context, null);
    }

    public CmsContentInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsContentInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Subscribes before textCompleteVideo is looked up. Events only touch it once an entry is
        // set, and that happens after construction.
        initRegister();
        LayoutInflater.from(context).inflate(R.layout.layout_cms_content_info, this, true);
        textTitle = findViewById(R.id.tv_title);
        textInfo = findViewById(R.id.tv_info);
        textGuide = findViewById(R.id.tv_guide);
        textCompleteVideo = findViewById(R.id.tv_complete_video);
        textCompleteVideo.setOnClickListener(v -> {
        });
    }

    /**
     * Sets the raw title first. After the next layout pass it swaps in StringUtil.autoSplitText's
     * result, which can only be computed once the view has a width. An empty result keeps the raw
     * title. LUXIAN builds use a 20sp title.
     */
    public void setTextTitle(String title) {
        textTitle.setText(title);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            textTitle.setTextSize(20f);
        }
        ViewTreeObserver vto = textTitle.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so it runs once; otherwise the setText below could
                // lead to another layout pass and another split.
                textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String text = StringUtil.autoSplitText(textTitle);
                if (!TextUtils.isEmpty(text)) {
                    textTitle.setText(text);
                }
            }
        });
    }

    private void initRegister() {
        // Events go through Transformer.switchSchedulers before they touch the view.
        segmentDisposable = RxBus.getInstance().toObserverable(SegmentListDataEvent.class)
                .compose(Transformer.<SegmentListDataEvent>switchSchedulers())
                .subscribe(event -> {
                    if (cmsInfoEntry != null && event.getContentId() == cmsInfoEntry.getId()) {
                        // An empty segment list hides the link; anything else shows it.
                        textCompleteVideo.setVisibility(event.isEmpty() ? GONE : VISIBLE);
                    }
                });
    }

    @Override
    public void setContentEntry(ContentCmsInfoEntry t) {
        cmsInfoEntry = t;
        setTextTitle(t.getTitle());
        String summary = t.getSummary();
        // The guide is shown only for a summary with non-blank text; otherwise its visibility
        // stays as the layout set it.
        if (summary != null && !TextUtils.isEmpty(summary.trim())) {
            String strGuide = "<font color=\"#333333\">导读: </font>" + summary;
            textGuide.setVisibility(View.VISIBLE);
            textGuide.setText(Html.fromHtml(strGuide));
        }
        // Each part of the info line is filled only when showModeBean allows it. Source and time
        // each end with three tabs. For example, source "A" with time shown and view count hidden
        // gives "A\t\t\t" followed by the time and "\t\t\t".
        ContentsShowModeBean showModeBean = CoreApp.getInstance().showModeBean;
        String source = "";
        if (showModeBean.checkSourceDetailsShow() && !TextUtils.isEmpty(t.getSource())) {
            source = (String.format("%s\t\t\t", t.getSource()));
        }
        String time = "";
        if (showModeBean.checkTimeDetailsShow()) {
            time = (CommonExtensionMethods.getTimeFormatText(t.getPublish_time()) + "\t\t\t");
        }
        String viewCount = "";
        if (showModeBean.checkViewDetailsShow(UtilHelp.isShowViewCount(1, t.getShowViewCount()))) {
            viewCount = (CommonExtensionMethods.formatCount(t.getView_count()) + "浏览");
        }
        // Non-LUZHOU builds show the joined line only when at least one part is present. LUZHOU
        // always sets the text without changing its visibility. It prefixes source and time with
        // labels, reformats time with getTimeFormatTwo and leaves out the view count.
        if (AppBuildManager.getInstance().getBuildApk() != BuildApk.LUZHOU) {
            if (!TextUtils.isEmpty(source) || !TextUtils.isEmpty(time) || !TextUtils.isEmpty(viewCount)) {
                String strInfo = String.format("%s%s%s", source, time, viewCount);
                textInfo.setText(strInfo);
                textInfo.setVisibility(VISIBLE);
            }
        } else {
            String sourseStr = "";
            String timestr = "";
            if (!TextUtils.isEmpty(source)) sourseStr = "来源: " + source;
            if (!TextUtils.isEmpty(time)) {
                time = CommonExtensionMethods.getTimeFormatTwo(t.getPublish_time())
                        + "\t\t\t";
                timestr = "发布时间: " + time;
            }
            String strInfo = String.format("%s%s", sourseStr, timestr);
            textInfo.setText(strInfo);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (segmentDisposable != null) {
            segmentDisposable.dispose();
        }
    }

    /**
     * Reports this block as BlockType.info through ICmsContentView.
     */
    @Override
    public BlockType getType() {
        return BlockType.info;
    }

}
