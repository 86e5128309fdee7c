package com.norrenia.cms.ui.adapter.list.holder.special.big_title_mark;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.holder.special.ISpecialView;
import com.norrenia.core.CoreApp;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/**
 * 专题 大图标题  zhuanti_big_title_mark
 */
public class SpecialBigTitleView implements ISpecialView {

    QMUIRadiusImageView2 imageThumbnail;
    TextView  textTitle;

    @Override
    public int getViewLayout() {
        return R.layout.cms_item_special_big_title_mark;
    }

    @Override
    public void covertData(View itemView, ContentCmsEntry contentCmsEntry, int position) {
        imageThumbnail = (QMUIRadiusImageView2) itemView.findViewById(R.id.image_thumbnail);
      ImageManager.getImageLoader().loadImage(imageThumbnail, contentCmsEntry.getThumb(), true);

        textTitle = (TextView) itemView.findViewById(R.id.text_title);
        // In the LUZHOU build a non-empty subtitle is written into the entry's title, so the entry
        // keeps that change after this bind.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU ) {
            if (!TextUtils.isEmpty(contentCmsEntry.getSubtitle())) {
                contentCmsEntry.setTitle(contentCmsEntry.getSubtitle());
            }
        }
        // text between <em> and </em> is highlighted
        if (contentCmsEntry.getTitle().contains("<em>")) {
           SpannableStringBuilder builder = new SpannableStringBuilder();
            String string = contentCmsEntry.getTitle();
            // Every <em> pair is styled. The limits keep empty pieces, so a title that ends at a
            // tag or has an empty highlight still yields the pieces read below.
            String [] strs = string.split("<em>", -1);
            builder.append(strs[0]);

            for (int i = 1; i < strs.length; i++) {
                String s = strs[i];
                String [] newstr = s.split("</em>", 2);

                String textAfterEm="";
                // When there is no </em>, split returns one element, so the trailing text stays
                // empty.
                if (newstr.length > 1){
                    textAfterEm=newstr[1];
                }

                // The coloured span covers the text between the tags. SPAN_INCLUSIVE_EXCLUSIVE does
                // not spread the colour to textAfterEm, which is appended after it.
                builder.append(newstr[0], new ForegroundColorSpan(CoreApp.getAppInstance().getResources().getColor(R.color.public_purple_bkg)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(textAfterEm);
            }
            textTitle.setText(builder);
        }
        else {
            textTitle.setText(contentCmsEntry.getTitle());
        }
        itemView.setOnClickListener((view) -> {
            NavigationManager.navigation(itemView.getContext(), contentCmsEntry);
        });
    }

}
