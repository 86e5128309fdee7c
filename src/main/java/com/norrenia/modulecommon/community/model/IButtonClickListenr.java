/*
 * Receives button clicks as an int type code plus the click data.
 */
package com.norrenia.modulecommon.community.model;

public interface IButtonClickListenr<T> {

    void onLbtClick(int type, IButtonClickData<T> data);
}
