/*
 * Wraps the community server's post endpoints. getTopicTopicalInfo fills a list entry through
 * blocking GET calls made in sequence: attachments, likers, then favorite state and follow
 * relation for a logged-in reader. The other methods post asynchronously through send, which adds
 * the current token and turns the reply into a number or true.
 */
package com.norrenia.community.api;

import android.app.Activity;
import android.text.TextUtils;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.GsonUtil;
import com.norrenia.modulecommon.community.model.Attachment;
import com.norrenia.modulecommon.community.model.TopicalEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 社区帖子的操作：补全列表条目（附件、点赞人、收藏、与作者的关注关系）、记浏览、评论、关注作者。
 */
public class TopicalApi {

    private final Activity activity;

    public TopicalApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * Base prefix ending in "/public/" that every community URL in this class is appended to.
     */
    private static String community() {
        return AppApiManager.getInstance().getCommunityServerUrl() + "/public/";
    }

    private static String token() {
        return AppUserManager.getInstance().getCurrentToken();
    }

    /**
     * 在后台线程调用（同步请求）。关系：-1 自己的帖子，1 已关注作者，0 未关注。
     */
    public TopicalEntry getTopicTopicalInfo(TopicalEntry entry) throws JSONException {
        if (entry.getAttachments() != null && !entry.getAttachments().isEmpty()) {
            // All attachment ids go in one request, joined by commas. For example, ids 3 and 9
            // fetch attachments/3,9.
            String body = HttpUtil.executeGet(community() + "attachments/" + TextUtils.join(",", entry.getAttachments()), new HttpParameters(), token());
            List<Attachment> attachments = GsonUtil.json2list(body, Attachment.class);
            entry.setAttachmentss(attachments);
            StringBuilder urls = new StringBuilder();
            // type starts at 1 and becomes the type of the last attachment whose type is not 1.
            // Types 1, 2, 1 give 2. An entry with no attachments also gets 1.
            int type = 1;
            for (Attachment attachment : attachments) {
                // The comma is added only once urls is non-empty, so the result looks like "a,b,c"
                // with no leading separator.
                urls.append(urls.length() == 0 ? "" : ",").append(attachment.getUrl());
                if (attachment.getType() != 1) type = attachment.getType();
            }
            entry.setUrls(urls.toString());
            entry.setType(type);
        } else {
            entry.setType(1);
        }
        // Up to 50 likers with state 1 are fetched, whether or not the reader is logged in.
        String likers = HttpUtil.executeGet(community() + "threads/" + entry.getId() + "/attitudes?state=1&max=50", new HttpParameters(), token());
        entry.setPraiseBeanList(GsonUtil.json2list(likers, TopicalEntry.PraiseBean.class));
        // The own-post check runs before the login check, so an author viewing their own post gets
        // -1 and neither extra request is made.
        if (AppUserManager.getInstance().isSameId(entry.getAuthor_id())) {
            entry.setRelationRole(-1);
        } else if (AppUserManager.getInstance().isLogin()) {
            String thread = HttpUtil.executeGet(community() + "threads/" + entry.getId(), new HttpParameters(), token());
            // A reply without "favorited" counts as not favorited.
            entry.setIsFavl(new JSONObject(thread).optBoolean("favorited"));
            String followed = HttpUtil.executeGet(AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/followed/"
                    + entry.getAuthor_id(), new HttpParameters(), token());
            // The reply is an object keyed by the author id as a string; for example
            // {"42":{"followed":true}} gives 1. If that key is missing, getJSONObject throws
            // JSONException to the caller.
            entry.setRelationRole(new JSONObject(followed).getJSONObject(String.valueOf(entry.getAuthor_id())).optBoolean("followed") ? 1 : 0);
        } else {
            entry.setRelationRole(0);
        }
        return entry;
    }

    public void addViewCount(long topicId) {
        // Sends an empty JSON body with no callback, so nothing reads the result.
        send(new DataRequest.HttpParamsBuilder().setUrl(community() + "threads/" + topicId + "/view")
                .setJsonParams(new JSONObject()), null);
    }

    /**
     * 评论帖子（replyId 为 0）或回复评论；成功时回调新评论 id，失败时 -1。
     */
    public void createComment(long topicId, long replyId, String content, List<Long> attachments, DataRequest.DataCallback<Object> callback) {
        JSONObject body = new JSONObject();
        try {
            // Any replyId of 0 or below, not only 0, is sent as -1.
            body.put("reply_id", replyId > 0 ? replyId : -1);
            body.put("content", content);
            if (attachments != null) {
                // The field is added only for a non-null list; an empty list still sends an empty
                // array.
                body.put("attachments", new org.json.JSONArray(attachments));
            }
        } catch (JSONException e) {
            // Rethrown unchecked so callers do not have to handle JSONException.
            throw new IllegalStateException(e);
        }
        send(new DataRequest.HttpParamsBuilder().setUrl(community() + "threads/" + topicId + "/replies").setJsonParams(body), callback);
    }

    /**
     * relationType 0（未关注）时关注作者，否则取消关注。
     */
    public void attentionAuthor(long authorId, long relationType, DataRequest.DataCallback<Object> callback) {
        // Uses the portal server, not the community server, like the follow lookup in
        // getTopicTopicalInfo.
        send(new DataRequest.HttpParamsBuilder().setUrl(AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/follow/" + authorId)
                .setBooleanParams(relationType == 0), callback);
    }

    /**
     * 回调数据：数字应答为该数字（没有时 -1），空应答为 true。
     */
    static void send(DataRequest.HttpParamsBuilder params, DataRequest.DataCallback<Object> callback) {
        DataRequest<Object> request = new DataRequest<Object>(null) {
            @Override
            public Object jsonToBean(JSONObject json) {
                // For example, {"result":15} gives 15L, a reply without "result" gives -1L, and a
                // null object gives Boolean.TRUE. Callers receive an Object and must check its
                // type.
                return json == null ? Boolean.TRUE : json.optLong("result", -1);
            }
        };
        // Without a callback the request still runs; nothing sees its outcome.
        if (callback != null) {
            request.setCallback(callback);
        }
        // The token is added here for every request, so callers only supply the URL and the body.
        // The false is passed as getData's second argument.
        request.getData(params.setToken(token()).build(), false);
    }
}
