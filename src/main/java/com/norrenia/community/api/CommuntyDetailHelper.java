/*
 * Builds the shared parts of a community post row in code and sends the favorite request. Every
 * layout method first removes the container's children, so binding a recycled row again replaces
 * the old views. Images and avatars load through ImageManager's loader. Taps open either the image
 * viewer or the full-screen video activity, and the icon setters can also show a toast.
 */
package com.norrenia.community.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.community.R;
import com.norrenia.core.common_components.activity.ComunityFullVideoActivity;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.TabGrouplayout;
import com.norrenia.modulecommon.community.model.Attachment;
import com.norrenia.modulecommon.community.model.TopicalEntry;
import com.norrenia.openimage.OpenImageUtils;

import java.util.List;

/**
 * 社区列表条目的公共显示与操作：标签、点赞人头像、图片/视频区、点赞与收藏图标、收藏请求。
 */
public class CommuntyDetailHelper {

    /**
     * Used to create every view, convert dp sizes, load images, start activities and show toasts.
     */
    private final Context context;

    public CommuntyDetailHelper(Context context) {
        this.context = context;
    }

    /**
     * 收藏或取消收藏帖子，成功时回调 true。
     */
    public void addFavritory(boolean favor, long topicId, DataRequest.DataCallback<Object> callback) {
        // Goes through TopicalApi.send, which adds the current token. The favor flag is sent as
        // the request's boolean parameter.
        TopicalApi.send(new DataRequest.HttpParamsBuilder()
                .setUrl(AppApiManager.getInstance().getCommunityServerUrl() + "/public/threads/" + topicId + "/favor")
                .setBooleanParams(favor), callback);
    }

    public void initTabGroupLayout(TabGrouplayout layout, List<String> tags) {
        layout.removeAllViews();
        // A null tag list leaves the layout empty. Each tag becomes blue text such as "#news",
        // with 8dp of space on its right.
        if (tags == null) return;
        for (String tag : tags) {
            TextView text = new TextView(context);
            text.setText("#" + tag);
            text.setTextColor(Color.parseColor("#4C80EF"));
            text.setPadding(0, 0, Util.dp2px(context, 8), 0);
            layout.addView(text);
        }
    }

    /**
     * 点赞人的头像，最多 8 个。
     */
    public void initUserGroupLayout(LinearLayout layout, List<TopicalEntry.PraiseBean> praises) {
        layout.removeAllViews();
        if (praises == null) return;
        int size = Util.dp2px(context, 24);
        // With 12 likers only indices 0 to 7 are added. Each avatar is 24dp square with a 4dp
        // right margin.
        for (int i = 0; i < Math.min(praises.size(), 8); i++) {
            CircleImageView avatar = new CircleImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = Util.dp2px(context, 4);
            layout.addView(avatar, params);
            ImageManager.getImageLoader().loadImage(avatar, praises.get(i).getAvatar_url());
        }
    }

    /**
     * 每张图一个格子，点开看大图（urls 为全部图片地址，逗号分隔）。
     */
    public void setMulitpImage(LinearLayout layout, List<Attachment> attachments, String urls) {
        layout.removeAllViews();
        // Each cell's side is a third of the screen width minus 40dp. For example, a 1080px screen
        // at 3x density gives (1080 - 120) / 3 = 320px. attachments must not be null, since its
        // size is read without a check.
        int size = (Util.getScreenWidth(context) - Util.dp2px(context, 40)) / 3;
        for (int i = 0; i < attachments.size(); i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = Util.dp2px(context, 4);
            layout.addView(image, params);
            ImageManager.getImageLoader().loadImage(image, attachments.get(i).getUrl());
            // Copied into a final local so each click lambda opens the viewer at its own image.
            // The order of urls must match the order of attachments.
            int index = i;
            image.setOnClickListener(v -> OpenImageUtils.openImage(context, urls, index));
        }
    }

    /**
     * 视频的封面，点击全屏播放。
     */
    public void createVideoContainer(LinearLayout layout, Attachment video) {
        layout.removeAllViews();
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(context, 180)));
        ImageManager.getImageLoader().loadImage(cover, video.getThumbnail_url());
        // video must not be null. Its URL goes to the full-screen activity under the "url" extra.
        cover.setOnClickListener(v -> context.startActivity(new Intent(context, ComunityFullVideoActivity.class).putExtra("url", video.getUrl())));
    }

    public void setPrsiseStatus(ImageView view, boolean praised, boolean tip) {
        view.setImageResource(praised ? R.drawable.nc_commend_praise_select : R.drawable.nc_commend_praise);
        // Only a like shows a toast; unliking with tip set just changes the icon.
        if (tip && praised) {
            ToastUtils.toastMsgFunction(context, "点赞成功");
        }
    }

    public void setFavStatus(ImageView view, boolean favored, boolean tip) {
        view.setImageResource(favored ? R.drawable.communtiy_item_fal_sel : R.drawable.communtiy_item_falnoral);
        // Unlike setPrsiseStatus, both states show a toast when tip is set.
        if (tip) {
            ToastUtils.toastMsgFunction(context, favored ? "收藏成功" : "取消收藏成功");
        }
    }
}
