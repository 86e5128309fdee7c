/*
 * MVP contract for the user's own tip-offs: a paged list, one item's detail, and the lookup that
 * turns its picture and video component ids into ComponentsBaseBean data.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.MyRevalationInfoBean;
import com.norrenia.cms.entity.MyRevalationListBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import java.util.Map;
import okhttp3.RequestBody;

/**
 * 我的爆料：列表、详情、图片与视频组件。
 */
public interface MyRevelationContract {

    interface View extends BaseView {
        void getMyRevelation(MyRevalationListBean data);
        void getMyRevelationInfo(MyRevalationInfoBean data);
        void getComponentsDeatails(ComponentsBaseBean data);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * map holds the query values for the list request.
         */
        void getMyRevelation(Map<String, Object> map);
        void getMyRevelationInfo(long id);
        /**
         * Takes an okhttp RequestBody that the caller has already built, so the body format is
         * decided by the caller, not by the Presenter.
         */
        void getComponentsDeatails(RequestBody requestBody);
    }
}
