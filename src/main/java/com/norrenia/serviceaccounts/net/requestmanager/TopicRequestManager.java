/*
 * Static wrappers that turn the topic, reply, search and collection endpoints from
 * getHttpComponent() into subscriptions or blocking calls. Most methods take an Observable from
 * getTopicApis() or getPortalApis(), pass it through RequestManager.transform(), subscribe the
 * caller's success and error consumers, and return the Disposable so the caller can cancel.
 * publishTopic(long, PublishTopic) and getUserTopicsCollected instead call execute() on the
 * calling thread and return the body directly. search and getCollects chain two requests: a portal
 * lookup yields ids, which are joined into one comma-separated string for getMultiTopics, and the
 * result is wrapped in a BaseListResponse. The class declares no fields, so calls share no state
 * here.
 */
package com.norrenia.serviceaccounts.net.requestmanager;

import android.text.TextUtils;

import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.GsonUtil;
import com.norrenia.modulecommon.search.model.SearchItemInfo;
import com.norrenia.modulecommon.usercenter.model.CollectionModel;
import com.norrenia.serviceaccounts.dagger2.component.HttpComponent;
import com.norrenia.serviceaccounts.net.request.Address;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.request.PublishTopic;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.BaseListResponse;
import com.norrenia.serviceaccounts.net.response.CommendLog;
import com.norrenia.serviceaccounts.net.response.ConfigModel;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.net.response.RecommendResponse;
import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.net.response.SubReplyResponse;
import com.norrenia.serviceaccounts.net.response.TopicModel;
import com.norrenia.serviceaccounts.net.response.UserReplyBaseBean;
import com.ds.cache.CacheTransformer;
import com.ds.cache.utils.CacheKeyUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class TopicRequestManager extends RequestManager {
    /**
     * Unlike the other asynchronous calls, this one returns void, so the caller gets no Disposable
     * to cancel the subscription with.
     */
    public static void getConfig(Consumer<ConfigModel> onSuccess, Consumer<Throwable> onError) {
        getHttpComponent().getTopicApis().getConfig()
                .compose(RequestManager.transform())
                .subscribe(onSuccess,onError);
    }
    /**
     * The arguments reach getReCommend as (currentPage, pageSize), the reverse of this method's
     * own parameter order.
     */
    public static Disposable getHotTopic(int pageSize, int currentPage, Consumer<RecommendResponse> onSuccess, Consumer<Throwable> onError){
        return getHttpComponent().getTopicApis().getReCommend(currentPage, pageSize)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * Asynchronous form of publishing; onSuccess receives the Long emitted after
     * RequestManager.transform().
     */
    public static Disposable publishTopic(long columnId, PublishTopic publishTopic, Consumer<Long> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().publishTopic(columnId, publishTopic)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * Blocks the calling thread until the request completes, so it belongs on a background thread.
     * Any exception from the request or from reading the body is caught and printed, and then -1
     * is returned.
     */
    public static long publishTopic(long columnId, PublishTopic publishTopic) {
        HttpComponent component = getHttpComponent();
        Long id = null;
        try {
            id = component.getTopicApis().publishSyncTopic(columnId,publishTopic)
                    .execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null check keeps a missing body from throwing NullPointerException when the Long
        // unboxes. Such a body therefore also yields -1.
        return id == null ? -1 : id;
    }

    /**
     * Blocking call; the ids go out as one comma-separated string, e.g. [3, 7] becomes "3,7". It
     * returns null when execute() throws IOException or the body is null. Only IOException is
     * caught, so runtime exceptions reach the caller.
     */
    public static List<Map<Long,Boolean>> getUserTopicsCollected(List<Long> ids) {
        List<Map<Long,Boolean>> body = null;
        try {
            body = getHttpComponent().getTopicApis().getUserTopicsCollected(TextUtils.join(",",ids))
                    .execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * As in getHotTopic, currentPage goes before pageSize in the API call, while hot and search
     * are forwarded unchanged.
     */
    public static Disposable getTopicReplyList(long topicId, int pageSize, int currentPage, int hot ,String search, Consumer<ReplyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().getTopicReplyList(topicId, currentPage, pageSize, hot, search)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * Here pageSize goes before currentPage, in the method's own order, unlike getHotTopic and
     * getTopicReplyList.
     */
    public static Disposable getTopicSubReplyList(long topicId, int pageSize, int currentPage, Consumer<SubReplyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().getTopicSubReplyList(topicId, pageSize, currentPage)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable getTopicListByColumnId(long columnId, Map<String, Object> params,
                                                    Consumer<AllRecommendResponse> onSuccess, Consumer<Throwable> onError) {
        Observable<AllRecommendResponse> response = getHttpComponent().getTopicApis().getTopicList(columnId, params);
        // The cast unboxes params.get("page"), so params must hold an Integer under "page". A
        // missing key throws NullPointerException and another type throws ClassCastException, both
        // before anything is subscribed. Only page 1 goes through the cache; later pages always
        // hit the network.
        if ((int)params.get("page") == 1) {
            // The cache key joins CacheKeyUtil.getMethodCallerStr() with the JSON form of params.
            response = response.compose(
                    CacheTransformer.transformer(CacheKeyUtil.getMethodCallerStr() + GsonUtil.obj2json(params), AllRecommendResponse.class));
        }
        // The cache step, when added, sits upstream of RequestManager.transform(), so transform()
        // applies to whatever the cache layer emits.
        return response.compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable topicLike(long topicId, Address address, Consumer<NoBodyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().TopicLike(topicId, address)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable cancelTopicLike(long topicId, Consumer<NoBodyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().cancelTopicLike(topicId)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * Collecting and un-collecting share this one call; isCollect is forwarded as given.
     */
    public static Disposable topicCollect(long topicId, boolean isCollect, Consumer<NoBodyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().topicCollect(topicId, isCollect)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable getTopic(long topicId, Consumer<AllRecommendResponse.Commend> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis()
                .getTopic(topicId)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable replyLike(long replyId, Consumer<NoBodyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis()
                .replyLike(replyId)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable cancelReplyLike(long replyId, Consumer<NoBodyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis()
                .cancelReplyLike(replyId)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * onSuccess receives the String that the reply endpoint emits after
     * RequestManager.transform().
     */
    public static Disposable postTopicReply(long topicId, PublishReply publishReply, Consumer<String> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().publishReply(topicId, publishReply)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * Fire-and-forget view count: both consumers are empty, so the result and any error are
     * discarded. Because an error consumer is passed, RxJava does not route failures to
     * RxJavaPlugins.onError.
     */
    public static Disposable postTopicView(long topicId) {
        return getHttpComponent().getTopicApis().postTopicView(topicId)
                .compose(RequestManager.transform())
                .subscribe(new Consumer<NoBodyResponse>() {
                               @Override
                               public void accept(NoBodyResponse noBodyResponse) throws Exception {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           });
    }

    /**
     * type is forwarded as given, with pageSize before currentPage.
     */
    public static Disposable getMyPublishList(int pageSize, int currentPage, String type,
                                              Consumer<BaseListResponse<AllRecommendResponse.Commend>> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis()
                .getMyPublishList(pageSize, currentPage, type)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable getUserPublishList(long userId, int pageSize, int currentPage, String type,
                                                Consumer<BaseListResponse<AllRecommendResponse.Commend>> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis()
                .getUserPublishList(userId, pageSize, currentPage, type)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }
    /**
     * onSuccess receives the raw ResponseBody rather than a parsed model.
     */
    public static Disposable deleteTopic(long topic_id,  Consumer<ResponseBody> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().deleteSelfTopic(topic_id)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable search(String keyword, int pageSize, int currentPage,
                                    int type, Consumer<BaseListResponse<AllRecommendResponse.Commend>> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getPortalApis().search(keyword, pageSize, currentPage ,type)
                .flatMap(searchInfoResponse -> {
                    // An empty search skips the second request and emits an empty list, which ends
                    // up as a BaseListResponse with count 0.
                    if (searchInfoResponse.isDataEmpty()) {
                        return Observable.just(new ArrayList<AllRecommendResponse.Commend>());
                    }
                    // The ids keep the order of the search results.
                    List<Long> ids = new ArrayList<>();
                    for (SearchItemInfo itemInfo :searchInfoResponse.getData()) {
                        ids.add(itemInfo.getId());
                    }
                    return getHttpComponent().getTopicApis()
                            .getMultiTopics(TextUtils.join(",", ids))
                            .flatMap(commends -> {
                                // For each returned topic, the first search item with an equal id
                                // supplies its title, which replaces the topic's content. Topics
                                // with no matching id keep their content. The nested scan costs
                                // topics times search items.
                                for (int i = 0; i < commends.size(); i++) {
                                    for (int j = 0; j < searchInfoResponse.getData().size(); j++) {
                                        if (searchInfoResponse.getData().get(j).getId() == commends.get(i).getId()) {
                                            commends.get(i).setmContent(searchInfoResponse.getData().get(j).getTitle());
                                            break;
                                        }
                                    }
                                }
                                return Observable.just(commends);
                            });
                })
                .flatMap(new Function<List<AllRecommendResponse.Commend>, ObservableSource<BaseListResponse<AllRecommendResponse.Commend>>>() {
                    @Override
                    public ObservableSource<BaseListResponse<AllRecommendResponse.Commend>> apply(List<AllRecommendResponse.Commend> commends) throws Exception {
                        // The count is the size of the list getMultiTopics returned, not a total
                        // from the search response. For example, 20 search hits and 18 returned
                        // topics give a count of 18.
                        return Observable.just(new BaseListResponse<>(commends.size(), commends));
                    }
                })
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }
    public static Disposable getLogs(long topicId, Consumer<List<CommendLog>> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().getLogs(topicId)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable getCollects(int pageSize, int currentPage,Consumer<BaseListResponse<AllRecommendResponse.Commend>> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getPortalApis().getCollect(pageSize, currentPage)
                .flatMap(collectionModel -> {
                    // With no collected items, the topic lookup is skipped and the downstream step
                    // wraps an empty list with count 0.
                    if (CollectionUtil.isEmpty(collectionModel.getData())) {
                        return Observable.just(new ArrayList<AllRecommendResponse.Commend>());
                    }
                    List<Long> ids = new ArrayList<>();
                    for (CollectionModel.DataBean dataBean : collectionModel.getData()) {
                        // The item ids arrive as strings. A non-numeric id makes Long.parseLong
                        // throw NumberFormatException inside flatMap, and that error reaches
                        // onError.
                        ids.add(Long.parseLong(dataBean.getItem_id()));
                    }
                    // Unlike search, the topics are passed on as returned, with no content
                    // overwritten.
                    return getHttpComponent().getTopicApis().getMultiTopics(TextUtils.join(",", ids));
                })
                .flatMap(new Function<List<AllRecommendResponse.Commend>, ObservableSource<BaseListResponse<AllRecommendResponse.Commend>>>() {
                    @Override
                    public ObservableSource<BaseListResponse<AllRecommendResponse.Commend>> apply(List<AllRecommendResponse.Commend> data) throws Exception {
                        // As in search, the count is the number of topics returned for this page.
                        BaseListResponse<AllRecommendResponse.Commend> baseListResponse = new BaseListResponse<>(data.size(), data);
                        return Observable.just(baseListResponse);
                    }
                })
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * Success and failure are folded into one Boolean: every emitted item produces true, and any
     * error produces false and the Throwable itself is dropped.
     */
    public static Disposable deleteSelfReply(long replyId, Consumer<Boolean> onSuccess) {
        return getHttpComponent().getTopicApis().deleteSelfReply(replyId)
                .compose(RequestManager.transform())
                .subscribe(responseBody -> onSuccess.accept(true),
                        throwable -> onSuccess.accept(false));
    }

    /**
     * Only a success consumer is given, so an error has no handler here and RxJava hands it to
     * RxJavaPlugins.onError.
     */
    public static Disposable getUserReply(Map<String, Object> map, Consumer<UserReplyBaseBean> onSuccess) {
        return getHttpComponent().getTopicApis().getUserReply(map)
                .compose(RequestManager.transform())
                .subscribe(onSuccess);
    }

    public static Disposable getTopicDetails(long topicId, Consumer<TopicModel> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().getTopicDetails(topicId)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * topic_id and score are forwarded unchanged, and onSuccess receives the raw ResponseBody.
     */
    public static Disposable score(long topic_id, int score, Consumer<ResponseBody> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getTopicApis().score(topic_id, score)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }
}
