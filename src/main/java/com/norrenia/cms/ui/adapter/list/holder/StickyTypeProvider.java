/*
 * Shows a group of sticky entries as one row that holds a nested vertical RecyclerView inside the
 * container frame. convert() either reuses the inner list already in the frame or builds it on the
 * first bind, picking the plain or styled inner adapter by build. It then passes the entry's child
 * list to that adapter unless the adapter already holds the same list. The styled adapter binds
 * each child with display-mode settings and sets padding and a divider by position, while the
 * plain adapter binds only the entry.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.core.CoreApp;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.util.List;

public class StickyTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {
    /**
     * The inner list and adapter of the holder bound last; each holder keeps its own inner list as
     * the only child of its container.
     */
    RecyclerView recyclerContent;
    BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> adapter;
    /**
     * Takes the child list each time new data is pushed; the sameness check in convert() compares
     * against adapter.getData(), not this field.
     */
    List<ContentCmsEntry> currentEntries;

    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public int layout() {
        return R.layout.cms_item_multiple_container;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentCmsEntry data, int position) {
        // When this check on the child list fails, nothing in the holder is changed, so a recycled
        // row keeps what it last showed.
        if (CollectionUtil.isValid(data.getContentCmsEntries())) {
            FrameLayout frameLayout = (FrameLayout) holder.itemView.findViewById(R.id.frame_container);
            // The inner list is built once per holder, on its first bind; later binds only refresh its data.
            if (frameLayout.getChildAt(0) instanceof RecyclerView) {
                recyclerContent = (RecyclerView) frameLayout.getChildAt(0);
                adapter = (BaseQuickAdapter<ContentCmsEntry, BaseViewHolder>) recyclerContent.getAdapter();
            } else {
                recyclerContent = new RecyclerView(mContext);
                // LIANGSHAN and QIANNAN builds get the plain inner adapter and every other build
                // gets the styled one. The choice is fixed for the life of the holder, because
                // later binds reuse the adapter found in the frame.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN || AppBuildManager.getInstance().getBuildApk() == BuildApk.QIANNAN) {
                    adapter = new StickNoneAdapter();
                } else {
                    adapter = new StickAdapter();
                }
                recyclerContent.setItemAnimator(new DefaultItemAnimator());
                recyclerContent.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerContent.setAdapter(adapter);
                // Nested scrolling is turned off, so the inner list moves with the outer list
                // rather than taking part in nested scroll handling.
                recyclerContent.setNestedScrollingEnabled(false);
                // Leftover children are cleared so the new RecyclerView sits at index 0, which is
                // the position the reuse check on later binds looks at.
                if (frameLayout.getChildCount() > 0) {
                    frameLayout.removeAllViews();
                }
                frameLayout.addView(recyclerContent);
                adapter.setOnItemClickListener((adapter, view, position1) -> {
                    // Reads the item from the lambda parameter, the adapter of the clicked row's
                    // own inner list.
                    NavigationManager.navigation(view.getContext(), (ContentCmsEntry) adapter.getItem(position1));
                });
            }
            // Skips setNewData when the children match the list this holder last showed, which
            // avoids a reload and animation on every rebind.
            if (CommonExtensionMethods.checkListIsSame(adapter.getData(), data.getContentCmsEntries())) {
                return;
            }
            currentEntries = data.getContentCmsEntries();
            // setNewData replaces the inner adapter's list and refreshes its rows.
            adapter.setNewData(currentEntries);
        }
    }

    /**
     * Styled inner adapter: it binds each child with the global display-mode bean and sets the row
     * padding and divider from the row's position in the inner list.
     */
    private static class StickAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {

        public StickAdapter() {
            super(R.layout.cms_list_sticky_news);
        }

        @Override
        protected void convert(BaseViewHolder holder, ContentCmsEntry data) {
            ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
            // Both paddings are converted from dp once per row and used only inside the binding
            // branch below.
            int padding16 = Util.dp2px(mContext, 16);
            int padding8 = Util.dp2px(mContext, 8);
            if (binding != null) {
                // Same LUZHOU rule as the outer rows: a non-empty subtitle overwrites the child's
                // title on the entry itself.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    if (!TextUtils.isEmpty(data.getSubtitle())) {
                        data.setTitle(data.getSubtitle());
                    }
                }
                binding.setVariable(BR.viewModel, data);
                binding.setVariable(BR.showModeBean, CoreApp.getInstance().showModeBean);
                if (data.isSticky()) {
                    // Sticky children on LUZHOU builds get a copied bean with the publish-time
                    // mode fixed to 3, which leaves the shared global bean unchanged.
                    if ( AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                        ContentsShowModeBean showModeBean = new ContentsShowModeBean();
                        showModeBean.setContent_source_show_mode(CoreApp.getInstance().showModeBean.getContent_source_show_mode());
                        showModeBean.setContent_view_show_mode(CoreApp.getInstance().showModeBean.getContent_view_show_mode());
                        showModeBean.setContent_publish_time_show_mode(3);
                        binding.setVariable(BR.showModeBean, showModeBean);
                    }
                }
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linear_container);
                View view = holder.getView(R.id.view_line);
                // The divider appears only under the last row; getAdapterPosition() is the row's
                // index within the inner list.
                view.setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.VISIBLE : View.GONE);
                // With a lone row, every side gets 16dp. With three rows, the first gets 16 top
                // and 8 bottom, the middle gets 8 and 8, and the last gets 8 top and 16 bottom.
                // Neighbouring rows therefore meet with 8 + 8 = 16dp between them, matching the
                // outer edges.
                if (getItemCount() == 1) {
                    linearLayout.setPadding(padding16, padding16, padding16, padding16);
                } else if (holder.getAdapterPosition() == 0) {
                    linearLayout.setPadding(padding16, padding16, padding16, padding8);
                } else if (holder.getAdapterPosition() == getItemCount() - 1) {
                    linearLayout.setPadding(padding16, padding8, padding16, padding16);
                } else {
                    linearLayout.setPadding(padding16, padding8, padding16, padding8);
                }
            }
        }
    }

    /**
     * Plain inner adapter: it binds only the entry into the sticky-none layout, with no padding or
     * divider handling.
     */
    private static class StickNoneAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {

        public StickNoneAdapter() {
            super(R.layout.cms_list_sticky_none_news);
        }

        @Override
        protected void convert(BaseViewHolder holder, ContentCmsEntry data) {
            ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
            if (binding != null) {
                binding.setVariable(BR.viewModel, data);
            }
        }
    }
}
