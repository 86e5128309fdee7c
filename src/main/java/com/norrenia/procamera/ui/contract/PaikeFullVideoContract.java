/*
 * Contract for a full-screen video content page: the Presenter loads details, likes, collects,
 * deletes, shares, fetches follows and publishes comments for a content id. Each action returns to
 * a same-named View callback. Failures go to an onError that carries an int type alongside the
 * exception, unlike the single-argument onError in the other contracts.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.ds.http.exception.ApiException;

import java.util.HashMap;

public interface PaikeFullVideoContract {

    interface View extends BaseView {
        void getContentsDetails(ContentModeInfo contentModeInfo);
        void getPraiseDetails(ContentModeInfo contentModeInfo);
        void giveContentslike(String tip);
        void cancelContentslike(String tip);
        void collectContents(String tip, boolean cancle);
        void deleteUserContent(boolean success);
        void shareContent(boolean success);
        void getFollows(String followIds, int type);
        void publishComments(String tip);
        void onError(int type, ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * getContentsDetails and getPraiseDetails share the (id, detail) signature, and both
         * deliver a ContentModeInfo.
         */
        void getContentsDetails(long id, boolean detail);
        void getPraiseDetails(long id, boolean detail);
        void giveContentslike(long id);
        void cancelContentslike(long id);
        /**
         * One method covers both directions, chosen by the boolean cancle, and the View callback
         * likewise carries a cancle flag with its tip.
         */
        void collectContents(long id, boolean cancle);
        void deleteUserContent(long id);
        void shareContent(long id);
        void getFollows(long fromId, int type);
        void publishComments(long id, HashMap<String, Object> params);
    }
}
