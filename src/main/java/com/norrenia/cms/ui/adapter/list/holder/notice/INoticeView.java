/*
 * Contract for notice renderers: supply a layout id, then fill that inflated view from an entry.
 */
package com.norrenia.cms.ui.adapter.list.holder.notice;

import android.view.View;

import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public interface INoticeView {

    int getViewLayout();

    void covertData(View itemView, ContentCmsEntry entry, int position);
}
