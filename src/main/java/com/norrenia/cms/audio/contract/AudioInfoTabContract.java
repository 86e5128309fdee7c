/*
 * MVP contract for one content's detail: the Presenter loads it by numeric content id and the View
 * receives the ContentCmsInfoEntry or an ApiException.
 */
package com.norrenia.cms.audio.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.core.exception.ApiException;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

public interface AudioInfoTabContract {

    interface View extends BaseView {

        void getSpecialDeatails(ContentCmsInfoEntry data);

        void onError(ApiException exception);

    }

    interface Presenter extends BasePresenter<View> {
        void getSpecialDeatails(long contentsId);
    }
}
