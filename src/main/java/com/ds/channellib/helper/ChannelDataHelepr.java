/*
 * Decides which channels a user sees and lets the user edit them in a full-screen popup. The only
 * persisted state is two comma-separated id lists in SharedPreferences: hidden ids and a saved
 * order. getShowChannels filters and sorts the last supplied list through them. render rebuilds
 * every popup view from them after each click. showPop resets the session flags, and its dismiss
 * listener reads changed and selected to decide whether the listener must reload data or a
 * selection was already reported.
 */
package com.ds.channellib.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ds.channellib.ChannelEntity;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.functions.Consumer;

/**
 * 频道管理：记住用户隐藏的频道与频道顺序（SharedPreferences），getShowChannels 按此过滤、排序；
 * showPop 弹出频道编辑窗（我的频道 / 更多频道 / 快速入口），点频道切换，编辑模式下点我的频道移到更多频道，点更多频道加回。
 */
public class ChannelDataHelepr<T extends ChannelEntity> {
    private static final String SP_NAME = "channel_manage";
    private static final String KEY_HIDDEN = "hidden_ids";
    private static final String KEY_ORDER = "order_ids";

    private final Activity activity;
    private final ChannelDataRefreshListenter listener;
    private final View anchor;
    private final SharedPreferences preferences;
    /**
     * Holds hidden channels too; it starts empty, so the popup lists nothing until getShowChannels
     * has supplied channels.
     */
    private List<T> allChannels = new ArrayList<>();
    private List<ChannelEntity> quickEntries = new ArrayList<>();
    private Consumer<Long> quickEntryConsumer;

    private PopupWindow popupWindow;
    /**
     * Session flags reset by showPop. editMode switches item clicks between hide/restore and
     * select. changed records any hide or restore. selected records that a channel click closed
     * the popup.
     */
    private boolean editMode;
    private boolean changed;
    private boolean selected;

    public interface ChannelDataRefreshListenter {
        /** 编辑后未选频道就关闭弹窗：按新的频道重新加载，position 为打开弹窗时的当前页 */
        void updateData(int position);

        /** 选中了频道；isUpdate 为 true 表示频道有增删或顺序变化 */
        void onChannelSeleted(boolean isUpdate, int position);

        void popDisMiss();
    }

