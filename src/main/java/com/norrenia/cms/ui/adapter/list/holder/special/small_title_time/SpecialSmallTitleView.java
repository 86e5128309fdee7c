/*
 * Binds a special item showing a thumbnail, title and time string, and opens the entry through
 * NavigationManager when the row is tapped.
 */
package com.norrenia.cms.ui.adapter.list.holder.special.small_title_time;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.holder.special.ISpecialView;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class SpecialSmallTitleView implements ISpecialView{


    /**
     * These three fields are overwritten on every bind and only hold the views of the last row
     * bound.
     */
    TextView textTitle;
    QMUIRadiusImageView2 imageThumbnail;
    TextView textTime;
    @Override
    public int getViewLayout() {
        return R.layout.cms_item_special_small_title_time;
    }

    @Override
    public void covertData(View view, ContentCmsEntry item, int position) {
        imageThumbnail = view.findViewById(R.id.image_thumbnail);

        ImageManager.getImageLoader().loadImage(imageThumbnail, item.getThumb(), true);

        textTitle = view.findViewById(R.id.text_title);

        textTitle.setText(item.getTitle());

        // On the LUZHOU build a non-empty subtitle overwrites the title just set. This view only
        // changes the text view; the entry's own title stays as it was.
        if(AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU&&!TextUtils.isEmpty(item.getSubtitle())){
            textTitle.setText(item.getSubtitle());
        }


        textTime = view.findViewById(R.id.text_time);
        // The time is always shown here, with no show-mode check.
        textTime.setText(item.getTimeStr());
        view.setOnClickListener(v->{
            NavigationManager.navigation(view.getContext(),item);
        });
    }
}
