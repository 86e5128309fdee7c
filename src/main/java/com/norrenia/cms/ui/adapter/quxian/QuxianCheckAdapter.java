/*
 * Shows a list of column entries that can each be checked. A selected entry shows its check image
 * and a red name, while any other entry hides the image and uses a black name. Both branches set
 * both properties, so recycled rows are always fully reset. The selection flag is read from each
 * entry and not changed here.
 */
package com.norrenia.cms.ui.adapter.quxian;

import android.graphics.Color;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

import java.util.List;

public class QuxianCheckAdapter extends BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder> {

    public QuxianCheckAdapter(int layoutResId, List<ColumnCmsEntry> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ColumnCmsEntry item) {
        // Rows span the full width, so the name and the check image fit on one line across the
        // list.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        helper.setText(R.id.item_quxian_check_name, item.getName());
        if (item.isSelect()) {
            // setVisible toggles between visible and invisible, so the hidden check image still
            // keeps its space and the names stay aligned.
            helper.setVisible(R.id.item_quxian_check_img, true);
            helper.setTextColor(R.id.item_quxian_check_name, Color.parseColor("#E40F10"));
        } else {
            helper.setVisible(R.id.item_quxian_check_img, false);
            helper.setTextColor(R.id.item_quxian_check_name, Color.parseColor("#000000"));
        }
    }

}
