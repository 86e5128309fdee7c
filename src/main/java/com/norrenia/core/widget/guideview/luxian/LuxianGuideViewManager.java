/*
 * Runs a three-step overlay walkthrough in the order dynamic, service, home, through one shared
 * instance. showDynamicGuide starts it only while the stored first-run flag is true. Each
 * component's thumbnail then calls the next show method, which dismisses the previous overlay
 * before showing its own. The skip image on every step and the home component's thumbnail call
 * dismiss, which stores the flag as false and closes all three guides. setMainTabActivity must run
 * before any show method, because the overlays and skip images are built on that activity.
 */
package com.norrenia.core.widget.guideview.luxian;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.norrenia.core.R;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.widget.guideview.Guide;
import com.norrenia.core.widget.guideview.GuideBuilder;

public class LuxianGuideViewManager implements View.OnClickListener {

    private Activity mainTabActivity;
    public static final String GUIDE_TAG_HOME = "guide_tag_home";
    public static final String GUIDE_TAG_SERVICE = "guide_tag_service";
    public static final String GUIDE_TAG_DYNAMIC = "guide_tag_dynamic";
    /**
     * Each stays null until its show method builds it and is never reset, so a non-null value both
     * blocks a second showing and lets dismiss close it.
     */
    private Guide homeGuide, serviceGuide, dynamicGuide;
    /**
     * Preference key for the first-run flag; isFirst reads it with true passed as the fallback.
     */
    private static final String isFirst = "GuideViewManager_isFirst";

    private static LuxianGuideViewManager guideViewManager;

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two threads
     * that both passed the first check from each creating one.
     */
    public static LuxianGuideViewManager getInstance() {
        if (guideViewManager == null) {
            synchronized (LuxianGuideViewManager.class) {
                if (guideViewManager == null) {
                    guideViewManager = new LuxianGuideViewManager();
                }
            }
        }
        return guideViewManager;
    }

    private LuxianGuideViewManager() {

    }

    public void setMainTabActivity(Activity mainTabActivity) {
        this.mainTabActivity = mainTabActivity;
    }

    /**
     * Last step, reached from the service component's thumbnail; unlike showDynamicGuide it does
     * not check the first-run flag.
     */
    public void showHomeGuide() {
        if (homeGuide == null) {
            if (serviceGuide != null) {
                serviceGuide.dismiss();
            }
            homeGuide = new GuideBuilder()
                    .setTargetViewTAG(GUIDE_TAG_HOME)
                    .setAlpha(170)
                    .setHighTargetCorner(3)
                    .setHighTargetPadding(-8)
                    .setAutoDismiss(false)
                    .addComponent(new LuxianMainColumnComponent())
                    .setSkipView(getSkipView(), 21, 6)
                    .setSkipViewMargins(0, 70, 27, 0)
                    .createGuide();
            homeGuide.show(mainTabActivity);
        }
    }

    public void showServiceGuide() {
        if (serviceGuide == null) {
            if (dynamicGuide != null) {
                dynamicGuide.dismiss();
            }
            serviceGuide = new GuideBuilder()
                    .setTargetViewTAG(GUIDE_TAG_SERVICE)
                    .setAlpha(170)
                    .setAutoDismiss(false)
                    .setSkipView(getSkipView(), 21, 6)
                    .setSkipViewMargins(0, 70, 27, 0)
                    .setHighTargetGraphStyle(1)
                    .addComponent(new LuxianServiceComponent())
                    .setHighTargetPadding(-11)
                    .createGuide();
            serviceGuide.show(mainTabActivity);
        }
    }

    public void showDynamicGuide(View targetView) {
        if (dynamicGuide == null && isFirst()) {
            dynamicGuide = new GuideBuilder()
                    .setTargetView(targetView)
                    .setAlpha(170)
                    .setHighTargetCorner(6)
                    .setHighTargetPadding(-10)
                    .setAutoDismiss(false)
                    .addComponent(new LuxianDynamicComponent())
                    .setSkipView(getSkipView(), 21, 6)
                    .setSkipViewMargins(0, 70, 27, 0)
                    .createGuide();
            dynamicGuide.show(mainTabActivity);
        }
    }

    private boolean isFirst() {
        return SPUtils.get(isFirst, true);
    }

    /**
     * Stores the flag before closing anything; guides that were never shown are still null and are
     * skipped.
     */
    public void dismiss() {
        setDismissSP();
        if (homeGuide != null) {
            homeGuide.dismiss();
        }
        if (serviceGuide != null) {
            serviceGuide.dismiss();
        }
        if (dynamicGuide != null) {
            dynamicGuide.dismiss();
        }
    }

    private void setDismissSP() {
        SPUtils.put(isFirst, false);
    }

    /**
     * Builds a new skip image for each guide, since an Android view can have only one parent; its
     * click goes to onClick and so to dismiss.
     */
    private ImageView getSkipView() {
        ImageView imageView = new ImageView(mainTabActivity);
        imageView.setImageResource(R.drawable.icon_guide_skip);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
