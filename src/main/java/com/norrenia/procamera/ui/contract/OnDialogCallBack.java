/*
 * Callback with two onCall overloads: one takes reply ids and the reply user's id and name, the
 * other a CommendEntry, and both pass an OnCommendDialoglister.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.modulecommon.procamera.model.CommendEntry;

public interface OnDialogCallBack {
    void onCall(int type, long commet_id, long reply_id, long reply_user_id, String reply_user_name, OnCommendDialoglister listener);
    void onCall(int type,long commet_id, CommendEntry entry, OnCommendDialoglister listener);
}
