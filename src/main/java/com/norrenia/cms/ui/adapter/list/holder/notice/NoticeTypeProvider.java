package com.norrenia.cms.ui.adapter.list.holder.notice;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Renders a notice block inside the shared container layout, choosing the concrete view from the
 * entry's "notice_type" column.
 */
public class NoticeTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    /**
     * Held once per provider, not per holder, so it records the last list bound by any row of this
     * type.
     */
    List<ContentCmsEntry> currentEntries;

    /**
     * The list last bound to each item view.
     */
    private final Map<View, List<ContentCmsEntry>> boundEntries = new WeakHashMap<>();


    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.cms_item_multiple_container;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {

        //已经有holder并且内容一样时直接显示，跳过更新流程
        INoticeView noticeView = (INoticeView) helper.itemView.getTag();
        // The view is made and inflated once per item view and notice type and kept in its tag,
        // so later binds of the same type reuse it.
        INoticeView typedView = NoticeViewFactory.create(data.getColumnField("notice_type", ""));
        if (noticeView == null || noticeView.getClass() != typedView.getClass()
                || noticeView.getViewLayout() != typedView.getViewLayout()) {
            FrameLayout frameLayout = helper.getView(R.id.frame_container);
            noticeView = typedView;
            frameLayout.removeAllViews();
            LayoutInflater.from(mContext).inflate(noticeView.getViewLayout(), frameLayout, true);
            helper.itemView.setTag(noticeView);
            boundEntries.remove(helper.itemView);

        }

        //如果值没有变，就不更新界面
        if (CommonExtensionMethods.checkListIsSame(boundEntries.get(helper.itemView), data.getContentCmsEntries())) {
            return;
        }
        noticeView.covertData(helper.itemView, data, position);
        // Recorded only after a successful bind, so a skipped bind leaves the previous list in
        // place.
        currentEntries = data.getContentCmsEntries();
        boundEntries.put(helper.itemView, currentEntries);

    }
}
