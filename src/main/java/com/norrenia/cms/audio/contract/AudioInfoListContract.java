/*
 * MVP contract for an audio list screen. The Presenter loads one column's list, several contents
 * by id, or body components. The View gets each result through the same-named callback and any
 * failure through onError as an ApiException.
 */
package com.norrenia.cms.audio.contract;

import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.core.exception.ApiException;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public interface AudioInfoListContract {

    interface View extends BaseView {

        void getColumnListDetails(CmsListBaseBean data);

        void getContentsDeatails(List<ContentCmsInfoEntry> data);

        void getComponentsDeatails(ComponentsBaseBean data);

        void onError(ApiException exception);

    }

    interface Presenter extends BasePresenter<View> {
        void getColumnListDetails(String map, HashMap<String, Object> params);

        void getContentsDeatails(String ids);

        void getComponentsDeatails(RequestBody params);
    }
}
