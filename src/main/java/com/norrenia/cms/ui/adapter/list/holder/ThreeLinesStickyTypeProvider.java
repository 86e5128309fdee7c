/*
 * Renders a group of entries as a stack of one-line title rows inside a LinearLayout, and each row
 * opens its own entry when clicked. The rows are rebuilt from scratch on every bind.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public class ThreeLinesStickyTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.cms_list_three_lines_sticky;
    }
    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentCmsEntry data, int position) {
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.itemView.findViewById(R.id.three_lines_ll);
        // Clearing first keeps rows left over from a recycled holder's earlier entry from piling
        // up. A null or empty child list leaves the container empty.
        linearLayout.removeAllViews();
        if (data.getContentCmsEntries() != null && !data.getContentCmsEntries().isEmpty()) {
            for (ContentCmsEntry subData : data.getContentCmsEntries()) {
                 linearLayout.addView(createStickView(linearLayout, subData));
            }
        }
    }

    private View createStickView(LinearLayout linearLayout, ContentCmsEntry data) {
        // The row is inflated against the container without attaching, so it gets the container's
        // layout params; the caller adds it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_three_lines_sticky, linearLayout, false);
        TextView stickName = (TextView) view.findViewById(R.id.lines_sticky_name);
        stickName.setText(data.getTitle());
        // The listener captures this child entry, so each row navigates to its own entry.
        view.setOnClickListener(clicked -> {
            NavigationManager.navigation(clicked.getContext(), data);
        });
        return view;
    }
}
