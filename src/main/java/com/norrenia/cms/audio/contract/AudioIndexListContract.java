/*
 * MVP contract for the audio index screen. The Presenter starts column-list, multi-column and
 * body-component requests. The View receives each result through the callback of the same name, or
 * through onError.
 */
package com.norrenia.cms.audio.contract;

import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.core.exception.ApiException;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface AudioIndexListContract {

    interface View extends BaseView {

        void getColumnListDetails(CmsListBaseBean data);

        void getComponentsDeatails(ComponentsBaseBean data);

        void onError(ApiException exception);

        /**
         * Receives the multi-column reply as raw JSON text, which the view parses itself, column
         * by column.
         */
        void getMultiColumnListDetails(String  data);
    }

    interface Presenter extends BasePresenter<AudioIndexListContract.View> {
        void getColumnListDetails(String map, HashMap<String, Object> params);

        void getMultiColumnListDetails(String ids);

        void getComponentsDeatails(RequestBody params);
    }
}
