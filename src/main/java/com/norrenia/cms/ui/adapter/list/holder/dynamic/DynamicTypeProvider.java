package com.norrenia.cms.ui.adapter.list.holder.dynamic;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.util.List;

/**
 * Quick-entry block whose concrete view is picked by the column field quick_entry_type, as view
 * type 7.
 */
public class DynamicTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {
    List<ContentCmsEntry> currentEntries;

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.cms_item_multiple_container;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentCmsEntry data, int position) {
        // The chosen view is cached in the item view's tag, and its type in the container's tag;
        // the view is rebuilt when a later entry asks for another type.
        IDynamicView view = (IDynamicView) holder.itemView.getTag();
        FrameLayout linearLayout = holder.getView(R.id.frame_container);
        String type = data.getColumnField("quick_entry_type", "");
        if (view == null || !type.equals(linearLayout.getTag())) {
            linearLayout.removeAllViews();
            view = DynamicViewFactory.create(type);
            LayoutInflater.from(holder.itemView.getContext()).inflate(view.getViewLayout(), linearLayout, true);
            holder.itemView.setTag(view);
            linearLayout.setTag(type);
            holder.itemView.setTag(R.id.frame_container, null);
        }
        // The list last bound is kept per holder. If this holder already shows the same
        // list, covertData is skipped.
        @SuppressWarnings("unchecked")
        List<ContentCmsEntry> lastEntries = (List<ContentCmsEntry>) holder.itemView.getTag(R.id.frame_container);
        if (CommonExtensionMethods.checkListIsSame(lastEntries, data.getContentCmsEntries())) {
            return;
        }
        currentEntries = data.getContentCmsEntries();
        holder.itemView.setTag(R.id.frame_container, currentEntries);
        view.covertData(holder.itemView, data, position);
    }
}
