/*
 * Feeds a grid of content cards, either uniform or staggered, from a list of ContentModel items.
 * update records a width-to-height ratio for each item, keyed by id, before it replaces or appends
 * the list. In staggered mode onBindViewHolder reads that ratio to size the cover image. Ratios
 * come straight from the first version's size, or else from an asynchronous Glide load of the
 * cover, so they may arrive after a row has already been bound. A click on a card passes its
 * position to the registered OnGridItemClickListener.
 */
package com.norrenia.procamera.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.procamera.R;
import com.norrenia.procamera.entity.ContentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaikeIndexGridAdapter extends BaseRecyclerViewDataAdapter<ContentModel> {

    public static final String TAG = "ActivityGridAdapter";

    private boolean isInit = false;
    private Context context;
    private boolean isShowActivityName;
    private boolean isStaggered;
    /**
     * 是否是个人拍客观察
     */
    private boolean isUserCurrent = false;
    /**
     * Height per content id, used in binding only as a sign that a ratio has been recorded for
     * that id.
     */
    private Map<Long, Integer> itemHeight = new HashMap<>();
    /**
     * Width-to-height ratio per content id, filled at the same points as itemHeight.
     */
    private Map<Long, Float> itemScale = new HashMap<>();

    /**
     * Collects the ids of the non-null items in the current list. Returns null rather than an
     * empty list when the list is null or empty.
     */
    public ArrayList<Long> getids() {
        ArrayList<Long> ids = null;
        if (list != null && !list.isEmpty()) {
            ids = new ArrayList<>();
            for (ContentModel model : list) {
                if (model == null) {
                    continue;
                }
                ids.add(model.getId());
            }
        }
        return ids;
    }

    public void setUserCurrent(boolean userCurrent) {
        isUserCurrent = userCurrent;
    }

    private OnGridItemClickListener callBack;

    public boolean isInit() {
        return isInit;
    }

    public OnGridItemClickListener getCallBack() {
        return callBack;
    }

    public void setCallBack(OnGridItemClickListener callBack) {
        this.callBack = callBack;
    }


    public PaikeIndexGridAdapter(Context context) {
        this(context, false, false);
    }

    public PaikeIndexGridAdapter(Context context, boolean isShowActivityName, boolean isStaggered) {
        this.context = context;
        this.isShowActivityName = isShowActivityName;
        this.isStaggered = isStaggered;
    }

    @Override
    public void update(List<ContentModel> data, boolean isContinue) {
        // Ratios are recorded before the list changes, so rows bound right after the notify can
        // already use the version-based values.
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getVersions() == null || data.get(i).getVersions().isEmpty()) {

                    int finalI = i;
                    // No version size is known, so the cover is loaded to read its intrinsic size.
                    // The map entries appear only once the load finishes, and a row bound before
                    // then keeps its layout's default image size until it is bound again.
                    Glide.with(context).load(data.get(i).getCover_url()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            float ratio = (float) (resource.getIntrinsicWidth()) / (float) (resource.getIntrinsicHeight());
                            itemHeight.put(data.get(finalI).getId(), resource.getIntrinsicHeight());
                            itemScale.put(data.get(finalI).getId(), ratio);

                        }
                    });
                } else {
                    // Example: a first version of 720 by 1280 gives a ratio of 0.5625.
                    float ratio = (float) data.get(i).getVersions().get(0).getWidth() / (float) (data.get(i).getVersions().get(0).getHeight());
                    itemHeight.put(data.get(i).getId(), data.get(i).getVersions().get(0).getHeight());
                    itemScale.put(data.get(i).getId(), ratio);
                }

            }

        }
        if (data != null) {
            // A fresh load replaces the whole list. A continuing load appends to it, or adopts the
            // data as the list when none exists yet.
            if (!isContinue) {
                list = data;
                notifyDataSetChanged();
            } else {
                if (this.list == null) {
                    this.list = data;
                    notifyDataSetChanged();
                } else {
                    int start = list.size();
                    list.addAll(data);
                    // Appended rows are announced as inserted, from the old size.
                    notifyItemRangeInserted(start, data.size());
                }
            }
        } else {
            // Null data with isContinue set leaves the list untouched. Null data without it clears
            // the list.
            if (!isContinue) {
                list = data;
                notifyDataSetChanged();
            }
        }


    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (isStaggered) {
            // Staggered mode uses a separate card layout that also holds the author name and head
            // views read in onBindViewHolder.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_item_staggered_paike_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_item_paike_layout, null);
        }
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        View containerLayout = holder.getView(R.id.grid_container_layout);
        View topRankLayout = holder.getView(R.id.top_rank_layout);
        ImageView shopImageView = (ImageView) holder.getView(R.id.shop_image_view);
        ImageView rankImageView = (ImageView) holder.getView(R.id.item_grid_rank);
        TextView describtView = (TextView) holder.getView(R.id.item_grid_describt);
        TextView countView = (TextView) holder.getView(R.id.item_grid_count);
        TextView textRankNumber = (TextView) holder.getView(R.id.item_grid_rank_number);
        TextView playNumberView = (TextView) holder.getView(R.id.text_play_number);
        ImageView flageIcon = (ImageView) holder.getView(R.id.paike_info_item_flag);
        ImageView auditIcon = (ImageView) holder.getView(R.id.paike_shenhezhong);
        // The holder's current adapter position is used for both the list lookup and the click
        // tag.
        int currentPos = holder.getAdapterPosition();

        ContentModel model = list.get(currentPos);
        if (isStaggered && model != null) {
            TextView authorNameView = (TextView) holder.getView(R.id.civ_paike_auther_name);
            CircleImageView headView = (CircleImageView) holder.getView(R.id.civ_paike_item_head);
            authorNameView.setText(model.getAuthor_nickname());
            Util.LoadImageErrorUrl(headView, model.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
            // Rows whose ratio has not arrived yet skip resizing.
            if (itemHeight.containsKey(model.getId())) {
                ViewGroup.LayoutParams params = shopImageView.getLayoutParams();
                // Half the screen width less 18dp. On a 1080px screen at density 3 this is 540 -
                // 54 = 486px, and with a ratio of 0.5625 the height becomes 486 / 0.5625 = 864px.
                params.width = Util.getScreenWidth(context) / 2 - Util.dp2px(context, 18.0f);
                params.height = (int) (params.width / itemScale.get(model.getId()));
            }

        }
        // The null check comes after the staggered block because that block guards itself, and
        // every binding below needs a model.
        if (model == null) {
            return;
        }

        // Titles that contain em tags are passed through StringUtil.getStringByEm instead of being
        // shown as raw text.
        if (model.getTitle().contains("<em>")) {
            describtView.setText(StringUtil.getStringByEm(model.getTitle()));
        } else {
            describtView.setText("" + model.getTitle());
        }

        // View and like counts go through getNum10KString and get the play and like suffixes.
        playNumberView.setText(StringUtil.getNum10KString(model.getView_count()) + "播放");
        countView.setText(StringUtil.getNum10KString(model.getLike_count()) + "赞");

        // Rank views exist in the layout but are always hidden here.
        rankImageView.setVisibility(View.GONE);
        topRankLayout.setVisibility(View.GONE);

        Util.LoadImageErrorUrl(shopImageView, model.getCover_url(), null, R.drawable.glide_default_image, false);

        if (!TextUtils.isEmpty(model.getFlag_icon_url())) {
            flageIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(model.getFlag_icon_url()).into(flageIcon);
        } else {
            flageIcon.setVisibility(View.GONE);
        }

        // Audit badges appear only when the grid shows the current user's own posts. State 1 and
        // state 2 each have their own badge, and any other state hides it.
        if (isUserCurrent) {
            if (model.getState() == 1) {
                auditIcon.setVisibility(View.VISIBLE);
                auditIcon.setImageResource(R.mipmap.user_paike_shenhezhong);
            } else if (model.getState() == 2) {
                auditIcon.setVisibility(View.VISIBLE);
                auditIcon.setImageResource(R.drawable.no_pass_audit);
            } else {
                auditIcon.setVisibility(View.GONE);
            }
        } else {
            auditIcon.setVisibility(View.GONE);
        }

        // The position is stored as the view's tag, and the click handler reads it back instead of
        // capturing a variable.
        containerLayout.setTag(currentPos);
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (callBack != null) {
                    callBack.onGridItemClick(pos);
                }
            }
        });

    }


    public interface OnGridItemClickListener {
        void onGridItemClick(int pos);
    }
}
