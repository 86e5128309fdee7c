/*
 * Keeps four parallel arrays indexed by share name (label, icon, view id and platform) and builds
 * the icon-over-label cells that the share widgets use. indexOf maps a name to its slot. platform
 * and the name-based cell read that same slot, while the icon-based cell builds the view itself.
 */
package com.norrenia.core.widget.share;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.core.R;
import com.norrenia.thirdloginandshare.share.SharePlatform;

/**
 * 分享入口的格子(图标在上、文字在下)和“分享名称 → 平台/图标/控件 id”的对应，供几个分享控件共用。
 */
public final class ShareItemViews {

    /**
     * The order here defines the slot for every other array. Adding a name means adding an entry
     * at the same index in ICONS, IDS and PLATFORMS. SharePopupwindow skips index 0.
     */
    public static final String[] NAMES = {"海报分享", "微信好友", "朋友圈", "QQ好友", "QQ空间", "新浪微博"};
    private static final int[] ICONS = {R.drawable.haibao_share_white, R.drawable.icon_service_wx,
            R.drawable.icon_service_friends, R.drawable.icon_service_qq, R.drawable.icon_service_qqfriends,
            R.drawable.icon_service_wb};
    private static final int[] IDS = {R.id.share_haibao, R.id.share_wx, R.id.share_wxfriends, R.id.share_qq,
            R.id.share_qqfriends, R.id.share_wb};
    /** 海报分享不走第三方平台，为 null */
    private static final SharePlatform[] PLATFORMS = {null, SharePlatform.Wechat, SharePlatform.Wechat_FRIENDS,
            SharePlatform.QQ, SharePlatform.QQ_ZONE, SharePlatform.WeiBo};

    private ShareItemViews() {
    }

    /**
     * Returns -1 for an unknown name. The callers here use the result directly as an array index,
     * so names must come from NAMES.
     */
    static int indexOf(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) return i;
        }
        return -1;
    }

    static SharePlatform platform(String name) {
        return PLATFORMS[indexOf(name)];
    }

    /**
     * 按分享名称建一个格子，控件 id 为该名称对应的 R.id.share_*。
     */
    public static LinearLayout cell(Context context, String name, View.OnClickListener listener) {
        int i = indexOf(name);
        LinearLayout cell = cell(context, ICONS[i], name, listener);
        // Gives the cell an id, taken from IDS at the name's slot, so that a listener can tell
        // which share was tapped.
        cell.setId(IDS[i]);
        return cell;
    }

    public static LinearLayout cell(Context context, int icon, String text, View.OnClickListener listener) {
        // dp values are scaled by density. For example, the 44dp icon is 132 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        cell.addView(image, new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density)));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(0, (int) (8 * density), 0, 0);
        cell.addView(textView);
        cell.setOnClickListener(listener);
        // A zero width with weight 1 makes the cells in a horizontal LinearLayout split the row
        // equally.
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
