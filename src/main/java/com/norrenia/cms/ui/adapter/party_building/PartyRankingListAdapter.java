/*
 * Shows a ranking list with each user's nickname, avatar, position-based rank number and weight.
 * The rank shown comes from the row's position, not from the entity, so the data must already be
 * in rank order.
 */
package com.norrenia.cms.ui.adapter.party_building;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.PartyRankDetailsBean;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.widget.CircleImageView;

import java.util.List;

public class PartyRankingListAdapter extends BaseQuickAdapter<PartyRankDetailsBean, BaseViewHolder> {


    public PartyRankingListAdapter(int layoutResId, List<PartyRankDetailsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PartyRankDetailsBean item) {
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView textView = helper.getView(R.id.party_ranking_list_name);
        textView.setText(item.getNick_name());
        // Rank is the row position plus one, so the first row shows "1"; inserting or reordering
        // items changes the shown ranks.
        helper.setText(R.id.party_ranking_list_rank, (helper.getPosition() + 1) + "");
        CircleImageView circleImageView = helper.getView(R.id.party_ranking_list_icon);
        // Loaded even with no avatar url: the loader then clears the image and drops a pending
        // load, so a recycled row does not keep another user's avatar.
        ImageManager.getImageLoader().loadImage(circleImageView, item.getAvatar_url());
        // The weight is appended after a fixed label with a space between them.
        helper.setText(R.id.party_ranking_list_text, "活跃值 " + item.getWeight());
    }
}
