/*
 * List adapter for content entries wrapped with a selection flag, with an edit mode that shows a
 * checkbox on each row. show and hide switch that mode, and hide also clears every flag.
 * choseAllStatus marks all rows, getSelectedIds collects the ids of marked rows, and removeIds
 * drops rows by id. Checkbox changes write straight back into the wrapped entry's flag, so the
 * flags are the selection state.
 */
package com.norrenia.cms.ui.adapter.browse;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.SelectedEntity;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.ArrayList;
import java.util.List;

public class CmsBrowseAdapter extends BaseQuickAdapter<SelectedEntity<ContentCmsEntry>, BaseViewHolder> {
    /**
     * True while rows show their checkbox; convert reads it on each bind.
     */
    private boolean isShowChecked;

    public CmsBrowseAdapter() {
        super(R.layout.item_cms_browse);
    }

    public void show() {
        isShowChecked = true;
        notifyDataSetChanged();
    }

    public void hide() {
        isShowChecked = false;
        clearStatus();
        notifyDataSetChanged();
    }

    private void clearStatus() {
        for (SelectedEntity<ContentCmsEntry> entity : getData()) {
            entity.isSelected = false;
        }
    }

    public void choseAllStatus() {
        for (SelectedEntity<ContentCmsEntry> entity : getData()) {
            entity.isSelected = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Ids come out in list order; returns null, not an empty array, when nothing is selected.
     */
    public Long[] getSelectedIds() {
        List<Long> ids = null;
        for (SelectedEntity<ContentCmsEntry> entity : getData()) {
            if (entity.isSelected) {
                if (ids == null) ids = new ArrayList<>();
                ids.add(entity.data.getId());
            }
        }

        if (ids != null && ids.size() > 0){
            int len = ids.size();
            Long[] idArray = new Long[len];
            for(int i = 0; i < len; i++){
                idArray[i] = ids.get(i);
            }
            return idArray;
        }else{
            return null;
        }
    }

    /**
     * For each id, removes the first row whose entry id matches and stops scanning for that id;
     * the break also ends the loop over the list that was just modified.
     */
    public void removeIds(Long[] ids) {
        if (ids != null && ids.length > 0) {
            for (Long id : ids) {
                for (SelectedEntity<ContentCmsEntry> entity : getData()) {
                    if (entity.data.getId() == id) {
                        getData().remove(entity);
                        break;
                    }
                }
            }
        }
        // Refreshes the list even when ids is null or empty.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedEntity<ContentCmsEntry> item) {
        ContentCmsEntry cms = item.data;
        String view_count = cms.getViewCountStr();
        String title = cms.getTitle();
        // Strips em tags from the title, so "<em>tax</em> news" is shown as "tax news".
        if (title.contains("<em>") || title.contains("</em>")) {
            title = title.replaceAll("<em>", "");
            title = title.replaceAll("</em>", "");
        }
        // Publish time is in seconds and is multiplied by 1000 for milliseconds; the source falls
        // back to the author nickname when it is empty. The old listener is cleared before
        // setChecked so that restoring this row's state does not fire a listener bound to another
        // entry, and only then is the new listener attached.
        helper.setText(R.id.text_title, title)
                .setText(R.id.text_time, UtilHelp.getTimeFormatText("yyyy-MM-dd", cms.getPublish_time() * 1000L))
                .setText(R.id.text_view, view_count == null ? "" : view_count)
                .setText(R.id.text_source, TextUtils.isEmpty(cms.getSource()) ? cms.getAuthor_nickname() : cms.getSource())
                .setGone(R.id.check_selected, isShowChecked)
                .setOnCheckedChangeListener(R.id.check_selected, null)
                .setChecked(R.id.check_selected, item.isSelected)
                .setOnCheckedChangeListener(R.id.check_selected, (view, isChecked) -> {
                            item.isSelected = isChecked;
                        }
                );
        ImageView imageView = helper.getView(R.id.image_thumbnail);
        // The thumbnail view is shown only when the entry has a non-empty thumb.
        helper.setGone(R.id.image_thumbnail, !TextUtils.isEmpty(cms.getThumb()));
        Util.LoadThumebImage(imageView, cms.getThumb(), null);
    }
}
