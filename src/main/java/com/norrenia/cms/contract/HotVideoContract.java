/*
 * MVP contract for the vertical short-video screen. The Presenter loads a channel's videos page by
 * page, fetches one item's detail, reads and changes its collect state, and sets or clears praise.
 * Each outcome goes to a View callback and failures go to onError.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import java.util.List;
import java.util.Map;

/**
 * 竖屏短视频：分页取视频、详情、收藏与点赞。
 */
public interface HotVideoContract {

    interface View extends BaseView {
        void getContents(List<ContentCmsEntry> list);
        void getContentDetail(ContentCmsInfoEntry entry);
        /**
         * Receives the collect state that getCollectState reads.
         */
        void changeCollect(boolean isCollect);
        /**
         * Receives the state after collect has changed it.
         */
        void collectChangeSuccess(boolean isCollect);
        void changeLikeSuccess(boolean isLike);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * params carries the query values, for example paging, for the channel's content request.
         */
        void getContents(long channelId, Map<String, Object> params);
        void getContentDetail(long id);
        void getCollectState(long id);
        void collect(long id, boolean isCollect);
        void cmsContentPraise(long id, boolean isPraise);
    }
}
