/*
 * Declares the two sides of the blacklist screen: the presenter fetches a page of entries or
 * removes one by its id, and reports back through the view's success and error callbacks.
 */
package com.norrenia.usercenter.ui.fragment.blacklist;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.usercenter.entity.BlackNumEntry;

import java.util.List;

public interface BlackListContract {
    interface View extends BaseView {
        void getBlackListError();

        void getBlackListSuccess(List<BlackNumEntry> entrys);

        void removeBlackListSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void getBlackList(int page,int size);

        void removeBlackList(String idStr);

    }
}
