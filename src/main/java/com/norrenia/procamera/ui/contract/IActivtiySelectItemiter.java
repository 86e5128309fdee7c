/*
 * Callback for a selection: OnComplete hands back the chosen name and id, and onCancel ends
 * without one.
 */
package com.norrenia.procamera.ui.contract;

public interface IActivtiySelectItemiter {
    public void OnComplete(String name, long id);
    public void onCancel();
}
