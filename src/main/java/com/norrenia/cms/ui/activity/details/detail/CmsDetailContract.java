/*
 * Declares the MVP contract for the content detail screen. Presenter lists the requests the screen
 * can start, and View lists the callbacks through which the presenter hands back each result,
 * mostly one callback per request.
 */
package com.norrenia.cms.ui.activity.details.detail;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.util.List;

public interface CmsDetailContract {
    interface View extends BaseView {
        void setDetailView(final ContentCmsInfoEntry cmsEntry);
        void sendCommentSuccess();
        void collectChangeSuccess(boolean isCollect);
        void changeLikeSuccess(boolean like);
        void changeCollect(boolean collect);
        /**
         * hasMore is the first flag from the comment request's callback, and datas holds the
         * requested page of comments.
         */
        void getCommendDataSuccess(boolean hasMore, List<CommendCmsEntry> datas) ;
        void setPraiseSuccess(boolean success,boolean isLike);
        void getRecommendDataSuccess(List<ContentCmsEntry> contentCmsEntries);

        void getSegmentListSucceed(List<ContentCmsInfoEntry.VideosBean> videosBeanList);
        /**
         * Carries no data, because component results are written into entries the view already
         * holds, so the view only needs to redraw them.
         */
        void getRecommendComponentSucceed();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * @param isVideo 是否视频
         */
        void getDetailData(boolean isVideo, long cmsId);
        void sendComment(long cmsId, String content);
        void collect(long cmsId, boolean isCollect);
        void cmsContentPraise(long cmsId, boolean isPraise);
        void getCollectState(long cmsId);
        // 获取评论列表
        void getCommendData(long cmsId, int page);
        // 帖子评论点赞和取消点赞接口
        void setPraise(long commendId, android.view.View view, boolean isLike);
        /**
         * Sends the server how long the content was read, together with a type code.
         */
        void getContentsRead(long id, long duration, int mType);
        void updateRecommendData(long cmsId, String tags);
    }
}
