/*
 * Drives the hot-topics screen and passes every result or error to mView. It fetches hot topics,
 * choice columns, the topics of one column and announcements through the request managers. Every
 * subscription it makes is handed to addDispose. The constructor also listens on two RxBus
 * streams, so the view learns of topic updates and column changes posted elsewhere. A column topic
 * load then runs a batch query, and its images and follow states go into the cache managers before
 * the view hears that the batch is done.
 */
package com.norrenia.serviceaccounts.presenter;

import android.content.Intent;

import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.GsonUtil;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.serviceaccounts.contact.HotContract;
import com.norrenia.serviceaccounts.manager.AttachmentCacheManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.AnnouncementRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.ColumnRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.QueryBatchManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.UserRequestManager;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;
import com.norrenia.serviceaccounts.net.response.ChoiceColumnResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HotPresenter extends TopicOperationPresenter<HotContract.View> implements HotContract.IPresenter {



    /**
     * Both bus subscriptions open as soon as the presenter is built, not when a request is made.
     */
    @Inject
    public HotPresenter() {
        addDispose(RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    // Only an Intent whose action equals "UPDATE_TOPIC_SUCCESS" reaches the view;
                    // any other Intent on the bus is ignored.
                    if("UPDATE_TOPIC_SUCCESS".equals(intent.getAction())){
                        mView.onReceivedRxEvent();
                    }
                }));
        addDispose(RxBus.getInstance().toObserverable(ColumnResponse.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((o) -> {
                    // Converts the ColumnResponse to ChoiceColumnResponse by a Gson round trip: it
                    // is serialised to JSON and parsed back, so fields whose JSON names match
                    // carry over.
                    ChoiceColumnResponse choiceColumnNew = GsonUtil.json2obj(GsonUtil.obj2json(o), ChoiceColumnResponse.class);
                    mView.onColumnUpdate(choiceColumnNew);
        }));

    }


    @Override
    public void getHotTopics(int page, int size) {
        // Paired with afterRequest in both the success and error callbacks, so a loading state
        // started here ends either way.
        mView.beforeRequest();
        // getHotTopic takes size before page, the reverse of this method's parameter order.
        addDispose(TopicRequestManager.getHotTopic(size, page, response -> {
            mView.afterRequest();
            mView.onGetTopicsSuccess(response, page, size);
        }, e -> {
            mView.afterRequest();
            mView.onNetError();
        }));
    }

    @Override
    public void getChoiceColumns() {
        // The empty error handler drops failures, so a failed load leaves the view unchanged and
        // not notified.
        addDispose(ColumnRequestManager.getChoiceColumns(response -> {
            mView.onGetChoiceColumns(response);
        }, e -> {}));
    }

    @Override
    public void followColumn(int position, long columnId, boolean isFollowed) {
        addDispose(UserRequestManager.followColumn(columnId, isFollowed, response -> {
            // A nonzero error code is treated as failure: only the server message is shown and
            // onFollowColumnComplete is skipped. For example, error 0 with isFollowed true shows
            // the follow message, then reports completion with columnId and position.
            if (response.getError() != 0) {
                mView.toastMessage(response.getMessage());
            } else {
                mView.toastMessage(isFollowed ? "关注成功" : "取消关注");
                mView.onFollowColumnComplete(columnId, position, true, response);
            }
        }, e -> {
            mView.onNetError();
        }));
    }

    @Override
    public void getTopicsByColumnId(long columnId, int page, int size, String orderBy) {
        mView.beforeRequest();
        // The keys are sent as "size", "page" and lowercase "orderby".
        Map<String, Object> params = new HashMap<>();
        params.put("size", size);
        params.put("page", page);
        params.put("orderby", orderBy);
        // The columnId parameter is passed as the first argument.
        addDispose(TopicRequestManager.getTopicListByColumnId(columnId, params, response -> {
            mView.afterRequest();
            // The topic list is shown first; the batch query then fills the caches, and
            // onBatchQueryComplete lets the view redraw with images and follow states.
            mView.onGetTopicByColumnId(response, page, size);
            //根据返回的topics列表获得点赞数和附件图等关联信息
            QueryBatchManager.getTopicMessage(response.getData(), page, size, topicListMessage -> {
                AttachmentCacheManager.cacheAttachment(topicListMessage.getImages());
                UserStateCacheManager.cacheFollowed(topicListMessage.getFollow());
                // Cleared only after both caches have taken the images and follow data.
                topicListMessage.clear();
                mView.onBatchQueryComplete();
            });
        }, e -> {
            mView.afterRequest();
            mView.onNetError();
        }));
    }

    @Override
    public void getAnnouncements() {
        addDispose(AnnouncementRequestManager.getAnnouncements(0, responses -> {
            // A null response, null data or empty data hides the banner and stops here; for
            // example, zero announcements means no banner.
            if(responses == null || responses.getData() == null || responses.getData().isEmpty()){
                mView.showOrHideAnnouncementBanner(false);
                return;
            }
            mView.showOrHideAnnouncementBanner(true);
            List<BannerItem> bannerItems = new ArrayList<>();
            for (AnnouncementResponse.Announcement data : responses.getData()) {
                BannerItem bannerItem = new BannerItem();
                // Each banner item gets an empty title and only the image URL. The announcement
                // list goes to the view alongside, built in the same order, so positions line up.
                bannerItem.title = "";
                bannerItem.imgUrl = data.getImageUrl();
                bannerItems.add(bannerItem);
            }
            mView.onGetAnnouncementComplete(bannerItems, responses.getData());
        },e -> {}));
    }
}
