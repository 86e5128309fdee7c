/*
 * Binds a text-only CMS list item of view type 2 through data binding, using the LIANGSHAN layout
 * in that build and the default layout otherwise. convert passes the item and the app-wide
 * show-mode settings to the binding, and swaps in a modified copy of those settings for sticky
 * LUZHOU items. It also sets the bottom bar's top margin according to the item's stick-column
 * flag, and colors the title by whether the news id is marked read.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.core.CoreApp;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.utils.ScreenUtils;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;

public class NoneTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        // The layout is chosen from the build at call time.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) {
            return R.layout.liangshan_cms_list_none_news;
        } else {
            return R.layout.cms_list_none_news;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            // The subtitle overwrites the title in the model, not only in the view.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                if (!TextUtils.isEmpty(data.getSubtitle())) {
                    data.setTitle(data.getSubtitle());
                }
            }
            binding.setVariable(BR.viewModel, data);
            binding.setVariable(BR.showModeBean,CoreApp.getInstance().showModeBean);
            if (data.isSticky() && AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU ) {
                // A new bean is filled instead of editing CoreApp's shared showModeBean, so other
                // rows keep the global settings. The source and view modes are copied and only the
                // publish-time mode changes, to 3.
                ContentsShowModeBean contentsShowModeBean = new ContentsShowModeBean();
                contentsShowModeBean.setContent_source_show_mode(CoreApp.getInstance().showModeBean.getContent_source_show_mode());
                contentsShowModeBean.setContent_view_show_mode(CoreApp.getInstance().showModeBean.getContent_view_show_mode());
                contentsShowModeBean.setContent_publish_time_show_mode(3);
                binding.setVariable(BR.showModeBean,contentsShowModeBean);
            }
            View bottom  = helper.getView(R.id.layout_cms_list_item_bottom);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottom.getLayoutParams();
            // The margin is 8dp in a stick column and 16dp otherwise; both branches assign it, so
            // a recycled view never keeps the previous item's margin.
            if(data.isStickColumn()){
                layoutParams.topMargin = ScreenUtils.dpToPx(8);
            }else {
                layoutParams.topMargin = ScreenUtils.dpToPx(16);
            }
            bottom.setLayoutParams(layoutParams);
        }
        // The long id is cast to int before checking read state in the PRISE_NEWS token.
        boolean hasForget = IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).isRead((int) data.getId());
        // Read items get the forget color and others black; setting a color in both branches stops
        // recycled rows keeping the other color.
        if (hasForget) {
            ((TextView) helper.getView(R.id.text_title)).setTextColor(mContext.getResources().getColor(R.color.news_item_title_forget_color));
        }else{
            ((TextView) helper.getView(R.id.text_title)).setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
