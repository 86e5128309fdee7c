/*
 * Shows a column's entries as a row of cards, each with a thumbnail and a title, under a header
 * taken from the column record. convert() looks up the column by the entry's column id, sets the
 * header icon and name, and then rebuilds the card row from the entry's children. Each card opens
 * its own entry when clicked.
 */
package com.norrenia.cms.ui.adapter.list.holder.dynamic;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class PublishMatrixTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        return 13;
    }

    @Override
    public int layout() {
        return R.layout.cms_item_publish_matrix_container;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentCmsEntry data, int position) {
        // A row with no children, or one whose column findEntryById does not find, returns before
        // any view is touched.
        if (CollectionUtil.isEmpty(data.getContentCmsEntries())) {
            return;
        }
        ColumnCmsEntry currentEntry = ColumnBasicListManager.getInstance().findEntryById(data.getColumnId());
        if (currentEntry == null) {
            return;
        }

        // The icon load is skipped when the column has no icon URL.
        if (!TextUtils.isEmpty(currentEntry.getIcon_url())) {
            ImageView imgIcon = (ImageView) holder.getView(R.id.text_title_icon);
            ImageManager.getImageLoader().loadImage(imgIcon, currentEntry.getIcon_url());
        }
        holder.setText(R.id.text_title, currentEntry.getName());
        LinearLayout scrollContainer = (LinearLayout) holder.getView(R.id.special_scroll);
        // Cards from an earlier bind are cleared so a recycled holder does not append to them; one
        // card is then added per child, in list order.
        if (scrollContainer.getChildCount() > 0) {
            scrollContainer.removeAllViews();
        }
        for (ContentCmsEntry cmsEntry : data.getContentCmsEntries()) {
            scrollContainer.addView(createHotVideoView(scrollContainer, cmsEntry));
        }
    }

    private View createHotVideoView(LinearLayout container, ContentCmsEntry entry) {
        // The card is inflated against the container without attaching, so it gets the container's
        // layout params before the caller adds it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_matrix, container, false);
        QMUIRadiusImageView2 image = (QMUIRadiusImageView2) view.findViewById(R.id.image_thumbnail);
        TextView name = (TextView) view.findViewById(R.id.publish_matrix_name);
        name.setText(entry.getTitle());
        ImageManager.getImageLoader().loadImage(image, entry.getThumb(), true);
        // The listener captures this entry, so each card navigates to its own content.
        view.setOnClickListener(clicked -> {
            NavigationManager.navigation(clicked.getContext(), entry);
        });
        return view;
    }
}
