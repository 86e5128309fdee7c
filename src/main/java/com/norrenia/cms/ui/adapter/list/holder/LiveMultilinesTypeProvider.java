/*
 * Binds a live-stream list item of view type 5 whose stream may offer several lines, shown as a
 * horizontal strip of cover thumbnails. convert passes the item and its live details to data
 * binding, loads the column icon, and wires the play, title and "more" clicks. Play and line
 * switches call startPlay(position) on the RecommendAdapter given to the constructor. After
 * setMultilines() builds the line list, more than one line shows the strip with the first line
 * selected. Tapping another line moves the selection, records its index in the live details and
 * restarts playback. With one line or none, the strip is hidden.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;

import java.util.ArrayList;
import java.util.List;

public class LiveMultilinesTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    /**
     * Line-strip adapter of the last multi-line row bound; reassigned on each such bind.
     */
    private BaseQuickAdapter<LiveInfoDetailBean.MultilinesBean, BaseViewHolder> multilinesAdapter;
    /**
     * Index of the last tapped line; it is a provider field shared by all rows, and each tap also
     * writes the value into that row's live details.
     */
    private int multiSelectPosition = 0;

    /**
     * Owning list adapter; its startPlay(position) is how play taps and line switches reach
     * playback.
     */
    RecommendAdapter adapter;
    public LiveMultilinesTypeProvider(RecommendAdapter mAdapter) {
        this.adapter = mAdapter;
    }

    @Override
    public int viewType() {
        // Returns the same type as LiveTypeProvider, so which of the two renders type 5 depends on
        // which one the list adapter registers.
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.liangshan_cms_list_multiline_live_news;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {
        RecyclerView recyclerView = helper.getView(R.id.item_live_type_mulitilines_recycler);
        // bind returns null when the view has no data-binding layout; in that case no variables
        // are set.
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            binding.setVariable(BR.cmsContent, data);
            binding.setVariable(BR.liveInfo, data.getLiveDetails());
            binding.setVariable(BR.isStick, data.isSticky());
        }
        ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findEntryById(data.getColumnId());
        // The icon loads only when the column is found and has a non-empty icon URL.
        if (entry != null && !TextUtils.isEmpty(entry.getIcon_url())) {
            ImageView imageView = (ImageView) helper.getView(R.id.text_title_icon);
            ImageManager.getImageLoader().loadImage(imageView, entry.getIcon_url());
        }

        helper.getView(R.id.image_play).setOnClickListener(view -> {
            // position is the bind-time adapter position captured by the lambda.
            adapter.startPlay(position);
        });

        helper.getView(R.id.item_content_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationManager.navigation(v.getContext(), data);
            }
        });

        helper.getView(R.id.check_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live-shop main fragment is obtained through RouteCenter and opened by class
                // name in a white-top-bar activity, with its own arguments forwarded; nothing
                // happens if the router returns null.
                Fragment fragment = RouteCenter.liveShopRouter().getMainLiveShopFragment(false, "");
                if (fragment != null) {
                    WhiteTopBarActRouter.routeAct(mContext, fragment.getClass().getName(), "直播", "", fragment.getArguments());
                }
            }
        });

        if (data.getLiveDetails() != null) {
            // A new list is filled, but it holds the same bean objects, so selection flags set
            // here also change the item's live details.
            List<LiveInfoDetailBean.MultilinesBean> multilinesBeanList = new ArrayList<>();
            // setMultilines() runs before getMultilinesBeanList() is read.
            data.getLiveDetails().setMultilines();
            multilinesBeanList.addAll(data.getLiveDetails().getMultilinesBeanList());
            if (multilinesBeanList.size() > 1) {
                multilinesBeanList.get(0).setSelect(true);
                data.getLiveDetails().setMulitlineLive(true);
                data.getLiveDetails().setMultilinesSelectPosition(0);
                recyclerView.setVisibility(View.VISIBLE);
                // Horizontal, non-reversed strip of line covers.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                multilinesAdapter = new BaseQuickAdapter<LiveInfoDetailBean.MultilinesBean, BaseViewHolder>(R.layout.item_cms_list_multiline_live, multilinesBeanList) {
                    @Override
                    protected void convert(BaseViewHolder helper, LiveInfoDetailBean.MultilinesBean item) {
                        // Each cell wraps its width and fills the strip's height.
                        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ImageView img = (ImageView) helper.getView(R.id.item_live_multilines_img);
                        // The cover falls back to glide_default_image when loading fails.
                        Util.LoadImageErrorUrl(img, item.getCoverUrl(), null, R.drawable.glide_default_image, false);
                        // Only the selected cell shows the check background.
                        if (item.isSelect()) {
                            helper.setVisible(R.id.item_live_multilines_check_bg, true);
                        } else {
                            helper.setVisible(R.id.item_live_multilines_check_bg, false);
                        }
                    }
                };
                recyclerView.setAdapter(multilinesAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                multilinesAdapter.notifyDataSetChanged();
                multilinesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                        // Tapping the already selected line does nothing. Otherwise all flags are
                        // cleared before the tapped one is set, leaving exactly one line selected.
                        if (!multilinesBeanList.get(index).isSelect()) {
                            for (int i = 0; i < multilinesBeanList.size(); i++) {
                                multilinesBeanList.get(i).setSelect(false);
                            }
                            multilinesBeanList.get(index).setSelect(true);
                            // Here adapter is the callback parameter, the strip adapter, which
                            // shadows the field; the outer list adapter is reached through
                            // LiveMultilinesTypeProvider.this below.
                            adapter.notifyDataSetChanged();
                            multiSelectPosition = index;
                            data.getLiveDetails().setMultilinesSelectPosition(multiSelectPosition);
                            // Playback restarts for this row only after the new index has been
                            // stored in its live details.
                            LiveMultilinesTypeProvider.this.adapter.startPlay(position);
                        }
                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
