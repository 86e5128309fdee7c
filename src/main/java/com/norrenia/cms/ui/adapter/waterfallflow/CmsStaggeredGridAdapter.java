/*
 * Shows content entries in a two-column staggered grid. Each thumbnail's height follows the aspect
 * ratio of its image. update measures each entry's thumbnail, using a drawable already on the
 * entry or an image loaded through Glide, and records the height and width-to-height ratio by
 * entry id. It then hands the list to refreshAdapter. onBindViewHolder reads those maps to size
 * the image view, so an entry gets a ratio-based height only once its measurement has been stored.
 * Item clicks are forwarded by position to the OnGridItemClickListener set through setCallBack.
 */
package com.norrenia.cms.ui.adapter.waterfallflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norrenia.cms.R;
import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmsStaggeredGridAdapter extends BaseRecyclerViewDataAdapter<ContentCmsEntry> {
    public static final String TAG = "ActivityGridAdapter";

    private boolean isInit = false;
    /**
     * Both maps are keyed by entry id, so entries sharing an id share one size. They are emptied
     * on a non-append update and otherwise keep growing with each appended page.
     */
    private Map<Long, Integer> itemHeight = new HashMap<>();//维护itemid与图片高度的对应关系
    private Map<Long, Float> itemScale = new HashMap<>();//维护itemid与图片比例的对应关系
    private Context context;




    public CmsStaggeredGridAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void update(List<ContentCmsEntry> data, boolean isAppend) {
        if (!isAppend) {
            itemHeight.clear();
            itemScale.clear();
        }
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getThumbDrawable() != null) {
                    Drawable resource = data.get(i).getThumbDrawable();
                    // The ratio is width over height, e.g. a 600 by 400 drawable stores a ratio of
                    // 1.5 and a height of 400.
                    float scale = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
                    itemHeight.put(data.get(i).getId(), resource.getIntrinsicHeight());
                    itemScale.put(data.get(i).getId(), scale);

                } else {
                    // Entries without a drawable are measured asynchronously. The callback writes
                    // the maps whenever Glide delivers the image, which can be after
                    // refreshAdapter has already run. In that case the size is used the next time
                    // the item is bound.
                    final int finalI = i;
                    Glide.with(context).load(data.get(i).getThumb())
                            .error(R.drawable.glide_default_image ).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            float scale = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
                            itemHeight.put(data.get(finalI).getId(), resource.getIntrinsicHeight());
                            itemScale.put(data.get(finalI).getId(), scale);
                        }
                    });
                }
            }
        }
        refreshAdapter(data, isAppend);
    }

    /**
     * A non-append call replaces the list, even with null, and redraws everything. An append with
     * a null list changes nothing. An append while the adapter has no list yet adopts the given
     * list as it is.
     */
    public void refreshAdapter(List<ContentCmsEntry> list, boolean isAppend) {
        if (list != null) {
            if (!isAppend) {
                this.list = list;
                notifyDataSetChanged();
            } else {
                if (this.list == null) {
                    this.list = list;
                    notifyDataSetChanged();
                } else {
                    // The append is signalled as an insertion of the new range, starting at the
                    // old size, e.g. 10 old plus 5 new inserts positions 10 to 14.
                    int start = this.list.size();
                    this.list.addAll(list);
                    notifyItemRangeInserted(start, list.size());
                }
            }

        } else {
            if (!isAppend) {
                this.list = list;
                notifyDataSetChanged();
            }

        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_staggered_layout, null);
        return new BaseRecyclerViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        View container = holder.getView(R.id.grid_container_layout);
        ImageView iv = (ImageView) holder.getView(R.id.image_view);
        TextView tvTitle = (TextView) holder.getView(R.id.item_grid_describt);

        CircleImageView civAutherIcon = (CircleImageView) holder.getView(R.id.auther_item_icon);
        TextView tvAutherName = (TextView) holder.getView(R.id.auther_item_name);
        TextView tvPlayNum = (TextView) holder.getView(R.id.text_play_number);
        // The position comes from the holder rather than the position argument. The same value is
        // stored as the container's tag so the click listener can report it.
        int cur = holder.getAdapterPosition();

        ContentCmsEntry entry = list.get(cur);

        Util.LoadImageErrorUrl(civAutherIcon, entry.getPublisher_avatar_url(), null,
                R.drawable.core_icon_default_avatar);


        // Only measured entries get an explicit size here. Unmeasured ones keep whatever layout
        // params their view already had.
        if (itemHeight.containsKey(entry.getId())) {
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            //两列布局：宽度取半屏，高度按图片比例计算
            lp.width = Util.getScreenWidth(context) / 2 - Util.dp2px(context, 21);
            // E.g. on a 1080 px screen with 21 dp at 63 px, the width is 540 minus 63, which is
            // 477 px. A ratio of 1.5 then gives a height of 318 px.
            lp.height = (int) (lp.width / itemScale.get(entry.getId()));
        }


        // The view count is formatted by StringUtil.getNum10KString and followed by a fixed label.
        tvPlayNum.setText(StringUtil.getNum10KString(entry.getView_count())+"播放");
        tvAutherName.setText(entry.getAuthor_nickname());
        tvTitle.setText(entry.getTitle());
        Util.LoadImageErrorUrl(iv, entry.getThumb(), null,
                R.drawable.glide_default_image, false);
        container.setTag(cur);
        // The position is read from the tag at click time, and nothing happens while no callback
        // is set.
        container.setOnClickListener(v -> {
            int pos = (int) v.getTag();
            if (callBack != null) callBack.onGridItemClick(pos);
        });

    }

    private OnGridItemClickListener callBack;

    public OnGridItemClickListener getCallBack() {
        return callBack;
    }

    public void setCallBack(OnGridItemClickListener callBack) {
        this.callBack = callBack;
    }

    public interface OnGridItemClickListener {
        void onGridItemClick(int pos);
    }


}
