/*
 * Backs a GridView of picked images and videos for a post. While fewer items than the maximum are
 * picked, one extra add cell follows the last item. Videos get a play badge and a thumbnail from
 * MyVideoThumbLoader; images go through the shared ImageManager loader. Deleting a cell removes
 * the item and decrements MediaChooserConstants.SELECTED_MEDIA_COUNT.
 */
package com.norrenia.serviceaccounts.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.selectedmedia.MediaChooserConstants;
import com.norrenia.selectedmedia.MediaModel;
import com.norrenia.selectedmedia.MyVideoThumbLoader;
import com.norrenia.serviceaccounts.R;

import java.util.ArrayList;

/**
 * 发帖时已选的图片/视频宫格，未满 maxNumber 时末尾多一个“添加”格。
 */
public class GridViewAdapter extends BaseAdapter {

    private final ArrayList<MediaModel> mItems = new ArrayList<>();
    private final LayoutInflater mInflater;
    private final MyVideoThumbLoader mThumbLoader = new MyVideoThumbLoader();
    /**
     * Default cap of 9 cells; setMaxNumber changes it, and the new value takes effect on the next
     * getCount.
     */
    private int mMaxNumber = 9;

    public GridViewAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
    }

    public void setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
    }

    public void addVideo(String path) {
        MediaModel model = new MediaModel(path, true);
        // Type 1 marks a video, which getView uses to show the play badge and the video thumbnail.
        model.type = 1;
        addTail(model);
    }

    public void addTail(MediaModel model) {
        mItems.add(model);
        notifyDataSetChanged();
    }

    public int getSize() {
        return mItems.size();
    }

    public ArrayList<MediaModel> getAllItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        // With the cap at 9, 3 items give 4 cells, the last one being the add cell; 9 or more
        // items give exactly the item count and no add cell.
        return mItems.size() >= mMaxNumber ? mItems.size() : mItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only below getSize(); the add cell has no item, and asking for its position
        // throws.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, so every branch below sets both the play and delete
        // visibility again to clear the previous cell's state.
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.service_item_gridview_video, parent, false);
        ImageView image = view.findViewById(R.id.item_grida_image);
        ImageView play = view.findViewById(R.id.image_play_view);
        ImageView delete = view.findViewById(R.id.commeng_ing_del_thumb);
        // A position equal to the item count only exists when getCount added the add cell.
        if (position == mItems.size()) {
            // 添加格
            image.setImageResource(R.drawable.file_item);
            play.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            return view;
        }
        MediaModel model = mItems.get(position);
        play.setVisibility(model.type == 1 ? View.VISIBLE : View.GONE);
        if (model.type == 1) {
            mThumbLoader.showThumb(model.url, image);
        } else {
            ImageManager.getImageLoader().loadImage(image, model.url);
        }
        delete.setVisibility(View.VISIBLE);
        // The position is captured at bind time; notifyDataSetChanged rebinds all cells, so the
        // remaining cells get their new positions.
        delete.setOnClickListener(v -> {
            mItems.remove(position);
            MediaChooserConstants.SELECTED_MEDIA_COUNT--;
            notifyDataSetChanged();
        });
        return view;
    }
}
