/*
 * Full-width slider variant with rounded images, a per-build layout and extra margins in the
 * LUXIAN build; all data binding comes from SliderFullView.
 */
package com.norrenia.cms.ui.adapter.list.holder.slider.banner;

import android.view.View;
import android.widget.FrameLayout;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.adapter.list.holder.slider.full.SliderFullView;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public class SliderBannerView extends SliderFullView {


    @Override
    public int getViewLayout() {
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
            return R.layout.liangshan_cms_list_slider_banner;
        }
        return R.layout.cms_list_slider_banner;
    }

    @Override
    public void covertData(View layout, ContentCmsEntry cmsEntry, int index) {
        super.covertData(layout, cmsEntry, index);
        // Must run after super, which resets the radius to 0 on every bind.
        simpleImgBanner.setImageRadius(4);

        //泸县版本单独设置banner的margin
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)simpleImgBanner.getLayoutParams();
        // The params were cast to FrameLayout.LayoutParams, so the banner must sit directly in a
        // FrameLayout.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            // Margins are left 16, top 5, right 16 and bottom 16 dp, each converted to pixels with
            // the view's context.
            params.setMargins(PixelUtil.dp2px(layout.getContext(), 16), PixelUtil.dp2px(layout.getContext(), 5), PixelUtil.dp2px(layout.getContext(), 16), PixelUtil.dp2px(layout.getContext(), 16));
        }
    }
}
