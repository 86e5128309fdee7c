/*
 * Callback that receives a comment id, a reply id and message text, and returns a boolean to its
 * caller.
 */
package com.norrenia.procamera.ui.contract;

public interface OnCommendDialoglister {
    boolean onParams(long commet_id, long reply_id, String message);
}
