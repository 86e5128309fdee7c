/*
 * Runs the reply page for one comment. The header shows the comment with its like count and reply
 * count, taken from the argument bundle made by getBundle, and below it a paged list of replies
 * loaded 20 at a time. The header and each reply can be liked, deleted or replied to through
 * NewsDetailHelper and the content API. Liking or deleting a reply reloads page 1 and sets
 * isChange, which onFinished sends back as the activity result when the page is closed by its back
 * button or the system back key.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.ui.adapter.comment.CmsDetailReplayRecyclerAdapter;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.ds.fragmentbackhandler.FragmentBackHandler;

import org.json.JSONObject;

import java.util.List;

/**
 * 一条评论的回复页：上方为这条评论(点赞、删除/举报)，下方为它的回复，可回复这条评论或其中的回复。
 * 有改动时(isChange)以结果 "isChange" 返回打开它的页面。
 */
public class CommendPageFragment extends Fragment implements FragmentBackHandler {

    /**
     * Supplies the API, the comment dialog and the like request used by every action on this page.
     */
    NewsDetailHelper newsDatailHelper;
    long columnId;
    Activity act;
    Context context;
    /**
     * Set once something on this page has changed, and returned to the caller so it can decide
     * whether to refresh.
     */
    boolean isChange;
    /**
     * The current user's like state on the header comment, read from the arguments as
     * attitude_state == 1.
     */
    boolean isPraiseFlag;
    /**
     * Last page that loaded without error; load-more asks for the page after it.
     */
    int pageCount = 1;

    private long itemId;
    private long subId;
    /**
     * Header like and reply counts, kept locally so the header can be redrawn without fetching the
     * comment again.
     */
    private long praiseNumer;
    private long commendNumber;
    private TextView praiseText;
    private ImageView praiseImg;
    private TextView replyCountText;
    private CmsDetailReplayRecyclerAdapter adapter;

    /**
     * Copies the ids, counts and like state out of the entry next to the serialized entry itself,
     * so onCreateView reads plain values; attitude_state 1 maps to liked.
     */
    public static Bundle getBundle(String title, long itemId, long columnId, CommendCmsEntry entry) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putLong("itemId", itemId);
        bundle.putSerializable("cmscmd", entry);
        bundle.putLong("columnId", columnId);
        bundle.putLong("subId", entry.getId());
        bundle.putLong("praiseNumer", entry.getLike_count());
        bundle.putLong("commendNumber", entry.getSub_comment_count());
        bundle.putBoolean("isPraiseFlag", entry.getAttitude_state() == 1);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        act = getActivity();
        context = getContext();
        newsDatailHelper = new NewsDetailHelper(context);
        Bundle args = getArguments();
        CommendCmsEntry entry = (CommendCmsEntry) args.getSerializable("cmscmd");
        itemId = args.getLong("itemId");
        // Defaults to -1 when the caller did not store a column id.
        columnId = args.getLong("columnId", -1);
        subId = args.getLong("subId");
        praiseNumer = args.getLong("praiseNumer");
        commendNumber = args.getLong("commendNumber");
        isPraiseFlag = args.getBoolean("isPraiseFlag");

