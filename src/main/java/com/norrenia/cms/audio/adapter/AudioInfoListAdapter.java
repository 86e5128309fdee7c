/*
 * Binds a numbered list of audio items. The selected item gets the playing icon and a highlight
 * color, and every other item gets the pause icon and dark gray.
 */
package com.norrenia.cms.audio.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.audio.entity.AudioInfoListDetailBean;

import java.util.List;

public class AudioInfoListAdapter extends BaseQuickAdapter<AudioInfoListDetailBean, BaseViewHolder> {

    public AudioInfoListAdapter(int layoutResId, List<AudioInfoListDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioInfoListDetailBean item) {
        // Every bind resets the row to full width and content-wrapping height.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView num = helper.getView(R.id.item_audio_info_num);
        TextView name = helper.getView(R.id.item_audio_info_name);
        ImageView item_audio_info_image = helper.getView(R.id.item_audio_info_image);

        // Numbers count from 1 using the holder's position, so the first row reads 1.
        num.setText("" + (helper.getPosition() + 1));
        name.setText(item.getName());

        // Both branches set the icon and both text colors, so a recycled row never keeps the
        // previous item's highlight. Selection comes from the bean's own flag.
        if (item.isSelect()) {
            item_audio_info_image.setImageResource(R.mipmap.audio_info_playing);
            num.setTextColor(Color.parseColor("#F13711"));
            name.setTextColor(Color.parseColor("#F13711"));
        } else {
            item_audio_info_image.setImageResource(R.mipmap.audio_info_pause);
            num.setTextColor(Color.parseColor("#333333"));
            name.setTextColor(Color.parseColor("#333333"));
        }

    }

}
