/*
 * Contract for special-topic variants: give a layout to inflate into the container, then bind an
 * entry into it.
 */
package com.norrenia.cms.ui.adapter.list.holder.special;

import android.view.View;

import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public interface ISpecialView {

    int getViewLayout();
    void covertData(View itemView, ContentCmsEntry contentCmsEntry, int position);


}
