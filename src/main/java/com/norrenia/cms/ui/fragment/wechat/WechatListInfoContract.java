/*
 * Declares the list screen's two sides: a presenter that requests items by app id, page and size,
 * and a view receiving each page with a first-page flag.
 */
package com.norrenia.cms.ui.fragment.wechat;

import com.norrenia.cms.entity.WechatListInfoBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;

import java.util.List;

public interface WechatListInfoContract {
    interface View extends BaseView {
        void getDataSucceed(List<WechatListInfoBean.DataBean> data, boolean isFirstPage);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(String appId, int page, int size);
    }
}
