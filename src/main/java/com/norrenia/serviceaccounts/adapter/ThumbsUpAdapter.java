/*
 * Lists users in item_thumbsup_user rows, each with a follow button whose look and action come
 * from the follow state cached in UserStateCacheManager. A tap sends PortalRequestManager the
 * opposite of the cached state. On success the cache is updated and every row is rebound, so that
 * user's button changes wherever it appears.
 */
package com.norrenia.serviceaccounts.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.PortalRequestManager;
import com.norrenia.serviceaccounts.net.response.UserModel;

public class ThumbsUpAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {
    public ThumbsUpAdapter() {
        super(R.layout.item_thumbsup_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserModel userModel) {
        ImageManager.getImageLoader().loadImage(holder.getView(R.id.image_avatar),userModel.getAvatarUrl());
        holder.setText(R.id.text_name,userModel.getNickname())
                .setText(R.id.text_tag,userModel.getAuthorIdentifyTagName());
        TextView text = holder.getView(R.id.follow);
        // A followed user gets a gray button with the followed label; anyone else gets a red
        // button with white text and the follow label.
        if (UserStateCacheManager.isFollowed(userModel.getUserId())) {
            text.setText(mContext.getString(R.string.label_followed));
            text.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            text.setBackgroundResource(R.drawable.bg_gray_ratangle_shape);
        } else {
            text.setText(mContext.getString(R.string.label_follow));
            text.setTextColor(Color.parseColor("#ffffff"));
            text.setBackgroundResource(R.drawable.bg_red_retacngle_shape);
        }
        // setGone takes the visibility, so the button is hidden on the current user's own row.
        holder.setGone(R.id.follow, !AppUserManager.getInstance().isSameId(userModel.getUserId()));
        text.setOnClickListener(v->{
            // The cached state is read at tap time, not bind time. Taps therefore alternate
            // between follow and unfollow as each success updates the cache.
            followUser(userModel.getUserId(),!UserStateCacheManager.isFollowed(userModel.getUserId()));
        });
    }
    private void followUser(long authorId, boolean follow) {
        // Only a successful follow shows a toast; a successful unfollow shows none.
        PortalRequestManager.followUser(authorId, follow, result -> {
            UserStateCacheManager.cacheFollowed(authorId, follow);
             if (follow)ToastUtils.toastMsgFunction(mContext,"关注成功");
            notifyDataSetChanged();
        }, e -> {

        });
    }
}