    public ChannelDataHelepr(Activity activity, ChannelDataRefreshListenter listener, View anchor) {
        this.activity = activity;
        this.listener = listener;
        this.anchor = anchor;
        this.preferences = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 去掉用户隐藏的频道，按用户排过的顺序排列（未排过的保持原顺序放在后面）。
     */
    public List<T> getShowChannels(List<T> channels) {
        allChannels = channels == null ? new ArrayList<>() : new ArrayList<>(channels);
        Set<Long> hidden = readIds(KEY_HIDDEN);
        List<T> shown = new ArrayList<>();
        // The first pass keeps the saved order and skips ids that are hidden or no longer
        // supplied. Example: channels 1,2,3,4 with order "3,1" and hidden "2" give 3,1 here and 4
        // from the second pass, so the result is 3,1,4.
        for (long id : readIds(KEY_ORDER)) {
            T channel = find(id);
            if (channel != null && !hidden.contains(id)) {
                shown.add(channel);
            }
        }
        for (T channel : allChannels) {
            // contains works by reference here, which is enough because both passes take elements
            // from the same allChannels copy.
            if (!hidden.contains(channel.getId()) && !shown.contains(channel)) {
                shown.add(channel);
            }
        }
        return shown;
    }

    public void setQuickEntryListener(List<ChannelEntity> entries, Consumer<Long> consumer) {
        quickEntries = entries;
        quickEntryConsumer = consumer;
    }

    public void showPop(int currentPosition) {
        editMode = false;
        changed = false;
        selected = false;
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setBackgroundColor(Color.WHITE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);
        render(content, currentPosition);

        popupWindow = new PopupWindow(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // popDisMiss runs on every dismissal. updateData runs only when channels were hidden or
        // restored and the popup closed without a channel being picked; it receives the page that
        // was current when the popup opened.
        popupWindow.setOnDismissListener(() -> {
            listener.popDisMiss();
            if (changed && !selected) {
                listener.updateData(currentPosition);
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
    }

    private void render(LinearLayout content, int currentPosition) {
        content.removeAllViews();
        List<T> shown = getShowChannels(allChannels);

        LinearLayout header = new LinearLayout(activity);
        header.addView(label("我的频道", 1));
        TextView edit = label(editMode ? "完成" : "编辑", 0);
        edit.setTextColor(Color.parseColor("#E53935"));
        edit.setOnClickListener(v -> {
            editMode = !editMode;
            render(content, currentPosition);
        });
        header.addView(edit);
        TextView close = label("关闭", 0);
        close.setPadding(dp(16), 0, 0, 0);
        close.setOnClickListener(v -> popupWindow.dismiss());
        header.addView(close);
        content.addView(header);

        FlexboxLayout shownBox = box(content);
        for (int i = 0; i < shown.size(); i++) {
            T channel = shown.get(i);
            int position = i;
            // The current page is highlighted only outside edit mode. position is the index within
            // the shown list, and that index is what onChannelSeleted receives.
            TextView item = item(channel.getName(), !editMode && i == currentPosition);
            item.setOnClickListener(v -> {
                if (editMode) {
                    // Hiding reads the stored set fresh and leaves the saved order untouched. A
                    // channel restored later is therefore appended at the end by the more-channels
                    // handler.
                    Set<Long> hidden = readIds(KEY_HIDDEN);
                    hidden.add(channel.getId());
                    saveIds(KEY_HIDDEN, hidden);
                    changed = true;
                    render(content, currentPosition);
                } else {
                    // selected is set before dismiss so the dismiss listener skips updateData;
                    // changed tells the listener whether the list differs from when the popup
                    // opened.
                    selected = true;
                    popupWindow.dismiss();
                    listener.onChannelSeleted(changed, position);
                }
            });
            shownBox.addView(item);
        }

        content.addView(label("更多频道", 0));
        FlexboxLayout moreBox = box(content);
        Set<Long> hidden = readIds(KEY_HIDDEN);
        for (T channel : allChannels) {
            if (!hidden.contains(channel.getId())) {
                continue;
            }
            TextView item = item("+ " + channel.getName(), false);
            item.setOnClickListener(v -> {
                // Restoring first removes the id from hidden. It then saves the order as the shown
                // list, which now already contains the channel, minus that channel, followed by
                // the channel itself. Example: order "3,1", restoring 2 from channels 1–4 gives
                // shown 3,1,2,4, and the saved order becomes "3,1,4,2".
                Set<Long> ids = readIds(KEY_HIDDEN);
                ids.remove(channel.getId());
                saveIds(KEY_HIDDEN, ids);
                Set<Long> order = new LinkedHashSet<>();
                for (T c : getShowChannels(allChannels)) {
                    if (c.getId() != channel.getId()) {
                        order.add(c.getId());
                    }
                }
                order.add(channel.getId());
                saveIds(KEY_ORDER, order);
                changed = true;
                render(content, currentPosition);
            });
            moreBox.addView(item);
        }

        // This section appears only when setQuickEntryListener supplied a non-empty list. A click
        // closes the popup first, then passes the entry id to the consumer and prints any
        // exception the consumer throws.
        if (!quickEntries.isEmpty()) {
            content.addView(label("快速入口", 0));
            FlexboxLayout quickBox = box(content);
            for (ChannelEntity entry : quickEntries) {
                TextView item = item(entry.getName(), false);
                // Quick entries do not set selected, so if channels were edited in this session
                // the dismiss listener still calls updateData.
                item.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    try {
                        quickEntryConsumer.accept(entry.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                quickBox.addView(item);
            }
        }
    }

    /**
     * Linear search by id; returns null for an id that is absent, such as a saved id for a channel
     * no longer supplied.
     */
    private T find(long id) {
        for (T channel : allChannels) {
            if (channel.getId() == id) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Parses comma-separated longs into an insertion-ordered set, so the stored order survives and
     * duplicates collapse. An empty or missing value yields an empty set.
     */
    private Set<Long> readIds(String key) {
        Set<Long> ids = new LinkedHashSet<>();
        String value = preferences.getString(key, "");
        for (String id : TextUtils.split(value, ",")) {
            if (!id.isEmpty()) {
                ids.add(Long.parseLong(id));
            }
        }
        return ids;
    }

    private void saveIds(String key, Set<Long> ids) {
        // Writes the set in iteration order, e.g. {3,1} as "3,1". apply updates the in-memory
        // value at once, so an immediate readIds already sees it.
        preferences.edit().putString(key, TextUtils.join(",", ids)).apply();
    }

    private TextView label(String text, float weight) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, dp(8), 0, dp(8));
        view.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private FlexboxLayout box(LinearLayout content) {
        FlexboxLayout box = new FlexboxLayout(activity);
        box.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        content.addView(box);
        return box;
    }

    private TextView item(String text, boolean current) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(current ? Color.parseColor("#E53935") : Color.parseColor("#333333"));
        view.setBackgroundColor(Color.parseColor("#F2F2F2"));
        view.setPadding(dp(12), dp(6), dp(12), dp(6));
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Converts dp to pixels, rounding to nearest: 4 dp at density 2.625 gives 10.5 + 0.5, which
     * truncates to 11 px.
     */
    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
