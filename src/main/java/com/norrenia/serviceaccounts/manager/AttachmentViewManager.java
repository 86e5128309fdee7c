/*
 * Fills a GridGroup with one child per attachment id, and looks up each attachment in
 * AttachmentCacheManager only when the grid asks for that child's view. Video attachments become a
 * VideoMaskView with thumbnail and formatted duration. All others, including ids missing from the
 * cache, become rounded, center-cropped images, or a default placeholder when there is no url.
 * Taps go to onItemClickListener with the position, the attachment and, for images, the list of
 * image urls gathered so far.
 */
package com.norrenia.serviceaccounts.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.net.response.AttachmentsResponse;
import com.norrenia.serviceaccounts.view.GridGroup;
import com.norrenia.serviceaccounts.view.VideoMaskView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class AttachmentViewManager {

    public static void attacheToGridLayout(Context context, GridGroup gridLayout, List<Long> attachments, onItemClickListener<AttachmentsResponse> itemClickListener){
        // A null list leaves the grid untouched; an empty list still passes an empty child list to
        // setChilds.
        if(attachments == null){
            return;
        }
        List<GridGroup.ChildView> viewList = new ArrayList<>();
        for (Long childId : attachments) {
            GridGroup.ChildView childView = new GridGroup.ChildView();
            childView.setId(childId);
            viewList.add(childView);
        }
        // Shared by every image child built from this call. Each image with a url appends to it as
        // its view is created, so the list's contents depend on how many image views the grid has
        // built by the time of a tap.
        List<String> urls = new ArrayList<>();

        gridLayout.setChildViewCreator(new GridGroup.OnChildViewCreator() {

            @Override
            public View getChildView(int position, GridGroup.ChildView childView) {
                AttachmentsResponse attachment = AttachmentCacheManager.getAttachment(childView.getId());
                if (attachment != null && attachment.getType() == AttachmentsResponse.TYPE_VIDEO) {
                    VideoMaskView videoMaskView = new VideoMaskView(context);
                    videoMaskView.setUrl(attachment.getThumbUrl());
                    videoMaskView.setDuration(UtilHelp.getFormatMinute(attachment.getDuration()));
                    videoMaskView.setPlayListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener != null) {
                                // Video taps pass null for the url list.
                                itemClickListener.onItemClick(position, attachment,null);
                            }
                        }
                    });
                    videoMaskView.setTag(attachment);
                    return videoMaskView;
                } else {
                    QMUIRadiusImageView2 radiusImageView = new QMUIRadiusImageView2(context);
                    radiusImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    radiusImageView.setRadius(10);
                    radiusImageView.setTag(attachment);
                    // A missing cache entry or an empty url falls back to the default drawable and
                    // adds nothing to urls.
                    if (attachment != null && !TextUtils.isEmpty(attachment.getUrl())) {
                        ImageManager.getImageLoader().loadImage(radiusImageView, attachment.getUrl(), true);
                        urls.add(attachment.getUrl());
                    } else {
                        radiusImageView.setImageResource(R.drawable.glide_default_image);
                    }
                    radiusImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener fires only for a cached attachment with a url, so
                            // tapping a placeholder image reports nothing.
                            if (itemClickListener != null && attachment != null && !TextUtils.isEmpty(attachment.getUrl())) {
                                itemClickListener.onItemClick(position, attachment, urls);
                            }

                        }
                    });
                    return radiusImageView;
                }
            }
        });
        gridLayout.setChilds(viewList);
    }



    public interface onItemClickListener<T> {
        void onItemClick(int position, T t, List<String> urls);
    }
}
