/*
 * Callback that receives a list position and the follow status it changed to.
 */
package com.norrenia.serviceaccounts.view.listener;

public interface OnFollowChangedListener {
    void onFollowChanged(int position, boolean newFollowedStatus);
}
