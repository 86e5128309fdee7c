/*
 * Requests community posts one page at a time and turns the response's data array into
 * TopicalEntry objects. The user id passed to the constructor decides which endpoint start uses.
 * start builds the page URL, adds the current token, and passes append on to getData.
 */
package com.norrenia.community.api;

import android.app.Activity;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.GsonUtil;
import com.norrenia.modulecommon.community.model.TopicalEntry;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 社区帖子列表的分页请求：给了用户 id（大于 0）时取该用户发的帖子，否则取栏目的帖子（按发布时间）。
 */
public class TopicListManager extends DataRequest<ArrayList<TopicalEntry>> {

    private static final int PAGE_SIZE = 20;

    private final long userId;

    public TopicListManager(Activity activity, String userId, long columnId) {
        super(activity);
        // userId must be a decimal number string; a null or non-numeric value throws
        // NumberFormatException.
        this.userId = Long.parseLong(userId);
    }

    public void start(long columnId, boolean append, int page) {
        String base = AppApiManager.getInstance().getCommunityServerUrl() + "/public/";
        // For example, user id 7 and page 2 give .../public/user/7/threads?page=2&size=20. User id
        // 0 with column 5 gives .../public/columns/5/threads?orderby=post_time&page=2&size=20.
        String url = userId > 0 ? base + "user/" + userId + "/threads?page=" + page + "&size=" + PAGE_SIZE
                : base + "columns/" + columnId + "/threads?orderby=post_time&page=" + page + "&size=" + PAGE_SIZE;
        getData(new HttpParamsBuilder().setUrl(url).setToken(AppUserManager.getInstance().getCurrentToken()).build(), append);
    }

    @Override
    public ArrayList<TopicalEntry> jsonToBean(JSONObject json) {
        // The response must carry a "data" array, because optJSONArray returns null without it and
        // toString is then called on that null.
        return new ArrayList<>(GsonUtil.json2list(json.optJSONArray("data").toString(), TopicalEntry.class));
    }
}
