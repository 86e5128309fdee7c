package com.norrenia.cms.ui.adapter.list.holder.slider;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.util.List;

/**
 * Renders a slider block inside the shared container, picking the style from the entry's
 * "slider_type" column.
 */
public class SliderTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {


    /**
     * Shared across every row of this type, so the skip check compares against whatever list was
     * bound last.
     */
    List<ContentCmsEntry> currentEntries;

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.cms_item_multiple_container;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {

        //已经有holder并且内容一样时直接显示，跳过更新流程
        ISliderView sliderView = (ISliderView) helper.itemView.getTag();
        // Inflation happens once per item view; the style is fixed by the first entry bound to it.
        if (sliderView == null) {
            FrameLayout frameLayout = helper.getView(R.id.frame_container);
            sliderView = SliderViewFactory.create(data.getColumnField("slider_type", ""));
            LayoutInflater.from(mContext).inflate(sliderView.getViewLayout(), frameLayout, true);
            helper.itemView.setTag(sliderView);

        }


        //如果值没有变，就不更新界面
        if (CommonExtensionMethods.checkListIsSame(currentEntries, data.getContentCmsEntries())) {
            return;
        }

        // Recorded before binding, so if the bind throws, the same list is still skipped next
        // time.
        currentEntries = data.getContentCmsEntries();
        sliderView.covertData(helper.itemView, data, position);

    }
}
