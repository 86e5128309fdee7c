/*
 * Binds a list of ContentCmsEntry items into one of two data-bound row layouts. The layout is
 * chosen from each entry's show type, and the LIANGSHAN build flavor swaps in its own variant.
 * Each bound row gets its entry and the app-wide showModeBean as binding variables. A tap recolors
 * the row's title, updates the praise-token record for the entry's id, then hands the entry to
 * NewsDetailHelper.
 */
package com.norrenia.cms.ui.adapter.collection;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;

/**
 * 我收藏的内容
 */
public class CmsCollectionAdapter extends BaseRecyclerViewDataAdapter<ContentCmsEntry> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private int LIST_NONE_PIC = 1; //无图模式
    private int LIST_SINGLE_PIC = 2; //一张图模式

    /**
     * Created once from the constructor's context and reused for every row tap.
     */
    private NewsDetailHelper newsDetailHelper;

    private final Context context;

    public CmsCollectionAdapter(Context context) {
        this.context = context;
        newsDetailHelper = new NewsDetailHelper(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Show type 5 maps to the no-picture layout; every other value, unknown ones included,
        // falls back to the single-picture layout.
        if (list.get(position).getShowType() == 5)
            return LIST_NONE_PIC;
        return LIST_SINGLE_PIC;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // View type and build flavor combine to pick one of four layouts. All four must be
        // data-binding layouts, because onBindViewHolder fetches the binding back from the root
        // view.
        if (viewType == LIST_NONE_PIC) {
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN)
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.liangshan_cms_list_none_news, parent, false);
            else
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cms_list_none_news, parent, false);
        } else {
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN)
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.liangshan_cms_list_single_news, parent, false);
            else
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cms_list_single_news, parent, false);
        }
        return new MyBaseRecyclerViewHolder(binding.getRoot(), viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Forces full width and wrapped height on every bind, replacing whatever params the
        // inflated root had.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setVariable(BR.viewModel, list.get(position));
        binding.setVariable(BR.showModeBean, CoreApp.getInstance().showModeBean);
        // Applies the variables at once, so a recycled row shows the new entry before the next
        // frame.
        binding.executePendingBindings();

        // Captured per bind, so the listener opens the entry bound at this position and not one
        // from a recycled row's earlier bind.
        ContentCmsEntry dataBean = list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAct(v, dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * The view is optional. With null, only navigation happens. With a view, the title (if the row
     * has that id) is recolored and the praise manager is updated for the entry's id before
     * navigating.
     */
    public void gotoAct(View v, ContentCmsEntry dataBean) {
        if (v != null) {
            TextView titleView = v.findViewById(R.id.news_list_item_title);
            if (titleView != null) {
                titleView.setTextColor(Color.parseColor("#ffadadad"));
            }
            // Runs whenever a view was passed, even if the title lookup found nothing.
            IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).updateValuse(dataBean.getId(), false, false, true);
        }
        goDetail(dataBean);
    }

    public void goDetail(ContentCmsEntry dataBean) {
        newsDetailHelper.goDetail(dataBean);
    }


    /**
     * Adds nothing to BaseRecyclerViewHolder; it only passes the root view and view type through.
     */
    class MyBaseRecyclerViewHolder extends BaseRecyclerViewHolder {

        public MyBaseRecyclerViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
