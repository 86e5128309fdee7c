/*
 * Binds a notice row: the entry's notice_type column picks a view from NoticeViewFactory, whose
 * layout is inflated into the row's frame container and filled from the entry. The view is cached
 * in the item view's tag and its type in the frame's tag. The last bound child list sits in the
 * item view's tag keyed by R.id.frame_container, so a rebind with the same type and a list that
 * CommonExtensionMethods reports as the same returns early.
 */
package com.norrenia.cms.ui.adapter.list.holder.notice;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.util.List;

public class NoticeTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    List<ContentCmsEntry> currentEntries;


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
        FrameLayout frameLayout = helper.getView(R.id.frame_container);
        // A missing column gives "", which the factory turns into the double-row view.
        String type = data.getColumnField("notice_type", "");
        if (noticeView == null || !type.equals(frameLayout.getTag())) {
            noticeView = NoticeViewFactory.create(type);
            frameLayout.removeAllViews();
            LayoutInflater.from(mContext).inflate(noticeView.getViewLayout(), frameLayout, true);
            helper.itemView.setTag(noticeView);
            frameLayout.setTag(type);
            // Clearing the stored list makes the check below fail, so a freshly inflated layout is
            // always filled.
            helper.itemView.setTag(R.id.frame_container, null);

        }

        //如果值没有变，就不更新界面
        @SuppressWarnings("unchecked")
        List<ContentCmsEntry> lastEntries = (List<ContentCmsEntry>) helper.itemView.getTag(R.id.frame_container);
        if (CommonExtensionMethods.checkListIsSame(lastEntries, data.getContentCmsEntries())) {
            return;
        }
        noticeView.covertData(helper.itemView, data, position);
        currentEntries = data.getContentCmsEntries();
        helper.itemView.setTag(R.id.frame_container, currentEntries);

    }
}
