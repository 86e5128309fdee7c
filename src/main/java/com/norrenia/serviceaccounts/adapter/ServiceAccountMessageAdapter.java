/*
 * Binds service-account posts into RecyclerView rows and applies in-place updates to them.
 * onCreateDefaultViewHolder picks a holder class from the view type, and onCovert routes binding
 * by the same type. onBindNormalHolder fills every view of a normal row from the post, the follow
 * cache and the login state. The update methods find a post by id through findPositionById, change
 * or replace it, and redraw only that row. Binding reads the Context captured in
 * onAttachedToRecyclerView.
 */
package com.norrenia.serviceaccounts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.manager.AttachmentViewManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.Reply;
import com.norrenia.serviceaccounts.utils.ExtensionMethods;
import com.norrenia.serviceaccounts.utils.Utils;
import com.norrenia.serviceaccounts.view.recycler.recyclerholder.EventThemeItemHolder;
import com.norrenia.serviceaccounts.view.recycler.recyclerholder.NormalMessageItemHolder;
import com.norrenia.serviceaccounts.view.recycler.recyclerholder.ProductProvideItemHolder;

public class ServiceAccountMessageAdapter extends BaseRecyclerAdapter<AllRecommendResponse.Commend> {

    /**
     * View type codes; getDefItemViewType here always returns TYPE_NORMAL, so the other two appear
     * only if a subclass changes that method.
     */
    protected static final int TYPE_PROVIDE_PRODUCT = 1;
    protected static final int TYPE_EVENT_THEME_JOIN = 2;
    protected static final int TYPE_NORMAL = 3;
    /**
     * Handed to each NormalMessageItemHolder when it is created. Setting it later does not reach
     * holders that already exist.
     */
    protected OnOperationListener mOperationListener;
    protected boolean isShowDeleteItem;
    /**
     * Set in onAttachedToRecyclerView and read while binding for strings, colours and media
     * clicks; null until the adapter is attached.
     */
    protected Context context;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();

    }

    /**
     * Stores the flag and rebinds every row with notifyDataSetChanged.
     */
    public void setShowDeleteItem(boolean showDeleteItem) {
        isShowDeleteItem = showDeleteItem;
        notifyDataSetChanged();
    }


    @Override
    public BaseRecyclerViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Stays null, and is returned as null, for a view type other than the three constants.
        BaseRecyclerViewHolder viewHolder = null;
        if (viewType == TYPE_PROVIDE_PRODUCT) {
            viewHolder = new ProductProvideItemHolder(R.layout.service_hot_prodect_provid_item, parent, viewType);
        } else if (viewType == TYPE_EVENT_THEME_JOIN) {
            viewHolder = new EventThemeItemHolder(R.layout.service_hot_event_theme_item, parent, viewType);
        } else if (viewType == TYPE_NORMAL) {
            NormalMessageItemHolder normalHolder = new NormalMessageItemHolder(NormalMessageItemHolder.LAYOUT, parent, viewType);
            viewHolder = normalHolder;
            normalHolder.setOperationListener(mOperationListener);
        }
        return viewHolder;
    }

    @Override
    public void onCovert(BaseRecyclerViewHolder holder, int position) {
        // Any type other than product or event theme is bound as a normal row. The cast relies on
        // onCreateDefaultViewHolder having built a NormalMessageItemHolder for it.
        int type = getItemViewType(position);
        if (type == TYPE_PROVIDE_PRODUCT) {
            onBindProvideProductHolder((ProductProvideItemHolder) holder, position);
        } else if (type == TYPE_EVENT_THEME_JOIN) {
            onBindEventThemeHolder((EventThemeItemHolder) holder, position);
        } else {
            onBindNormalHolder((NormalMessageItemHolder) holder, position);
        }
    }

    /**
     * No-op hooks here; a subclass can override them to bind these row types.
     */
    protected void onBindProvideProductHolder(ProductProvideItemHolder holder, int position) {
    }

    protected void onBindEventThemeHolder(EventThemeItemHolder holder, int position) {
    }

    @Override
    public int getDefItemViewType(int position) {
        return TYPE_NORMAL;
    }

    protected void onBindNormalHolder(NormalMessageItemHolder holder, int position) {
        // The holder receives its position and the whole post first; the assignments below then
        // set individual views from fields of the post.
        holder.bindPosition(position);
        final AllRecommendResponse.Commend commend = getItem(position);
        holder.bindData(commend);

        // Badge and tag text both come from the author's identity tag name; the badge shows only
        // when that name is non-empty.
        holder.mUserIcon.setShowCertification(!TextUtils.isEmpty(commend.getAuthorIdentifyTagName()));
        holder.textCertification.setText(commend.getAuthorIdentifyTagName());

        holder.mPublishTime.setText(CommonExtensionMethods.getTimeFormatText(commend.getCreateTime()));

        holder.mUserName.setText(commend.getAuthorNickName());
        // The author avatar uses the default avatar drawable while loading and on failure; the
        // column icon below is loaded without options.
        ImageManager.getImageLoader().loadImage(holder.mUserIcon, commend.getIconUrl(),
                new ImageOptions.Builder()
                        .setPlaceholderId(R.drawable.core_icon_default_avatar)
                        .setErrorId(R.drawable.core_icon_default_avatar)
                        .build());
        ImageManager.getImageLoader().loadImage(holder.mCircleIcon, commend.getColumnIconUrl());
        holder.mAccountName.setText(commend.getColumnName());

        holder.mDianzanCountInBottom.setText(CommonExtensionMethods.formatCountAndDefault(commend.getLikeCount(), "点赞"));

        // Like count and style come from the post first. A guest on the LUZHOU build whose SPUtils
        // flag for this post id is set sees the count plus one and the liked style, so 20 shows as
        // 21.
        ExtensionMethods.dianZanViewStatus(holder.mDianzanCountInBottom, commend.getAttitude(), true);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
            if (SPUtils.get("" + commend.getId(), false)) {
                holder.mDianzanCountInBottom.setText(CommonExtensionMethods.formatCountAndDefault(commend.getLikeCount() + 1, "点赞"));
                ExtensionMethods.dianZanViewStatus(holder.mDianzanCountInBottom, 1, true);
            }
        }

        // Follow state comes from UserStateCacheManager by author id rather than from the post.
        // Both branches set text, colour and background, so a recycled holder never keeps the
        // other state.
        if (UserStateCacheManager.isFollowed(commend.getAuthorId())) {
            holder.mFollow.setText(context.getString(R.string.label_followed));
            holder.mFollow.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.mFollow.setBackgroundResource(R.drawable.bg_gray_ratangle_shape);

        } else {
            holder.mFollow.setText(context.getString(R.string.label_follow));
            holder.mFollow.setTextColor(Color.parseColor("#ffffff"));
            holder.mFollow.setBackgroundResource(R.drawable.bg_red_retacngle_shape);
        }
        // Hidden when the post's author is the logged-in user.
        holder.mFollow.setVisibility(AppUserManager.getInstance().isSameId(commend.getAuthorId()) ? View.GONE : View.VISIBLE);

        holder.mCommentMessageCount.setText(CommonExtensionMethods.formatCountAndDefault(commend.getReplyCount(), "评论"));
        // Icon and label follow isCollect, the flag that updateCollect flips.
        if (commend.isCollect()) {
            holder.mCollect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collected, 0, 0, 0);
            holder.mCollect.setText(context.getString(R.string.label_collected));
        } else {
            holder.mCollect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collect, 0, 0, 0);
            holder.mCollect.setText(context.getString(R.string.label_collect));
        }
        holder.setTypeFlag(commend.getTypeFlagResource());
        // Only the first recent reply is previewed; a null or empty list hides the whole reply
        // container.
        if (commend.getRecentReplies() != null && commend.getRecentReplies().size() > 0) {
            holder.mReplyContainer.setVisibility(View.VISIBLE);
            Reply reply = commend.getRecentReplies().get(0);
            // Nickname and content are HTML-escaped before Html.fromHtml parses the formatted
            // string, so markup typed by users shows as text. String.valueOf turns null into the
            // text null instead of throwing.
            holder.mUserReplay.setText(Html.fromHtml(context.getString(R.string.label_user_reply,
                    TextUtils.htmlEncode(String.valueOf(reply.getAuthorNickName())),
                    TextUtils.htmlEncode(String.valueOf(reply.getContent())))));
            // Pinned replies get the top label; all others get the hot comment label.
            holder.mMarkImport.setText(reply.isTop() ? context.getString(R.string.label_top) : context.getString(R.string.label_hot_comment));
            ExtensionMethods.dianZanViewStatus(holder.mDianzanCount, reply.getAttitude(), true);
            holder.mDianzanCount.setText(CommonExtensionMethods.formatCountAndDefault(reply.getLikeCount(), "点赞"));
            // The preview reply's like count follows the same guest rule as the post, keyed by the
            // reply id.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
                if (SPUtils.get("" + reply.getId(), false)) {
                    holder.mDianzanCount.setText(CommonExtensionMethods.formatCountAndDefault(reply.getLikeCount() + 1, "点赞"));
                    ExtensionMethods.dianZanViewStatus(holder.mDianzanCount, 1, true);
                }
            }

        } else {
            holder.mReplyContainer.setVisibility(View.GONE);
        }
        // Tapping an attachment opens the full media viewer with the tapped index, the item and
        // the total count.
        AttachmentViewManager.attacheToGridLayout(context, holder.mImageContainer, commend.getAttachments(),
                (position1, data, total) -> Utils.openFullMediaActivity(context, data,position1, total));
    }


    public void setOperationListener(OnOperationListener operationListener) {
        this.mOperationListener = operationListener;
    }


    /**
     * Toggles the collected flag of the post found by id and redraws that row; an id not in the
     * list is ignored.
     */
    public void updateCollect(int position, long id) {
        int collectPosition = findPositionById(id);
        if (collectPosition < 0) return;
        AllRecommendResponse.Commend commend = getItem(collectPosition);
        commend.setCollect(!commend.isCollect());
        refreshNotifyItemChanged(collectPosition);
    }

    /**
     * The like toggle itself is done by Commend.updateTopicLikeState; the row is redrawn whenever
     * the id is found.
     */
    public void updateTopicLikeCount(int position, long id) {
        int likePosition = findPositionById(id);

        if (likePosition < 0) return;
        AllRecommendResponse.Commend commend = getItem(likePosition);
        if (commend != null) {

            commend.updateTopicLikeState();
        }
        refreshNotifyItemChanged(likePosition);
    }

    /**
     * Raises the matching post's reply count by one through addOneReply and redraws it; ids not in
     * the list are ignored.
     */
    public void updateReply(long id) {
        int replyPosiion = findPositionById(id);
        if (replyPosiion >= 0) {
            AllRecommendResponse.Commend commend = getItem(replyPosiion);
            commend.addOneReply();
            refreshNotifyItemChanged(replyPosiion);
        }
    }

    /**
     * Same effect as updateReply(long): the matching post gets one more reply.
     */
    public void updateReply(long id, PublishReply publishReply) {
        int replyPosiion = findPositionById(id);
        if (replyPosiion >= 0) {
            AllRecommendResponse.Commend commend = getItem(replyPosiion);
            commend.addOneReply();
            refreshNotifyItemChanged(replyPosiion);
        }
    }

    /**
     * Redraws the post's row only when updateReplyLikeState returns true.
     */
    public void updateReplyLikeCount(int position, long topicId, long replyId) {
        int likePosition = findPositionById(topicId);
        if (likePosition < 0) return;
        AllRecommendResponse.Commend commend = getItem(likePosition);
        if (commend != null && commend.updateReplyLikeState(replyId)) {
            refreshNotifyItemChanged(likePosition);
        }
    }

    /**
     * Linear scan of the backing list by post id. The first match wins, and -1 means not present,
     * which the update methods use to skip work.
     */
    public int findPositionById(long id) {
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores the given instance in place of the matching post, so later updates act on the new
     * object.
     */
    public void updateTopic(AllRecommendResponse.Commend digestInfo) {
        int position = findPositionById(digestInfo.getId());
        if (position != -1) {
            getData().set(position, digestInfo);
        }
        refreshNotifyItemChanged(position);

    }

    /**
     * Removes the first post with this id from the backing list and notifies only that removal; an
     * empty list or unknown id is a no-op.
     */
    public void removeById(long id) {
        if (isEmpty()) return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.remove(i);
                refreshNotifyItemRemoved(i);
                return;
            }
        }
    }
}
