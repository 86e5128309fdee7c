/*
 * Shows chosen topics as deletable items backed by mData. The delete image drops a topic and
 * animates its removal. addDataFilter refuses a topic whose id is already present, and getIds
 * returns the remaining ids in display order.
 */
package com.norrenia.serviceaccounts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.net.response.TopicModel;

import java.util.ArrayList;
import java.util.List;

public class ShowTopicAdapter extends BaseQuickAdapter<TopicModel, BaseViewHolder> {

    public ShowTopicAdapter() {
        super(R.layout.item_show_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicModel item) {
        helper.setText(R.id.text_content, item.getName());
        helper.getView(R.id.image_delete).setOnClickListener(v -> {
            // Removal is by object, and the position is read at tap time, so earlier deletions do
            // not shift it.
            mData.remove(item);
            notifyItemRemoved(helper.getAdapterPosition());
        });
    }

    public List<Long> getIds() {
        List<Long> ids = new ArrayList<>();
        for (TopicModel topic : mData) {
            ids.add(topic.getId());
        }
        return ids;
    }

    public void addDataFilter(TopicModel topic) {
        for (TopicModel topic1 : mData) {
            if (topic1.getId() == topic.getId()) {
                return;
            }
        }
        addData(topic);
    }
}
