/*
 * Renders one CMS list item of view type 18 as a titled block containing a two-column staggered
 * grid of the item's child entries. convert looks up the item's column to set the header title and
 * icon. It then builds a new grid adapter over the children and sizes each thumbnail from the
 * screen width, using the column key and the cell's position. Tapping a cell sends that child to
 * NavigationManager, and the "more" view opens LifeZoneMoreListFragment for the column. Both
 * fields are reassigned on each bind, so they only reflect the most recently bound item.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.fragment.lifezone.LifeZoneMoreListFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.ArrayList;
import java.util.List;

public class LifeZoneTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    /**
     * Grid adapter of the most recently bound row; a new one is created inside each convert call.
     */
    private BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> lifeZoneAdapter;
    /**
     * Child list of the last bound item; the grid adapter is built over this same list reference.
     */
    private List<ContentCmsEntry> contentDataList = new ArrayList<>();

    @Override
    public int viewType() {
        return 18;
    }

    @Override
    public int layout() {
        return R.layout.news_item_life_zone;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {
        // Any exception thrown while binding is caught and printed, so a bad item leaves its row
        // partly bound instead of breaking the list.
        try {
            contentDataList = data.getContentCmsEntries();
            // Column metadata comes from the shared ColumnBasicListManager cache, keyed by the
            // item's column id; the title, icon, key and "more" target all come from this entry.
            ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findEntryById(data.getColumnId());
            if(entry != null)
                helper.setText(R.id.text_title,entry.getName());
            if (!TextUtils.isEmpty(entry.getIcon_url())) {
                ImageView imageView = (ImageView) helper.getView(R.id.text_title_icon);
                ImageManager.getImageLoader().loadImage(imageView, entry.getIcon_url());
            }
            RecyclerView recycleview = helper.getView(R.id.item_life_zone_recycle);
            // The layout manager and adapter are recreated on every bind because the holder view
            // is recycled across different items.
            recycleview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            lifeZoneAdapter = new BaseQuickAdapter<ContentCmsEntry, BaseViewHolder>(R.layout.item_life_zone_grid, contentDataList) {
                @Override
                protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
                    // Each cell fills its column width and wraps its height.
                    helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ImageView img = (ImageView) helper.getView(R.id.life_zone_thumb);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
                    // Each cell is half of the screen width minus 44dp. For example, W=1080px at
                    // density 3 gives a base of 1080-132=948px and a width of 474. With the
                    // "six_banners" key every cell is 948/6=158px high; otherwise the heights
                    // below apply.
                    if (entry.getKey().equals("six_banners")) {
                        layoutParams.width = (Util.getScreenWidth(mContext) - Util.dp2px(mContext, 44))/2;
                        layoutParams.height = (Util.getScreenWidth(mContext) - Util.dp2px(mContext, 44))/6;
                    } else {
                        // The first cell is tall (948*3/5=568px with integer division) and later
                        // cells short (948*9/32=266px), so the first cell spans roughly two of the
                        // others.
                        if (helper.getPosition() == 0) {
                            layoutParams.width = (Util.getScreenWidth(mContext) - Util.dp2px(mContext, 44))/2;
                            layoutParams.height = (Util.getScreenWidth(mContext) - Util.dp2px(mContext, 44)) * 3 / 5;
                        } else {
                            layoutParams.width = (Util.getScreenWidth(mContext) - Util.dp2px(mContext, 44))/2;
                            layoutParams.height = (Util.getScreenWidth(mContext) - Util.dp2px(mContext, 44)) * 9 / 32;
                        }
                    }

                    // Writing the params back applies the new size before the thumbnail is loaded
                    // into the view.
                    img.setLayoutParams(layoutParams);
                    ImageManager.getImageLoader().loadImage(img, item.getThumb());
                }
            };
            recycleview.setAdapter(lifeZoneAdapter);
            // The inner grid does not scroll on its own, so scrolling is left to the outer list.
            recycleview.setNestedScrollingEnabled(false);
            // The refresh is skipped when the child list is null or empty.
            if (contentDataList != null && !contentDataList.isEmpty()) {
                lifeZoneAdapter.notifyDataSetChanged();
            }
            lifeZoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cell's data item is cast to INavigationData and routed through
                    // NavigationManager.
                    NavigationManager.navigation(mContext, (INavigationData) adapter.getData().get(position));
                }
            });
            helper.getView(R.id.text_more).setOnClickListener(v -> {
                // The children are re-read from the captured item at click time; the click does
                // nothing without valid children or without a column entry.
                if (!CollectionUtil.isValid(data.getContentCmsEntries()) || entry == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The column id travels under the key "columnId", and the column name becomes the
                // top-bar title of the opened fragment.
                bundle.putLong("columnId", entry.getId());
                WhiteTopBarActRouter.routeAct(mContext, LifeZoneMoreListFragment.class.getName(), entry.getName(), "", bundle);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
