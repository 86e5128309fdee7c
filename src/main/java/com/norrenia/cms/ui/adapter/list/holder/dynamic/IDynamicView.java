/*
 * Contract for a quick-entry layout: it names the layout resource to inflate and fills the
 * inflated view from an entry.
 */
package com.norrenia.cms.ui.adapter.list.holder.dynamic;

import android.view.View;

import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.Map;

public interface IDynamicView {

    int getViewLayout();

    void covertData(View view, ContentCmsEntry entry, int position);

    default int getEntryNumber(Map<String, Object> mapData) {
        if (mapData != null && mapData.get("quick_entry_number") != null) {
            // The stored value must be a Double or the cast throws. Values of 1 or less give 0,
            // and larger values are truncated, so 3.9 becomes 3.
            double number = (double) mapData.get("quick_entry_number");
            if (number > 1) {
                return (int) number;
            }
        }
        return 0;
    }
}
