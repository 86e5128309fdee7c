/*
 * Defines the view and presenter pair for the program list. The presenter fetches the list for an
 * id, a date string and a page, and gives the result to the view's one success callback.
 */
package com.norrenia.cms.ui.fragment.radio.linyi.program_list.contract;

import com.norrenia.cms.entity.ProgramListModel;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;

import java.util.List;

public interface ProgramListContract {
    interface View extends BaseView {
        void getProgramListSucceed(List<ProgramListModel> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getProgramList(long columnId, String time, int page);
    }
}
