/*
 * Reuses the content detail view and presenter contracts unchanged.
 */
package com.norrenia.serviceaccounts.contact;

public interface CircleDetailContract {
    interface View extends ContentDetailContract.View {
    }

    interface IPresenter extends ContentDetailContract.IPresenter {
    }
}
