/*
 * Holds the views of one post row: author, time, collapsible title, image grid, account, counts
 * and action buttons. Clicks are routed to an OnOperationListener as an adapter position plus an
 * action code. The adapter must call bindPosition, bindData and setOperationListener for each
 * bind. Without a listener, clicks get only the base class handling. If the post is flagged for
 * audit, every tap except on the title shows the audit text instead. setTypeFlag shows or hides a
 * small type marker.
 */
package com.norrenia.serviceaccounts.view.recycler.recyclerholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.DeleteNoticePopupWindow;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.view.GridGroup;
import com.norrenia.core.widget.MyCollapseeView;

public class NormalMessageItemHolder extends BaseRecyclerViewHolder {

    /**
     * Default row layout for callers. The constructor still inflates whatever layoutResId it is
     * given.
     */
    public static final int LAYOUT = R.layout.service_disclosure_new_item;

    public CircleImageView mUserIcon;
    public TextView mUserName;
    public TextView mPublishTime;
    public MyCollapseeView mTitle;
    public GridGroup mImageContainer;
    public CircleImageView mCircleIcon;
    public TextView mAccountName;
    public TextView mMarkImport;
    public TextView mDianzanCount;
    public TextView mUserReplay;
    public TextView mCollect;
    public RelativeLayout mShare;
    public TextView mCommentMessageCount;
    public TextView mDianzanCountInBottom;
    public RelativeLayout mCommentContainer;
    public RelativeLayout mDianzanContainer;
    public RelativeLayout mReplyContainer;
    public RelativeLayout mCollectContainer;
    public TextView textCertification;
    public TextView mFollow;
    public LinearLayout columnContainer;
    protected OnOperationListener mOperationListener;
    private final ImageView imageTypeFlag;

    private AllRecommendResponse.Commend commend;


    public NormalMessageItemHolder(@LayoutRes int layoutResId, ViewGroup parent, int viewType) {
        super(layoutResId, parent, viewType);

        mUserIcon = getView(R.id.head_img);
        mUserName = getView(R.id.replay_user_name);
        mPublishTime = getView(R.id.common_time);
        textCertification = getView(R.id.text_certification);
        mFollow = getView(R.id.follow);
        mTitle = getView(R.id.disclosure_list_title);
        // The title collapses to four lines and shows the tip labels "收起" (collapse) and "展开"
        // (expand) in the given ARGB colour.
        mTitle.setCollapsedLines(4);
        mTitle.setCollapsedText("收起");
        mTitle.setExpandedText("展开");
        mTitle.setTipsColor(Color.parseColor("#FF4C80EF"));
        // The holder itself listens on every clickable view, so onClick can dispatch by comparing
        // view identity.
        mTitle.setOnClickListener(this);

        mImageContainer = getView(R.id.image_container);
        mCircleIcon = getView(R.id.item_account_icon);
        mAccountName = getView(R.id.item_account_name);
        mMarkImport = getView(R.id.mark_import);
        mDianzanCount = getView(R.id.dianzan_in_replay);
        mUserReplay = getView(R.id.user_replay);
        mCollect = getView(R.id.item_collect);
        mShare = getView(R.id.comnity_item_share);
        mCommentMessageCount = getView(R.id.comnity_item_comment_number);
        mDianzanCountInBottom = getView(R.id.comnity_item_praise);
        mCommentContainer = getView(R.id.comnity_item_commend);
        mDianzanContainer = getView(R.id.cmy_praise_view);
        mReplyContainer = getView(R.id.replay_container);
        mCollectContainer = getView(R.id.comnity_item_favority);
        columnContainer = getView(R.id.column_container);
        imageTypeFlag = getView(R.id.image_type_flag);
        mCollectContainer.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mCommentContainer.setOnClickListener(this);
        mDianzanContainer.setOnClickListener(this);
        mFollow.setOnClickListener(this);
        mDianzanCount.setOnClickListener(this);
        mUserIcon.setOnClickListener(this);
        columnContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first on every click, even when no operation listener is
        // set.
        super.onClick(v);
        if (mOperationListener != null){

            // When the bound post is in audit state, only the title tap goes through (reporting
            // code 0). Any other tap just toasts getAuditStateStr and stops. If bindData was never
            // called, commend is null and this check is skipped.
            if (commend != null && commend.isShowAuditState()){
                if (mTitle != v){
                    ToastUtils.toastMsgFunction(v.getContext(),commend.getAuditStateStr());
                    return;
                }
            }
            // Action codes: title and comment container both report 0, collect 1, share 2, like
            // container 3, follow 6, the like count next to replies 7, user avatar 10, column
            // container 11.
            if (v == mTitle)
                mOperationListener.onClick(mPosition, 0);
            else if (v == mCollectContainer)
                mOperationListener.onClick(mPosition, 1);
            else if (v == mShare){
                // A post visible only to its author cannot be shared. The share tap opens a notice
                // with the "仅自己可见的帖子不能分享" message and a "确定" button, and code 2 is not reported.
                if (commend != null && commend.isAuthorVisibleOnly()) {
                    DeleteNoticePopupWindow deleteNoticePopupWindow = new DeleteNoticePopupWindow(mShare.getContext(), mShare);
                    deleteNoticePopupWindow.initPop("仅自己可见的帖子不能分享", null, "确定");
                    deleteNoticePopupWindow.setOnPopItemClickListener(() -> {
                    });
                }else {
                    mOperationListener.onClick(mPosition, 2);
                }
            }
            else if (v == mCommentContainer) {
                mOperationListener.onClick(mPosition, 0);
            }
            else if (v == mDianzanContainer)
                mOperationListener.onClick(mPosition, 3);
            else if (v == mFollow)
                mOperationListener.onClick(mPosition, 6);
            else if (v == mDianzanCount)
                mOperationListener.onClick(mPosition, 7);
            else if (v == mUserIcon)
                mOperationListener.onClick(mPosition, 10);
            else if(v == columnContainer){
                mOperationListener.onClick(mPosition, 11);
            }
        }
    }

    /**
     * Defaults to 0 until bindPosition runs. Holders are recycled, so a missing rebind would
     * report the previous row's position.
     */
    private int mPosition;

    public void bindPosition(int position) {
        mPosition = position;
    }

    /**
     * Null is accepted, and it disables the audit-state and author-only checks in onClick.
     */
    public void bindData(AllRecommendResponse.Commend data){
        this.commend = data;
    }

    public void setOperationListener(OnOperationListener operationListener) {
        mOperationListener = operationListener;
    }

    /**
     * 0 means "no flag" and hides the view, since 0 is never a valid resource id. Any other
     * drawable id is set and made visible, so a recycled row cannot keep a stale flag.
     */
    public void setTypeFlag(@DrawableRes int imageRes){
        if (imageRes == 0){
            imageTypeFlag.setVisibility(View.GONE);
        }else {
            imageTypeFlag.setImageResource(imageRes);
            imageTypeFlag.setVisibility(View.VISIBLE);
        }
    }
}
