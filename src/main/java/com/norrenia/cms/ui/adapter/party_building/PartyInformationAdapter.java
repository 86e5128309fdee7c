/*
 * Shows a list of content items whose layout is chosen by each item's style string: a big picture,
 * text only, one picture, or up to three pictures. getItemViewType turns the style into a view
 * type. onCreateViewHolder inflates the matching layout, and onBindViewHolder works out the same
 * view type again to fill in the title and images. Tapping any row opens the item's content
 * through GoCmsUtils, using the context given to the constructor. Items come from the inherited
 * list, which the base adapter owns.
 */
package com.norrenia.cms.ui.adapter.party_building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrenia.cms.R;
import com.norrenia.cms.entity.PartyInformationBlocksBean;
import com.norrenia.cms.ui.fragment.party_building.GoCmsUtils;
import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.common_components.img.ImageManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class PartyInformationAdapter extends BaseRecyclerViewDataAdapter<PartyInformationBlocksBean.DataBean> {

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; the values only need to be distinct, and the int passed between the
     * methods must match.
     */
    private int BANNER_POSTER = 0;
    private int LIST_NONE_PIC = 1;
    private int LIST_SINGLE_PIC = 2;
    private int LIST_MULTIPLE_PIC = 3;
    private int LIST_BIG_PIC = 4;
    /**
     * Kept only to hand to GoCmsUtils on click; layouts are inflated with the parent's context
     * instead.
     */
    private final Context context;

    public PartyInformationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getStyle().equals("LIST_BIG_PIC")) {
            return LIST_BIG_PIC;
        } else if (list.get(position).getStyle().equals("LIST_NONE_PIC")) {
            return LIST_NONE_PIC;
        } else if (list.get(position).getStyle().equals("LIST_SINGLE_PIC")) {
            return LIST_SINGLE_PIC;
        } else if (list.get(position).getStyle().equals("LIST_MULTIPLE_PIC")) {
            return LIST_MULTIPLE_PIC;
        } else {
            return LIST_SINGLE_PIC;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, so one of the four named branches is taken
        // and the holder records which layout it holds.
        View bigPicView = null;
        if (viewType == LIST_BIG_PIC) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // passed only so the layout's own params are read.
            bigPicView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.party_information_big_pic_item, parent, false);
        } else if (viewType == LIST_NONE_PIC) {
            bigPicView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.party_information_no_pic_item, parent, false);
        } else if (viewType == LIST_SINGLE_PIC) {
            bigPicView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.party_information_single_pic_item, parent, false);
        } else if (viewType == LIST_MULTIPLE_PIC) {
            bigPicView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.party_information_multi_pic_item, parent, false);
        } else {
            bigPicView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.party_information_single_pic_item, parent, false);
        }
        return new MyBaseRecyclerViewHolder(bigPicView, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Every bound row is set to full width and wrap-content height, whatever the inflated root
        // declared.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The listener is replaced on every bind and captures this item, so a recycled row opens
        // the item it now shows, not the one it held before.
        PartyInformationBlocksBean.DataBean dataBean = list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoCmsUtils.goCotentInfo(dataBean.getCms_content_id(), context);
            }
        });
        // The type is worked out again from the item's style rather than read from the holder;
        // both paths use getItemViewType, so they agree.
        if (getItemViewType(position) == LIST_BIG_PIC) {
            holder.setText(R.id.information_big_pic_text, dataBean.getContent_title());
            QMUIRadiusImageView2 qmuiImg = (QMUIRadiusImageView2) holder.getView(R.id.information_big_pic_img);
            // Only the first picture is used. With a null or empty picture list the url stays
            // empty and is still passed to the loader, so the image view is reset too.
            String qmuiImgUrl = "";
            if (dataBean.getPictures() != null && !dataBean.getPictures().isEmpty()) {
                qmuiImgUrl = dataBean.getPictures().get(0).getUrl();
            }
            ImageManager.getImageLoader().loadImage(qmuiImg, qmuiImgUrl);
        } else if (getItemViewType(position) == LIST_NONE_PIC) {
            holder.setText(R.id.information_no_pic_text, dataBean.getContent_title());
        } else if (getItemViewType(position) == LIST_SINGLE_PIC) {
            // The single-picture layout, which also serves unknown styles, uses the same
            // first-picture rule as the big layout but with its own view ids.
            holder.setText(R.id.information_single_text, dataBean.getContent_title());
            QMUIRadiusImageView2 qmuiImg = (QMUIRadiusImageView2) holder.getView(R.id.information_single_img);
            String qmuiImgUrl = "";
            if (dataBean.getPictures() != null && !dataBean.getPictures().isEmpty()) {
                qmuiImgUrl = dataBean.getPictures().get(0).getUrl();
            }
            ImageManager.getImageLoader().loadImage(qmuiImg, qmuiImgUrl);
        } else if (getItemViewType(position) == LIST_MULTIPLE_PIC) {
            holder.setText(R.id.information_multi_pic_text, dataBean.getContent_title());
            QMUIRadiusImageView2 qmuiImg1 = (QMUIRadiusImageView2) holder.getView(R.id.information_multi_pic_img1);
            QMUIRadiusImageView2 qmuiImg2 = (QMUIRadiusImageView2) holder.getView(R.id.information_multi_pic_img2);
            QMUIRadiusImageView2 qmuiImg3 = (QMUIRadiusImageView2) holder.getView(R.id.information_multi_pic_img3);
            // Only the first three pictures are shown; extra ones are ignored. With fewer than
            // three, or none, the unused image views get an empty url so a recycled row does not
            // keep the previous item's images.
            for (int i = 0; i < 3; i++) {
                String qmuiImgUrl = "";
                if (dataBean.getPictures() != null && i < dataBean.getPictures().size()) {
                    qmuiImgUrl = dataBean.getPictures().get(i).getUrl();
                }
                if (i == 0) {
                    ImageManager.getImageLoader().loadImage(qmuiImg1, qmuiImgUrl);
                } else if (i == 1) {
                    ImageManager.getImageLoader().loadImage(qmuiImg2, qmuiImgUrl);
                } else if (i == 2) {
                    ImageManager.getImageLoader().loadImage(qmuiImg3, qmuiImgUrl);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that is still null counts as empty, so the RecyclerView shows no rows instead of
        // failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Adds nothing to the base holder; it only passes the inflated view and its view type through.
     */
    class MyBaseRecyclerViewHolder extends BaseRecyclerViewHolder {
        public MyBaseRecyclerViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
