/*
 * Grid adapter for picking local media before upload. It holds a list of LocalMedia and, while the
 * list is below the limit, adds one trailing cell that acts as an add button. Each cell's view
 * type comes from the item's mime type, so images, videos and other files get different thumbnails
 * and overlays. The add cell is always routed through the image type. Deleting a cell removes it
 * from the list, rebinds, and decrements the shared MediaChooserConstants.SELECTED_MEDIA_COUNT.
 * The list is filled through addTail and read back through getAllItems.
 */
package com.norrenia.serviceaccounts.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.selectedmedia.MediaChooserConstants;
import com.norrenia.selectedmedia.MyVideoThumbLoader;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.utils.GlideUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class NewGridViewAdapter extends BaseAdapter {

    private int mWidth;
    private boolean shape;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * When the list holds exactly this many items, getCount drops the add cell.
     */
    private int nItemCount = 9;// 最大可添加的数量

    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGES = 0;
    private static final int TYPE_OTHER = 2;
    private static final int TYPE_CONUT = 3;


    /**
     * Neither trims the list nor rebinds; the new limit is seen at the next getCount or getView.
     */
    public void setMaxNumber(int n) {
        nItemCount = n;
    }

    /**
     * Appends without checking the limit; if the list grows past nItemCount, getCount returns size
     * plus one again.
     */
    public void addTail(List<LocalMedia> adles) {
        adList.addAll(adles);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public ArrayList<LocalMedia> getAllItems() {
        return adList;
    }

    // 按序号移除内容
    public void removeAtIndex(int idx) {
        // An empty list is ignored; on a non-empty list an out-of-range index throws from
        // ArrayList.remove.
        if (!adList.isEmpty()) {
            adList.remove(idx);
            notifyDataSetChanged();
        }
    }

    public NewGridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        myVideoThumbLoader = new MyVideoThumbLoader();
        bInit = false;
        this.mContext = context;
    }

    Context mContext;

    @Override
    public int getCount() {
        // 未满时多出一个用来显示添加按钮
        if (adList.size() == nItemCount)
            return nItemCount;
        // With limit 9, 3 items give 4 cells, the last being the add cell, and 9 items give
        // exactly 9 cells with no add cell.
        return adList.size() + 1;
    }

    public int getSize() {
        // 获取元素个数
        return adList.size();
    }

    @Override
    public Object getItem(int position) {
        return adList.get(position);
    }

    /**
     * Single backing list used by every method; its order is the cell order on screen.
     */
    private final ArrayList<LocalMedia> adList = new ArrayList<>();
    private final LayoutInflater inflater;
    MyVideoThumbLoader myVideoThumbLoader; // 视屏缩略图

    public boolean bInit;


    /**
     * A message with what equal to 1 triggers a rebind on the thread whose Looper created this
     * handler; other messages only reach the base handler.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Only stored and returned here; -1 means nothing is selected.
     */
    private int selectedPosition = -1;// 选中的位置

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * An empty list and the add cell position both map to TYPE_IMAGES, which is how the add cell
     * gets drawn.
     */
    public int getItemViewType(int position) {
        if (adList.isEmpty()) {//为空的判断
            return TYPE_IMAGES;
        }

        if (position >= adList.size()) {
            return TYPE_IMAGES;
        }

        // PictureMimeType.getMimeType turns the item's mime type into a numeric code. 1 maps to
        // TYPE_IMAGES, 2 to TYPE_VIDEO and 3 to TYPE_OTHER, and anything else falls back to
        // TYPE_IMAGES.
        int type = PictureMimeType.getMimeType(adList.get(position).getMimeType());
        if ("1".equals(type + "")) {
            return TYPE_IMAGES;

        } else if ("2".equals(type + "")) {
            return TYPE_VIDEO;
        } else if ("3".equals(type + "")) {
            return TYPE_OTHER;
        } else {
            return TYPE_IMAGES;
        }
    }

    /**
     * Removes only the first item whose file name equals title, compared with TextUtils.equals so
     * nulls do not throw. It returns at once, which keeps the for-each iterator from continuing
     * over a modified list. It does not rebind.
     */
    public void delByTitle(String title) {
        if (adList == null || adList.isEmpty()) {
            return;
        }
        int x = 0;
        for (LocalMedia a : adList) {
            if (TextUtils.equals(title, a.getFileName())) {
                adList.remove(x);
                return;
            }
            x++;
        }
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Three types match TYPE_IMAGES, TYPE_VIDEO and TYPE_OTHER, so a convert view is handed
        // back only to a cell of the type it was built for.
        return TYPE_CONUT;
    }


    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        // Every type inflates the same layout and caches its views in a ViewHolder stored in the
        // view tag. The types differ in which overlay is shown and how the thumbnail is loaded.
        final int type = getItemViewType(pos);
        if (type == TYPE_IMAGES) {
            ViewHolder viewHolder = null;

            if (convertView == null) {

                convertView = inflater.inflate(
                        R.layout.service_item_gridview_video, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imag = convertView
                        .findViewById(R.id.item_grida_image);
                viewHolder.videoImag = convertView.findViewById(R.id.image_play_view);
                viewHolder.delImag = convertView
                        .findViewById(R.id.commeng_ing_del_thumb);

                if (!adList.isEmpty() && pos < adList.size())
                    viewHolder.item = adList.get(pos);

                convertView.setTag(viewHolder);

                // The delete button carries its holder, so the click handler can read the holder's
                // current pos.
                viewHolder.delImag.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Refreshed on every bind, so a recycled view's delete button removes the row now
            // shown, not the one it was inflated for.
            viewHolder.pos = pos;

            viewHolder.videoImag.setVisibility(View.GONE);
            viewHolder.delImag.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ViewHolder vh = (ViewHolder) v.getTag();
                    if (vh != null) {
                        adList.remove(vh.pos);
                        notifyDataSetChanged();
                        // Keeps the shared selection counter in step with the list after a
                        // removal.
                        MediaChooserConstants.SELECTED_MEDIA_COUNT--;
                    }
                }
            });




            // A pos equal to the list size is the trailing add cell: it gets no delete button and
            // shows the file_item placeholder, loaded from an empty URL.
            if (pos == adList.size()) {
                viewHolder.delImag.setVisibility(View.GONE);
                GlideUtils.LoadImageErrorUrl(viewHolder.imag, "", null, R.drawable.file_item);
                if (pos == nItemCount)
                    viewHolder.imag.setVisibility(View.GONE);
            } else {
                viewHolder.delImag.setVisibility(View.VISIBLE);

                // The real path is trimmed of surrounding whitespace before it goes to the shared
                // image loader.
                String filePath = adList.get(pos).getRealPath().trim();
                ImageManager.getImageLoader().loadImage(viewHolder.imag, filePath);

            }

        } else if (type == TYPE_VIDEO) {

            ViewHolder viewHolder = null;

            if (convertView == null) {

                convertView = inflater.inflate(
                        R.layout.service_item_gridview_video, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imag = convertView
                        .findViewById(R.id.item_grida_image);
                viewHolder.videoImag = convertView.findViewById(R.id.image_play_view);
                viewHolder.delImag = convertView
                        .findViewById(R.id.commeng_ing_del_thumb);

                if (!adList.isEmpty() && pos < adList.size())
                    viewHolder.item = adList.get(pos);

                convertView.setTag(viewHolder);

                viewHolder.delImag.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            if (pos == adList.size()) {
                viewHolder.delImag.setVisibility(View.GONE);
                GlideUtils.LoadImageErrorUrl(viewHolder.imag, "", null, R.drawable.file_item);
                viewHolder.imag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_item));
                if (pos == nItemCount) {
                    viewHolder.imag.setVisibility(View.GONE);
                    viewHolder.videoImag.setVisibility(View.GONE);
                }


            } else {
                // Unlike the image branch, pos and the delete handler are set here only for real
                // items.
                viewHolder.pos = pos;
                viewHolder.delImag.setVisibility(View.VISIBLE);
                viewHolder.delImag.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ViewHolder vh = (ViewHolder) v.getTag();
                        if (vh != null) {
                            adList.remove(vh.pos);
                            notifyDataSetChanged();
                            MediaChooserConstants.SELECTED_MEDIA_COUNT--;
                        }
                    }
                });
                // Video cells show the play overlay and take their thumbnail from
                // MyVideoThumbLoader instead of the image loader.
                viewHolder.videoImag.setVisibility(View.VISIBLE);
                String filePath = adList.get(pos).getRealPath().trim();
                myVideoThumbLoader.showThumb(filePath, viewHolder.imag);
            }
        } else if (type == TYPE_OTHER) {
            ViewHolder viewHolder = null;
            if (convertView == null) {

                convertView = inflater.inflate(
                        R.layout.service_item_gridview_video, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imag = convertView
                        .findViewById(R.id.item_grida_image);
                viewHolder.videoImag = convertView.findViewById(R.id.image_play_view);

                if (!adList.isEmpty() && pos < adList.size())
                    viewHolder.item = adList.get(pos);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (pos == adList.size()) {
                ImageManager.getImageLoader().loadImage(viewHolder.imag, "");
                viewHolder.imag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_item));
                viewHolder.videoImag.setVisibility(View.GONE);
                if (pos == nItemCount) {
                    viewHolder.imag.setVisibility(View.GONE);
                }
            } else {
                // Other files load no thumbnail: they show a fixed default image with the
                // audeo_icon overlay, and this branch never looks up a delete button.
                viewHolder.videoImag.setVisibility(View.VISIBLE);
                viewHolder.videoImag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.audeo_icon));
                viewHolder.imag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upfile_other_default));
            }
        }

        return convertView;
    }

    /**
     * Per-cell cache held in the convert view's tag; pos is the field the delete handlers read
     * when removing.
     */
    class ViewHolder {
        public ImageView imag; // 缩略图
        public ImageView delImag; // 删除按钮
        public ImageView videoImag; // 播放标记
        public int pos; // 位置
        public LocalMedia item; // 对应的媒体对象


    }
}
