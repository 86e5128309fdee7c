/*
 * Empty view and presenter pair; the view only inherits the IBaseView callbacks.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.base.IBaseView;

public interface ArticleProviderContract {
    interface View extends IBaseView {
    }

    interface IPresenter {
    }
}
