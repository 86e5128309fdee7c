/*
 * Shows a paged grid of gifts the user can select and send, and reports each burst of sends as one
 * gift with a count. setDataList splits the list into pages of pageSize items, each a GridView
 * whose adapter reads its slice straight from the shared dataList, and puts them in a ViewPager
 * with one indicator bar per page. Selection lives in the GiftBean objects, so tapping a cell
 * clears the other gifts on every page, and other pages are redrawn when the pager settles on
 * them. Clicks on a selected cell's send button go through a login check and a coin charge, and
 * successful charges are counted per burst and passed to the listener.
 */
package com.norrenia.liveshop.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.business.CoinsManager;
import com.norrenia.liveshop.entity.GiftBean;
import com.norrenia.liveshop.ui.CommonHelper;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class GiftPanelLayout extends LinearLayout {

    private Context context;

    private ViewPager pageContent;
    private LinearLayout linearDot;

    /**
     * Read live by every page adapter through the outer instance, so the items and their selected
     * flags are shared by all pages.
     */
    private List<GiftBean> dataList;
    private List<View> pagerList;
    private List<GridViewAdapter> adapters;

    private OnSendGiftListener sendGiftListener;

    /**
     * Cells per row; with pageSize 8 each page holds two rows.
     */
    private int numColumns = 4;
    private int pageSize = 8;
    /**
     * Page count set by setViewData; it is also the number of indicator bars.
     */
    int pagerCount;

    public GiftPanelLayout(Context context) {
        this(context, null);
    }

    public GiftPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The inflated panel is added as a child, so initView, which must run after this line,
        // finds its ids under this view.
        addView(LayoutInflater.from(context).inflate(R.layout.view_gift_panel_layout, this, false));
        initView();
    }

    private void initView() {
        pageContent = findViewById(R.id.pager_content);
        linearDot = findViewById(R.id.linear_dot);
    }

    private void setViewData() {
        // Rounds up so a partial last page still gets its own grid: 19 gifts with pageSize 8 give
        // ceil(2.375) = 3 pages.
        pagerCount = (int) Math.ceil(dataList.size() * 1.0 / pageSize);
        pagerList = new ArrayList<>();
        adapters = new ArrayList<>();
        for (int i = 0; i < pagerCount; i++) {
            GridView gridView = getGridView();
            // Each adapter gets its page index so it can offset into dataList.
            GridViewAdapter adapter = new GridViewAdapter(i);
            // Kept so a page change can redraw every grid.
            adapters.add(adapter);
            gridView.setAdapter(adapter);
            // The item id is the absolute index in dataList, so comparing j with id finds the
            // tapped gift across pages; cell 2 on page 1 gives id 10. The tapped gift toggles, so
            // a second tap deselects it, and every other gift is cleared.
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                for (int j = 0; j < dataList.size(); j++) {
                    GiftBean item = dataList.get(j);
                    if (j == id) {
                        item.setSelected(!item.isSelected());
                    } else {
                        item.setSelected(false);
                    }
                }
                // Only this page is redrawn here; other pages show the cleared flags once
                // selected, through notifyDataChanged.
                adapter.notifyDataSetChanged();
            });
            pagerList.add(gridView);
        }
        // The prebuilt grids themselves serve as the pager's page objects.
        pageContent.setAdapter(new ViewPagerAdapter(context, pagerList));
        setDotLayout();
    }

    private void setDotLayout() {
        for (int i = 0; i < pagerCount; i++) {
            View view = new View(context);
            // Each indicator is a 10 by 1 dp bar with 4 dp on either side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(10), dp2px(1));
            params.leftMargin = dp2px(4);
            params.rightMargin = dp2px(4);
            view.setLayoutParams(params);
            view.setBackgroundColor(getResources().getColor(R.color.white));
            linearDot.addView(view);
        }
        // The first page starts selected, so its bar gets the highlight colour; there is at least
        // one bar because setViewData runs only on a non-empty list.
        linearDot.getChildAt(0).setBackgroundColor(ContextCompat.getColor(context, R.color.color_999));

        pageContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Redraws every grid so this page shows selection changes made while another page
                // was shown.
                notifyDataChanged();
                // Only the bar at the selected index is highlighted; the rest go back to white.
                for (int j = 0; j < pagerCount; j++) {
                    linearDot.getChildAt(j).setBackgroundColor(ContextCompat.getColor(context, j == i ? R.color.color_999 : R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void notifyDataChanged() {
        if (adapters != null && adapters.size() > 0) {
            // Both branches call notifyDataSetChanged on each page adapter; List.forEach needs API
            // 24 (N), so older devices use the loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                adapters.forEach(BaseAdapter::notifyDataSetChanged);
            } else {
                for (GridViewAdapter adapter : adapters) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The transparent selector hides the default press highlight, so selection shows only through
     * the item background set in setData.
     */
    private GridView getGridView() {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(numColumns);
        gridView.setVerticalSpacing(dp2px(10));
        gridView.setGravity(Gravity.CENTER);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(0));
        return gridView;
    }

    public void setSendGiftListener(OnSendGiftListener listener) {
        this.sendGiftListener = listener;
    }

    /**
     * A null or empty list is stored but builds no pages, and the grid adapters then report 0
     * items.
     */
    public void setDataList(List<GiftBean> dataList) {
        this.dataList = dataList;
        if (dataList != null && dataList.size() > 0) {
            setViewData();
        }
    }

    /**
     * Pages are the prebuilt views held in the list; the pager only attaches and detaches them as
     * the user pages.
     */
    private static class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList;
        private Context mContext;

        public ViewPagerAdapter(Context context, List<View> list) {
            this.mViewList = list;
            this.mContext = context;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Detaches the view but keeps it in the list, so instantiateItem can attach it again.
            view.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View childView = mViewList.get(position);
            view.addView(childView);
            return childView;
        }

        @Override
        public int getCount() {
            if (mViewList == null) {
                return 0;
            }
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Holds because instantiateItem returns the page view itself as its key.
            return view == o;
        }
    }

    /**
     * Non-static so it can read dataList, pageSize and context from the panel.
     */
    private class GridViewAdapter extends BaseAdapter {

        private int pagerIndex;

        public GridViewAdapter(int pagerIndex) {
            this.pagerIndex = pagerIndex;
        }

        @Override
        public int getCount() {
            if (GiftPanelLayout.this.dataList != null && GiftPanelLayout.this.dataList.size() > 0) {
                // Full pages report pageSize and the last page the remainder: with 19 gifts, pages
                // 0 and 1 return 8 because 19 exceeds 8 and 16, and page 2 returns 19 - 16 = 3.
                return GiftPanelLayout.this.dataList.size() > (pagerIndex + 1) * pageSize ? pageSize : GiftPanelLayout.this.dataList.size() - pagerIndex * pageSize;
            } else {
                return 0;
            }
        }

        @Override
        public GiftBean getItem(int position) {
            // Maps the page-local position into the shared list; position 2 on page 1 is dataList
            // index 10.
            return GiftPanelLayout.this.dataList.get(position + pagerIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            // The absolute list index, which the click handler in setViewData compares with.
            return position + pagerIndex * pageSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftPanelLayout.ViewHolder holder;
            // New cells store their holder in the tag, so recycled cells skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(GiftPanelLayout.this.context).inflate(R.layout.item_gift_panel_gridview, parent, false);
                holder = new GiftPanelLayout.ViewHolder();
                holder.linearContainer = convertView.findViewById(R.id.linear_container);
                holder.imageThumbnail = convertView.findViewById(R.id.image_thumbnail);
                holder.textName = convertView.findViewById(R.id.text_name);
                holder.textCoins = convertView.findViewById(R.id.text_coins);
                holder.btnSend = convertView.findViewById(R.id.btn_send);
                convertView.setTag(holder);
            } else {
                holder = (GiftPanelLayout.ViewHolder) convertView.getTag();
            }
            setData(holder, getItem(position));
            return convertView;
        }

        @SuppressLint({"SetTextI18n", "CheckResult"})
        private void setData(GiftPanelLayout.ViewHolder holder, GiftBean bean) {
            // A selected gift shows the send button in place of its name, on the highlighted
            // background.
            if (bean.isSelected()) {
                holder.linearContainer.setBackgroundResource(R.drawable.shape_item_gift_bg);
                holder.btnSend.setVisibility(View.VISIBLE);
                holder.textName.setVisibility(View.GONE);
            } else {
                holder.linearContainer.setBackgroundResource(R.drawable.shape_item_gift_transparent_bg);
                holder.btnSend.setVisibility(View.GONE);
                holder.textName.setVisibility(View.VISIBLE);
            }
            if (GiftPanelLayout.this.context != null) {
                Glide.with(GiftPanelLayout.this.context).load(bean.getIconUrl()).into(holder.imageThumbnail);
            }
            holder.textName.setText(bean.getName());
            holder.textCoins.setText(bean.getPrice() + "金币");
            // share() lets the send chain and the debounce trigger below use a single subscription
            // to the button's clicks.
            Observable<Object> initiativeClicks = RxView.clicks(holder.btnSend).share();
            // Clicks in the current burst, shown on the button label and reset when the burst is
            // emitted.
            AtomicInteger clickCount = new AtomicInteger();
            // Successful clicks are collected until 300 ms pass without a click, then sent as one batch
            initiativeClicks
                    .flatMap(o -> {
                        // A failed login check maps the click to false, which the filter drops,
                        // and leaves the label count unchanged.
                        if (CommonHelper.checkLoginWithDialog(GiftPanelLayout.this.getContext())) {
                            clickCount.set(clickCount.get() + 1);
                            holder.btnSend.setText("赠送 x" + clickCount.get());
                            // Each click is charged one gift's price on its own; only clicks whose
                            // charge emits true reach the buffer.
                            return CoinsManager.getInstance().consumeCoinsWithDialog(GiftPanelLayout.this.getContext(), bean.getPrice());
                        } else {
                            return Observable.just(false);
                        }
                    })
                    .filter((success) -> {
                        return success;
                    })
                    .buffer(initiativeClicks.debounce(300, TimeUnit.MILLISECONDS))
                    .map(List::size)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe((value) -> {
                        // Runs once per burst with the number of successful charges, e.g. three
                        // quick clicks with two successful charges give 2; the label and counter
                        // reset even when the count is 0.
                        clickCount.set(0);
                        holder.btnSend.setText("赠送 ");
                        if (value > 0) {
                            sendGiftListener.onSendGift(bean, value);
                        }
                    });
        }
    }

    private static class ViewHolder {
        public LinearLayout linearContainer;
        public ImageView imageThumbnail;
        public TextView textName;
        public TextView textCoins;
        public Button btnSend;
    }

    public int dp2px(int dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Receives the gift and how many were charged successfully in one burst.
     */
    public interface OnSendGiftListener {
        void onSendGift(GiftBean giftBean, int count);
    }
}
