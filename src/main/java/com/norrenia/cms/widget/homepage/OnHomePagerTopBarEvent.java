/*
 * Callback contract for a home-page top bar. One method reports a chosen location column, and each
 * init method hands over one bar view for the listener to set up.
 */
package com.norrenia.cms.widget.homepage;

import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.widget.CircleButtonEx;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

public interface OnHomePagerTopBarEvent {

    void onLocationChange(ColumnCmsEntry columnCmsEntry);


    void initUserImage(CircleButtonEx v);

    void initLogoImage(ImageView v);

    void initGoldCoinText(TextView v);

    void initGoldCoinNumText(TextView v);

    void initTitleText(TextView v);


    void initSearchIconImage(ImageView searchImage);


}
