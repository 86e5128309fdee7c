/*
 * Contract for a slider style: its layout resource and how an entry fills it.
 */
package com.norrenia.cms.ui.adapter.list.holder.slider;

import android.view.View;

import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public interface ISliderView {

    int getViewLayout();


    void covertData(View view, ContentCmsEntry cmsEntry, int index);


}
