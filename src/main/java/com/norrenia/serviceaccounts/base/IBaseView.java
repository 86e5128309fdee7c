/*
 * Callbacks for the start and end of a request, for network errors and for toast messages.
 */
package com.norrenia.serviceaccounts.base;

public interface IBaseView {
    void beforeRequest();

    void afterRequest();

    void onNetError();

    void toastMessage(String msg);
}
