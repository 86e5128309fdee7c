/*
 * Shows locally saved drafts and server reports together in one ListView. getView reuses row views
 * through a ViewHolder stored as the view tag, then setData fills the row according to the item's
 * runtime type: DraftReportModel or ReportFormNetModel.DataBean. Each branch sets the thumbnail
 * visibility every time, because a recycled row still carries the previous item's state. The list
 * is stored by reference, so changes made by its owner appear once the adapter is notified.
 */
package com.norrenia.reportback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.reportback.R;
import com.norrenia.reportback.model.BaseReprotModel;
import com.norrenia.reportback.model.DraftReportModel;
import com.norrenia.reportback.model.ReportFormNetModel;
import com.norrenia.reportback.utils.Uitls;

import java.util.ArrayList;

public class MyReportBackAdapter extends BaseAdapter {
    private ArrayList<BaseReprotModel> arrayList;
    private Context mContext;
    private LayoutInflater inflater;

    public MyReportBackAdapter(Context context, ArrayList<BaseReprotModel> arrayList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing, but getItem and setData still index it
        // directly.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a freshly inflated row looks up the five child views; a recycled row takes them
        // from the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_frag_my_report_back, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textTitle = (TextView) convertView.findViewById(R.id.text_title);
            viewHolder.textTime = (TextView) convertView.findViewById(R.id.text_time);
            viewHolder.textAttachment = (TextView) convertView.findViewById(R.id.text_attachment);
            viewHolder.imageDraft = (ImageView) convertView.findViewById(R.id.image_draft);
            viewHolder.imageThumbnail = (ImageView) convertView.findViewById(R.id.image_thumbnail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setData(viewHolder, position);
        return convertView;
    }

    /**
     * 设置bean
     *
     * @param viewHolder
     * @param position
     */
    private void setData(ViewHolder viewHolder, int position) {
        // Anything that is not a draft is cast to DataBean, so the list may hold only these two
        // types.
        if (arrayList.get(position) instanceof DraftReportModel) {
            DraftReportModel draftReportModel = (DraftReportModel) arrayList.get(position);
            viewHolder.textTitle.setText(draftReportModel.getTitle());
            viewHolder.textAttachment.setText((draftReportModel.getPhotos() + draftReportModel.getVideos()) + "附件");
            viewHolder.textTime.setText(Uitls.getTimeFormatText("HH:mm yyyy/MM/dd", draftReportModel.getCreateTime()));
            // Drafts never show a thumbnail, and INVISIBLE keeps the row's layout space reserved.
            viewHolder.imageThumbnail.setVisibility(View.INVISIBLE);
            // A failed value of exactly 1 picks the failed icon; any other value, including 0,
            // picks the draft icon.
            if (draftReportModel.getFailed() == 1) {
                viewHolder.imageDraft.setImageResource(R.drawable.frag_my_report_back_failed_icon);
            } else {
                viewHolder.imageDraft.setImageResource(R.drawable.frag_my_report_back_draft_icon);
            }
        } else {
            ReportFormNetModel.DataBean dataBean = (ReportFormNetModel.DataBean) arrayList.get(position);
            viewHolder.textTitle.setText(dataBean.getTitle());
            int picCount;
            int videoCount;
            // A missing picture or video map counts as zero, so 3 pictures and no video map give
            // "3附件".
            if (dataBean.getBodyComponentInfo().getPictureComponentMap() == null) {
                picCount = 0;
            } else {
                picCount = dataBean.getBodyComponentInfo().getPictureComponentMap().size();
            }
            if (dataBean.getBodyComponentInfo().getVideoComponentMap() == null) {
                videoCount = 0;
            } else {
                videoCount = dataBean.getBodyComponentInfo().getVideoComponentMap().size();
            }
            viewHolder.textAttachment.setText((picCount + videoCount) + "附件");
            // The server time is multiplied by 1000L before formatting, while the draft time is
            // used as is. The long literal keeps the product from overflowing: 1,700,000,000 times
            // 1000 is 1,700,000,000,000, far past the int range.
            viewHolder.textTime.setText(Uitls.getTimeFormatText("HH:mm yyyy/MM/dd", dataBean.getCreateTime() * 1000L));
            // A thumbnail appears only when list_item_mode is non-zero and at least one thumbnail
            // exists, and only the first thumbnail's url is loaded.
            if (dataBean.getList_item_mode() == 0 || dataBean.getThumbnails() == null || dataBean.getThumbnails().size() <= 0) {
                viewHolder.imageThumbnail.setVisibility(View.INVISIBLE);
            } else {
                ImageManager.getImageLoader().loadImage(viewHolder.imageThumbnail, dataBean.getThumbnails().get(0).getUrl());
                viewHolder.imageThumbnail.setVisibility(View.VISIBLE);
            }
            // States 0, 1 and 2 each select their own status icon.
            switch (dataBean.getState()) {
                case 0:
                    viewHolder.imageDraft.setImageResource(R.drawable.report_wait_receive_icon);
                    break;
                case 1:
                    viewHolder.imageDraft.setImageResource(R.drawable.report_received_icon);
                    break;
                case 2:
                    viewHolder.imageDraft.setImageResource(R.drawable.report_published_icon);
                    break;
            }
        }

    }

    /**
     * Holds the row's child views so each bind skips findViewById.
     */
    private class ViewHolder {
        public TextView textTitle;
        public TextView textTime;
        public TextView textAttachment;
        public ImageView imageDraft;
        public ImageView imageThumbnail;
    }
}
