/*
 * Binds blocked-user entries into recycler rows, each showing the nickname, a "blocked at" time
 * line and an avatar, and forwards taps on a row's cancel button to an optional listener by
 * position. Row views come from getItemView and are filled in onBindItemView from the inherited
 * list. The listener can be set before or after binding, because it is only read when a tap
 * happens.
 */
package com.norrenia.usercenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.norrenia.core.base.adapter.BaseEmptyViewRecyclerAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.common_components.img.GlideRoundTransform;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.entity.BlackNumEntry;

public class BlackNumAdapter extends BaseEmptyViewRecyclerAdapter<BlackNumEntry> {
    private final Context mContext;
    /**
     * Optional; while it is null, cancel taps are ignored.
     */
    private onCancelClickListener cancelClickListener;

    public BlackNumAdapter(Context pContext) {
        mContext = pContext;
    }

    public void setCancelClickListener(onCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }
    @Override
    public View getItemView(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_black_num, parent, false);

        return itemView;
    }

    @Override
    public void onBindItemView(BaseRecyclerViewHolder holder, int position) {

        TextView nicknameView = holder.getView(R.id.text_name);
        TextView intervalView = holder.getView(R.id.text_time);
        TextView cancelView = holder.getView(R.id.text_cancel_black);
        ImageView thumbNailView = holder.getView(R.id.image_thumbnail);
        // A fresh click listener is attached on every bind, replacing the one left by the row's
        // previous item, and it reports the position captured at bind time.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClicked(position);
                }
            }
        });
        BlackNumEntry blackNumEntry = list.get(position);
        nicknameView.setText(blackNumEntry.getNickname());
        // Wraps the formatted creation time as "于 <time> 拉黑", which becomes the blocked-at line.
        intervalView.setText("于 " + CommonExtensionMethods.getTimeFormatText(blackNumEntry.getCreationTime()) + " 拉黑");
        if (mContext != null) {
            // Center-crop runs before the rounding transform, so the avatar is cropped to fill the
            // view first and then rounded; the default avatar shows until loading finishes.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setPlaceholderId(R.drawable.core_icon_default_avatar)
                    .addTransformation(new CenterCrop())
                    .addTransformation(new GlideRoundTransform(mContext))
                    .build();
            ImageManager.getImageLoader().loadImage(thumbNailView, blackNumEntry.getAvatarUrl(), imageOptions);
        }
    }


    public interface onCancelClickListener {
        void onCancelClicked(int position);
    }

}
