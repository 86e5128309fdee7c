/*
 * Feeds a horizontal banner with CMS entries, where each page shows a poster image and a title cut
 * to fit about two lines. SliderFullNumberView builds one adapter on each bind and registers a
 * click listener on it. onBindViewHolder reports the tapped list index through that listener, and
 * the view turns the index back into an entry. A LUZHOU build uses the subtitle when one is
 * present and a bold custom font.
 */
package com.norrenia.cms.ui.adapter.list.holder.slider.full_number;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.widget.BannerLayout;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class SliderFullNumberAdapter extends RecyclerView.Adapter<SliderFullNumberAdapter.MzViewHolder> {

    private Context context;
    private List< ContentCmsEntry> contentCmsEntries;


    /**
     * Null until setOnBannerItemClickListener is called, and a tap on the image does nothing while
     * it is null.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;



    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public SliderFullNumberAdapter(Context context, List<ContentCmsEntry> contentCmsEntries) {
        this.context = context;
        this.contentCmsEntries = contentCmsEntries;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_slider_full_number, parent, false);
        return new MzViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // The item height is 0.56 of the screen width plus 65dp. For example, a 1080 px screen at
        // density 3 gives 604.8 + 195, which is cast to 799 px.
        int w = Util.getScreenWidth(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (w * 0.56 + Util.dp2px(context, 65.0F)));
        holder.itemView.setLayoutParams(params);

        // Sizing runs before this check, so an item still gets its height when there is no data.
        if (CollectionUtil.isEmpty(contentCmsEntries)) {
            return;
        }
        // getItemCount returns the list size, so pos equals position here, and the click lambda
        // below captures this list index.
        int pos = position % contentCmsEntries.size();

        ImageView imageView = holder.imageView;

        ContentCmsEntry contentCmsEntry = contentCmsEntries.get(pos);
        // Uses poster_url and falls back to thumb when poster_url is empty.
        ImageManager.getImageLoader().loadImage(imageView, TextUtils.isEmpty(contentCmsEntry.getPoster_url())? contentCmsEntry.getThumb():contentCmsEntry.getPoster_url(), true);

        imageView.setOnClickListener((view)->{
            if(onBannerItemClickListener != null){
                onBannerItemClickListener.onItemClick( pos);
            }
        });

        String title = "";
        title += contentCmsEntry.getTitle();
        // In a LUZHOU build a non-empty subtitle replaces the title.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU ) {
            if (!TextUtils.isEmpty(contentCmsEntry.getSubtitle())) {
                title = contentCmsEntry.getSubtitle();
            }
        }
        TextPaint paint = holder.textView.getPaint();
        int length = (int) paint.measureText(title);
        int maxLength;
        // two lines of text: first line full width, second line shortened
        maxLength = Util.getScreenWidth(context) - Util.dp2px(context, 20.0F) + (Util.getScreenWidth(context) - Util.dp2px(context, 110.0F));
        // On a 1080 px screen at density 3 the limit is (1080-60)+(1080-330), which is 1770 px of
        // single-line text width.
        if (length > maxLength) {
            int i = 2;
            boolean isOk = true;
            // Each pass removes two more characters from the end of the full title and measures
            // again, and it stops at the first cut that fits.
            while (isOk) {
                int currentLength = (int) paint.measureText(title.substring(0, title.length() - i));
                if (currentLength > maxLength) {
                    i +=2;
                    continue;
                }
                else {
                    title = title.substring(0, title.length() - i);
                    isOk = false;
                }
            }

            holder.textView.setText(title + "...");
        }
        else  {
            holder.textView.setText(title);
        }

        // The font is set only in LUZHOU builds, after the text has already been measured with the
        // current paint.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            holder.textView.setTypeface(ResourcesCompat.getFont(context, R.font.fangzheng_biaoysk_font), Typeface.BOLD);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty banner.
        if (contentCmsEntries != null) {
            return contentCmsEntries.size();
        } else {
            return 0;
        }
    }

    static class MzViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        MzViewHolder(View itemView) {
            super(itemView);
            // Both child views are looked up once per holder and reused on every bind.
            imageView = (ImageView) itemView.findViewById(R.id.image);
            textView = (TextView) itemView.findViewById(R.id.banner_title_tv);
        }
    }


}
