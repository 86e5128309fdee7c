/*
 * Binds one news entry into a row of title, thumbnail, source, publish time and view count. The
 * source, publish time and view count are each shown or hidden from the app-wide show-mode bean:
 * modes 0 and 1 show a field, and the view count is also shown for -1. On the LUZHOU build, a
 * non-empty subtitle replaces the title, and sticky rows get publish-time mode 3, which hides the
 * time. The title colour depends on whether the news praise token marks the entry as read.
 */
package com.norrenia.cms.ui.adapter.list.holder.special.single;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.adapter.list.holder.special.ISpecialView;
import com.norrenia.core.CoreApp;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;

public class SpecialSingleTypeView implements ISpecialView {
    @Override
    public int getViewLayout() {
        return R.layout.cms_list_special_single_news;
    }

    @Override
    public void covertData(View view, ContentCmsEntry item, int position) {

        // The subtitle is written into the entry itself through setTitle, not only into the text
        // view, so anything reading the entry's title afterwards also gets the subtitle.
        if(AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU&&!TextUtils.isEmpty(item.getSubtitle())){
            item.setTitle(item.getSubtitle());
        }

        // This is the shared app-wide bean, not a copy; the sticky branch below overrides the
        // publish-time mode for this row only.
        ContentsShowModeBean contentsShowModeBean = CoreApp.getInstance().showModeBean;
        int publishTimeShowMode = contentsShowModeBean.content_publish_time_show_mode;
        if (item.isSticky()){
                if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU){
                    // Mode 3 is neither 0 nor 1, so the publish-time check below hides the time on
                    // sticky LUZHOU rows. For example, with a shared mode of 0, normal rows show
                    // the time and sticky rows get GONE. Only this local copy changes, not the
                    // shared bean.
                    publishTimeShowMode = 3;
                }
        }
        TextView tvTitle = view.findViewById(R.id.text_title);
        ImageView tvIVImg = view.findViewById(R.id.image_thumbnail);
        TextView tvSource = view.findViewById(R.id.content_source);
        TextView tvPublishTime = view.findViewById(R.id.content_publish_time);
        TextView tvViewCount = view.findViewById(R.id.content_view_count);

        tvTitle.setText(item.getTitle());
        ImageManager.getImageLoader().loadImage(tvIVImg, item.getThumb(), true);

        // The entry id is narrowed to int for the read lookup. Read entries get the "forget" title
        // colour and all others get black.
        boolean isForget = IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).isRead((int) item.getId());
        if (isForget) {
            ((TextView) view.findViewById(R.id.text_title)).setTextColor(view.getContext().getResources().getColor(R.color.news_item_title_forget_color));
        } else {
            ((TextView) view.findViewById(R.id.text_title)).setTextColor(view.getContext().getResources().getColor(R.color.black));
        }

        // Both branches set visibility explicitly, so the result never depends on the layout's
        // default state. Any source mode other than 0 or 1 hides the source.
        if (contentsShowModeBean.content_source_show_mode == 0 || contentsShowModeBean.content_source_show_mode == 1) {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(item.getSource());
        } else {
            tvSource.setVisibility(View.GONE);
        }

        if (publishTimeShowMode == 0 || publishTimeShowMode == 1) {
            tvPublishTime.setVisibility(View.VISIBLE);
            tvPublishTime.setText(item.getTimeStr());
        } else {
            tvPublishTime.setVisibility(View.GONE);
        }

        // Unlike source and time, the view count also counts -1 as a showing mode.
        if (contentsShowModeBean.content_view_show_mode == 0 || contentsShowModeBean.content_view_show_mode == 1 || contentsShowModeBean.content_view_show_mode==-1) {
            tvViewCount.setVisibility(View.VISIBLE);
            tvViewCount.setText(item.getViewCountStr());

        } else {
            tvViewCount.setVisibility(View.GONE);
        }
    }
}