        View view = inflater.inflate(R.layout.fragment_commend_page, container, false);
        ((TextView) view.findViewById(R.id.commend_page_title)).setText(args.getString("title"));
        view.findViewById(R.id.commend_page_back).setOnClickListener(v -> onFinished());
        Util.LoadImageErrorUrl((CircleImageView) view.findViewById(R.id.replay_user_logo), entry.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
        ((TextView) view.findViewById(R.id.replay_user_name)).setText(entry.getAuthor_nickname());
        ((TextView) view.findViewById(R.id.replay_title_value)).setText(entry.getText());
        ((TextView) view.findViewById(R.id.replay_time_value)).setText(UtilHelp.getTimeFormatText("yyyy-MM-dd", entry.getCreation_time() * 1000L));
        praiseText = view.findViewById(R.id.comemndg_praise_txt);
        praiseImg = view.findViewById(R.id.replay_praise_child_btn);
        replyCountText = view.findViewById(R.id.disclosure_replay_btn);
        // Passing false draws the icon and count from the arguments without changing the count.
        upTopPriseUmnber(isPraiseFlag, false);
        showReplyCount();
        view.findViewById(R.id.praise_container).setOnClickListener(v ->
                newsDatailHelper.praiseforCmsCommend(v, subId, isPraiseFlag, new CommentPraiseResultCallback(this)));
        view.findViewById(R.id.commend_oper_btn).setOnClickListener(v ->
                new DeleteSharePopupWindow(context, new ReportModel(ReportType.cms_comment, subId, entry.getText()), CommentsUtil.IsSameId(entry.getAuthor_id()),
                        () -> newsDatailHelper.getmContentCmsApi().deleteCmsCommend(subId, 0, new CommentDeletedCallback(this))).show(v));
        view.findViewById(R.id.commend_page_write).setOnClickListener(v -> writeCommend(v, subId));

        RecyclerView recyclerView = view.findViewById(R.id.commend_page_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CmsDetailReplayRecyclerAdapter(R.layout.new_commend_replay_item, null);
        recyclerView.setAdapter(adapter);
        // Asks for pageCount + 1; pageCount moves forward only when a page succeeds, so a failed
        // page is requested again with the same number.
        adapter.setOnLoadMoreListener(() -> getData(pageCount + 1), recyclerView);
        // 0: 回复这条回复, 3: 点赞, 11: 删除
        adapter.setCallback((flag, data) -> {
            CommendCmsEntry reply = data.getObject();
            // A callback without a reply object is ignored for every flag.
            if (reply == null) return;
            if (flag == 0) {
                // Passing the reply's id as the reference makes writeCommend pick the
                // reply-to-reply callback, since it differs from subId.
                writeCommend(data.getTag(), reply.getId());
            } else if (flag == 3) {
                praiseReply(data.getTag(), reply);
            } else if (flag == 11) {
                newsDatailHelper.getmContentCmsApi().deleteCmsCommend(reply.getId(), 0, new ReplyDeletedCallback(this));
            }
        });
        // Loads the first page as soon as the view is built; page 1 replaces the list.
        getData(1);
        return view;
    }

    /**
     * 回复 refId(这条评论或它的某条回复)
     */
    private void writeCommend(View v, long refId) {
        // Empty text shows a toast and posts nothing; both branches return false to the dialog.
        newsDatailHelper.showCommendDialog(v, itemId, refId, (contentId, ref, text) -> {
            if (android.text.TextUtils.isEmpty(text)) {
                ToastUtils.toastNoContentCommendFunction(context);
                return false;
            }
            newsDatailHelper.getmContentCmsApi().createCmsCommend(contentId, ref, text,
                    ref == subId ? new CommentReplyPostedCallback(this) : new ReplyToReplyPostedCallback(this));
            return false;
        });
    }

    private void praiseReply(View v, CommendCmsEntry reply) {
        // The reply's current like state goes with the request; only the tagged success reloads
        // page 1 and marks the page as changed, while the untagged success does nothing.
        newsDatailHelper.praiseforCmsCommend(v, reply.getId(), reply.getAttitude_state() == 1, new DataRequest.DataCallbackTag<Boolean>() {
            @Override
            public void onSuccess(Object tag, boolean isAppend, Boolean data) {
                isChange = true;
                // Reloading page 1 replaces the list and resets pageCount to 1, so any later pages
                // have to be loaded again.
                getData(1);
            }

            @Override
            public void onSuccess(boolean isAppend, Boolean data) {
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.toastApiexceFunction(context, e);
            }
        });
    }

    /**
     * 这条评论的回复，每页 20 条；第 1 页替换列表
     */
    void getData(int page) {
        // A missing "data" key parses as "[]", which gives an empty list rather than null.
        new DataRequest<List<CommendCmsEntry>>(context) {
            @Override
            public List<CommendCmsEntry> jsonToBean(JSONObject json) {
                return new Gson().fromJson(json.optString("data", "[]"), new TypeToken<List<CommendCmsEntry>>() {
                }.getType());
            }
        }.getData(new DataRequest.HttpParamsBuilder()
                .setUrl(AppApiManager.getInstance().getContentcmsServerUrl() + "/public/comments/" + subId + "/sub-comments?page=" + page + "&size=20")
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), page > 1).setCallback(new DataRequest.DataCallback<List<CommendCmsEntry>>() {
            @Override
            public void onSuccess(boolean isAppend, List<CommendCmsEntry> data) {
                // Responses that arrive after the fragment has left its activity are dropped
                // before they touch the adapter.
                if (!isAdded()) return;
                pageCount = page;
                if (isAppend) {
                    adapter.addData(data);
                } else {
                    adapter.setNewData(data);
                }
                // Only an empty page ends load-more: 25 replies load as 20, then 5 (still
                // complete), then a third request returns 0 and ends it.
                if (data.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Marks load-more as failed so the list can offer it again; pageCount stays where
                // it was.
                if (isAdded()) adapter.loadMoreFail();
            }
        });
    }

    /**
     * Adds one to the header reply count and redraws the label, without reloading the reply list.
     */
    void upTopCommendUmnber() {
        commendNumber++;
        showReplyCount();
    }

    private void showReplyCount() {
        // Example: 3 shows "3回复", while 0 or less shows just "回复".
        replyCountText.setText(commendNumber > 0 ? commendNumber + "回复" : "回复");
    }

    /**
     * @param changed 为 true 时点赞数随 isPraise 加减 1
     */
    void upTopPriseUmnber(boolean isPraise, boolean changed) {
        if (changed) {
            // Example: with praiseNumer 5, (true, true) gives 6 and (false, true) gives 4; with
            // changed false the count stays 5 and only the icon follows isPraise.
            praiseNumer += isPraise ? 1 : -1;
        }
        praiseImg.setImageResource(isPraise ? R.drawable.comments_praise_select : R.drawable.comments_praise_no_select);
        praiseText.setText(String.valueOf(praiseNumer));
    }

    void onFinished() {
        Intent intent = new Intent();
        intent.putExtra("isChange", isChange);
        // Always returns RESULT_OK with the isChange extra, then finishes the whole host activity
        // rather than just this fragment.
        act.setResult(Activity.RESULT_OK, intent);
        act.finish();
    }

    @Override
    public boolean onBackPressed() {
        onFinished();
        // Returning true tells the back handler the press was consumed, so default back handling
        // does not also run after onFinished.
        return true;
    }
}
