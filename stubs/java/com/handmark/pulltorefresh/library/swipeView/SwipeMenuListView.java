// Stand-in for the app's fork of Android-PullToRefresh (swipeView.SwipeMenuListView, not on Maven
// Central): a ListView whose rows slide left to show the buttons SwipeMenuCreator made; a tap on a button
// calls OnMenuItemClickListener with the adapter position, a tap on the row is a normal item click.
package com.handmark.pulltorefresh.library.swipeView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Wraps each row of the app's adapter in a horizontally scrolling row with the menu on its right. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(parent.getContext());
            row.bind(position, inner.getView(position, row.content, parent));
            return row;
        }
    }

    @SuppressLint("ViewConstructor")
    private class MenuRow extends HorizontalScrollView {
        final LinearLayout line;
        final LinearLayout menuView;
        View content;
        int position;
        SwipeMenu menu;

        MenuRow(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            line = new LinearLayout(context);
            menuView = new LinearLayout(context);
            line.addView(menuView);
            addView(line);
            menu = new SwipeMenu();
            if (mMenuCreator != null) mMenuCreator.create(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                ImageView button = new ImageView(context);
                button.setScaleType(ImageView.ScaleType.CENTER);
                if (item.icon != 0) button.setImageResource(item.icon);
                final int index = i;
                button.setOnClickListener(v -> {
                    smoothScrollTo(0, 0);
                    if (mOnMenuItemClickListener != null) mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        void bind(int position, View newContent) {
            this.position = position;
            if (newContent != content) {
                if (content != null) line.removeView(content);
                if (newContent.getParent() instanceof ViewGroup) ((ViewGroup) newContent.getParent()).removeView(newContent);
                line.addView(newContent, 0);
                content = newContent;
                content.setOnClickListener(v -> {
                    int listPosition = getPositionForView(this);
                    if (listPosition != INVALID_POSITION) {
                        performItemClick(this, listPosition, getItemIdAtPosition(listPosition));
                    }
                });
            }
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // the row content is as wide as the list; the menu lies beyond the right edge
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (content != null && content.getLayoutParams().width != width) {
                content.getLayoutParams().width = width;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int menuWidth = menuView.getWidth();
                smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
            }
            return handled;
        }
    }
}
