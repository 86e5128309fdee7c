/*
 * Runs the follow-up queries for one page of posts in a single background task. It gathers the
 * unique attachment ids and author ids from the page and fetches all attachment details in one
 * call. Only when a token is present, it also fetches the current user's follow state for all
 * authors in one call. Both calls block inside fromCallable on the io thread; the combined
 * TopicListMessage arrives on the main thread, and any failure is only printed.
 */
package com.norrenia.serviceaccounts.net.requestmanager;

import android.text.TextUtils;

import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.net.response.AttachmentsResponse;
import com.norrenia.serviceaccounts.net.response.QueryBatch;
import com.norrenia.serviceaccounts.net.response.UserFollowdResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 帖子列表的第二阶段批量查询：一页帖子的附件详情和当前用户对作者的关注状态。
 */
public class QueryBatchManager extends RequestManager {

    public static Disposable getTopicMessage(List<? extends QueryBatch> topics, int page, int size, Consumer<TopicListMessage> onComplete) {
        return Observable.fromCallable(() -> {
            // LinkedHashSet drops duplicates but keeps first-seen order. For example, attachments
            // [5,9] and [9,12] join into "5,9,12".
            Set<Long> attachmentIds = new LinkedHashSet<>();
            Set<Long> authorIds = new LinkedHashSet<>();
            if (topics != null) {
                for (QueryBatch topic : topics) {
                    if (topic.getAttachments() != null) {
                        attachmentIds.addAll(topic.getAttachments());
                    }
                    // Every topic adds its author, including topics with no attachments, so the
                    // same author appears once however many posts they have.
                    authorIds.add(topic.getAuthorId());
                }
            }
            TopicListMessage message = new TopicListMessage();
            if (!attachmentIds.isEmpty()) {
                // With no attachment ids this call is skipped and images keeps the empty list from
                // its initializer.
                message.images = getHttpComponent().getFileApis()
                        .getAttachments(TextUtils.join(",", attachmentIds)).execute().body();
            }
            // 关注状态是当前登录用户的，未登录时不查
            if (!authorIds.isEmpty() && !TextUtils.isEmpty(LoginChecker.getInstance().getToken())) {
                // follow stays null when the user is logged out or there are no authors, so
                // consumers must check it for null.
                message.follow = getHttpComponent().getPortalApis()
                        .getUserFollow(TextUtils.join(",", authorIds)).execute().body();
            }
            return message;
        }).compose(RequestManager.transform())
                .subscribe(onComplete, Throwable::printStackTrace);
    }

    public static class TopicListMessage {
        /**
         * Starts as an empty list, but follow starts as null, so the two getters behave
         * differently before any data is filled in.
         */
        private List<AttachmentsResponse> images = new ArrayList<>();
        private Map<String, UserFollowdResponse> follow;

        public List<AttachmentsResponse> getImages() {
            return images;
        }

        public Map<String, UserFollowdResponse> getFollow() {
            return follow;
        }

        /**
         * After clear both getters return null, not empty collections.
         */
        public void clear() {
            images = null;
            follow = null;
        }
    }
}
