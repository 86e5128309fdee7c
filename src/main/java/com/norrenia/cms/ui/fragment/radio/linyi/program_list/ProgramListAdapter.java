/*
 * Binds each program entry to one list row. The selected entry shows a red "playing" label, with
 * red time and description text. Other entries hide that label, get back their original text
 * colours, and show one of two status icons depending on whether their start time has passed. The
 * original colours are kept on each TextView as a tag, so a recycled row that was painted red can
 * be restored.
 */
package com.norrenia.cms.ui.fragment.radio.linyi.program_list;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.ProgramListModel;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

public class ProgramListAdapter extends BaseQuickAdapter<ProgramListModel, BaseViewHolder> {

    public ProgramListAdapter() {
        super(R.layout.item_radio_program_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgramListModel item) {
        ImageView statusImage = helper.getView(R.id.image_status);
        TextView timeText = helper.getView(R.id.text_time);
        TextView desText = helper.getView(R.id.text_des);
        TextView statusText = helper.getView(R.id.text_status);
        // Read the cached defaults before any setTextColor call below. If they were read later, a
        // recycled row that was last bound as selected would store red as its default.
        ColorStateList timeColors = defaultColors(timeText);
        ColorStateList desColors = defaultColors(desText);
        if (item.isSelect()) {
            statusText.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.ic_cms_radio_play_status);
            statusText.setText("播放中");
            // Time and description turn red only here; the else branch restores their layout colours.
            statusText.setTextColor(Color.parseColor("#FFFE4F4F"));
            statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cms_radio_playing, 0, 0, 0);
            timeText.setTextColor(Color.parseColor("#FFFE4F4F"));
            desText.setTextColor(Color.parseColor("#FFFE4F4F"));
        } else {
            statusText.setVisibility(View.GONE);
            timeText.setTextColor(timeColors);
            desText.setTextColor(desColors);
            // Start times are in seconds, so the clock is divided by 1000 to match. For example,
            // start 1000 and now 1500 gives the back icon, while start 2000 gives the gray icon.
            if (item.getStartTime() < System.currentTimeMillis() / 1000) {
                statusImage.setImageResource(R.drawable.ic_cms_radio_back);
            } else {
                statusImage.setImageResource(R.drawable.ic_cms_radio_gray);
            }
        }
        desText.setText(item.getName());
        // The start time is passed in seconds, the same unit the fragment uses when it formats the
        // current date with getTimeString.
        timeText.setText(CommonExtensionMethods.getTimeString("HH:mm", item.getStartTime()));
    }

    /**
     * On the first call for a view, this stores that view's current text colours under the
     * R.id.text_time tag key and returns them, and later calls return the stored list. Both
     * TextViews use the same key, but each view keeps its own tags, so they do not overwrite each
     * other.
     */
    private static ColorStateList defaultColors(TextView view) {
        Object tag = view.getTag(R.id.text_time);
        if (!(tag instanceof ColorStateList)) {
            tag = view.getTextColors();
            view.setTag(R.id.text_time, tag);
        }
        return (ColorStateList) tag;
    }
}
