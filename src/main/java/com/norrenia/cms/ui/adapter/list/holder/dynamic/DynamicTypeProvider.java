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
        // The chosen view is cached in the item view's tag, so the type is fixed on first bind and
        // kept for that holder even if a later entry asks for another type.
        IDynamicView view = (IDynamicView) holder.itemView.getTag();
        if (view == null) {
            FrameLayout linearLayout = holder.getView(R.id.frame_container);
            view = DynamicViewFactory.create(data.getColumnField("quick_entry_type", ""));
            LayoutInflater.from(holder.itemView.getContext()).inflate(view.getViewLayout(), linearLayout, true);
            holder.itemView.setTag(view);
        }
        // currentEntries is shared by all holders of this provider. If two rows have the same
        // list, the second skips covertData.
        if (CommonExtensionMethods.checkListIsSame(currentEntries, data.getContentCmsEntries())) {
            return;
        }
        currentEntries = data.getContentCmsEntries();
        view.covertData(holder.itemView, data, position);
    }
}
