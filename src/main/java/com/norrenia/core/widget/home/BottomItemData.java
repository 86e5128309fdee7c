/*
 * Describes one item in a row of equal-width views and builds its view: a ConstraintLayout root
 * holding a title TextView and an icon ImageView whose image is loaded from the selected or
 * unselected URL. Instances come only from Builder, since the constructor is private. createRoot's
 * select flag picks which URL, default icon and title colour are used. The setters only change
 * stored fields, so they show up on the next createRoot call. A negative floatMargin switches from
 * an icon stacked above its title to a centred icon with no title.
 */
package com.norrenia.core.widget.home;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Size;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.AndroidUtil;
import com.norrenia.core.utils.PixelUtil;

public class BottomItemData implements IBottomItemData {

    private int defaultSelectedIcon;
    private int defaultUnselectedIcon;
    private String selectedUrl;
    private String unselectedUrl;

    private String itemTitle;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Starts at 0 because create does not copy the builder's value; createRoot computes it on the
     * first call.
     */
    private int dp24;

    /**
     * Never null after create, which substitutes a 24dp square when the builder has none.
     */
    private Size iconSize;

    /**
     * Returned by upDataUI; create always overwrites this with the builder's value, which also
     * defaults to true.
     */
    private boolean updateUI = true;
    /**
     * 为负数时清空标题,图标垂直居中
     */
    private int floatMargin;
    /**
     * 添加自定义View
     */
    private CustomViewListener customViewListener;
    /**
     * 标题大小
     */
    private float textSize;

    private BottomItemData() {

    }

    @Override
    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }

    @Override
    public void setUnselectedUrl(String unselectedUrl) {
        this.unselectedUrl = unselectedUrl;
    }

    @Override
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    /**
     * A title set here is lost if floatMargin is negative, because mkTextView then overwrites
     * itemTitle with an empty string.
     */
    @Override
    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    @Override
    public String getSelectedUrl() {
        return selectedUrl;
    }

    @Override
    public String getUnselectedUrl() {
        return unselectedUrl;
    }

    @Override
    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    public int getDefaultSelectedIcon() {
        return defaultSelectedIcon;
    }

    @Override
    public int getDefaultUnselectedIcon() {
        return defaultUnselectedIcon;
    }

    @Override
    public int getUnselectedColor() {
        return unselectedColor;
    }

    @Override
    public String getItemTitle() {
        return itemTitle;
    }

    private int getDefaultIcon(boolean selected) {
        return selected ? defaultSelectedIcon : defaultUnselectedIcon;
    }

    /**
     * Builds a fresh view tree on every call. The title is added before the icon, and then the
     * custom-view listener, if any, receives the finished root so it can constrain against
     * IMAGE_ID and TEXT_ID. Clipping is turned off so children may draw outside the root's bounds.
     */
    @Override
    public ConstraintLayout createRoot(Context context, boolean select) {
        if (dp24 == 0) {
            dp24 = AndroidUtil.dp2px(context, 24);
        }
        ConstraintLayout root = new ConstraintLayout(context);
        root.setClipChildren(false);
        root.setClipToPadding(false);
        root.setId(CONSTRAINT_ID);
        // Width 0 with weight 1 gives each item an equal share of the parent LinearLayout's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ConstraintLayout.LayoutParams.MATCH_PARENT, 1.0F);
        layoutParams.gravity = Gravity.BOTTOM;
        root.setBackgroundResource(AndroidUtil.mkRipple(context));
        root.setLayoutParams(layoutParams);
        root.addView(mkTextView(context, select));
        root.addView(mkImageView(context, select));
        if (customViewListener != null) {
            customViewListener.addCustomView(root);
        }
        return root;
    }

    @Override
    public boolean upDataUI() {
        return updateUI;
    }

    /**
     * The icon is sized to iconSize and stretched to fill it with FIT_XY; the current state's
     * default drawable is passed as both placeholder and error image.
     */
    private ImageView mkImageView(Context context, boolean select) {
        ImageView imageView = new ImageView(context);
        imageView.setId(IMAGE_ID);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                iconSize.getWidth(), iconSize.getHeight());
        ImageOptions options = new ImageOptions.Builder()
                .setPlaceholderId(getDefaultIcon(select))
                .setErrorId(getDefaultIcon(select))
                .build();
        ImageManager.getImageLoader()
                .loadImage(imageView, select ? getSelectedUrl() : getUnselectedUrl(), options);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        params.startToStart = CONSTRAINT_ID;
        params.endToEnd = CONSTRAINT_ID;
        params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        // Only the sign of floatMargin matters. With -1 the icon is pinned to the root's top and
        // bottom so it centres vertically; with 0 or more its bottom hangs on the title's top,
        // stacking it above the text.
        if (floatMargin < 0) {
            params.topToTop = CONSTRAINT_ID;
            params.bottomToBottom = CONSTRAINT_ID;
        } else if (floatMargin >= 0) {
            params.bottomToTop = TEXT_ID;
        }
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * The title is always pinned to the root's bottom and spans its full width. With floatMargin
     * of 0 or more it sits 8dp above the bottom; otherwise its top is tied below the icon and its
     * text is emptied.
     */
    private TextView mkTextView(Context context, boolean select) {
        TextView textView = new TextView(context);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        textView.setId(TEXT_ID);
        params.bottomToBottom = CONSTRAINT_ID;
        params.startToStart = CONSTRAINT_ID;
        params.endToEnd = CONSTRAINT_ID;
        if (floatMargin >= 0) {
            params.bottomMargin = PixelUtil.dp2px(context, 8.0F);
        } else {
            params.topToBottom = IMAGE_ID;
            itemTitle = "";
        }
        textView.setTextColor(select ? selectedColor : unselectedColor);
        textView.setSingleLine(true);
        textView.setText(itemTitle);
        textView.setTextSize(textSize);
        // Bold default typeface only in the LUXIAN build; other builds keep the TextView default.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            textView.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL), Typeface.NORMAL);
        }
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Defaults are updateUI true, textSize 14, floatMargin 0 so the title shows, and a null
     * iconSize that create turns into a 24dp square. The two colours are not set here and stay 0
     * until they are set on the built item.
     */
    public static class Builder {
        private int defaultSelectedIcon;
        private int defaultUnselectedIcon;
        private String selectedUrl;
        private String unselectedUrl;
        private String itemTitle;
        private Size iconSize;
        private int floatMargin;
        private boolean updateUI;
        private CustomViewListener customViewListener;
        private float textSize = 14;
        /**
         * 底部栏的图标尺寸的默认值
         */
        private int dp24;

        /**
         * The context is only used to convert 24dp to pixels for the default icon size.
         */
        public Builder(Context context) {
            dp24 = AndroidUtil.dp2px(context, 24);
            updateUI = true;
        }

        public BottomItemData create() {
            BottomItemData itemData = new BottomItemData();
            itemData.selectedUrl = selectedUrl;
            itemData.unselectedUrl = unselectedUrl;
            itemData.itemTitle = itemTitle;
            itemData.defaultSelectedIcon = defaultSelectedIcon;
            itemData.defaultUnselectedIcon = defaultUnselectedIcon;
            itemData.iconSize = iconSize == null ? new Size(dp24, dp24) : iconSize;
            itemData.updateUI = updateUI;
            itemData.floatMargin = floatMargin;
            itemData.customViewListener = customViewListener;
            itemData.textSize = textSize;
            return itemData;
        }

        public Builder setSelectedUrl(String selectedUrl) {
            this.selectedUrl = selectedUrl;
            return this;
        }

        public Builder setUnselectedUrl(String unselectedUrl) {
            this.unselectedUrl = unselectedUrl;
            return this;
        }

        public Builder setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
            return this;
        }

        public Builder setDefaultSelectedIcon(int defaultSelectedIcon) {
            this.defaultSelectedIcon = defaultSelectedIcon;
            return this;
        }

        public Builder setDefaultUnselectedIcon(int defaultUnselectedIcon) {
            this.defaultUnselectedIcon = defaultUnselectedIcon;
            return this;
        }

        public Builder setIconSize(Size iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        public Builder setUpdateUI(boolean updateUI) {
            this.updateUI = updateUI;
            return this;
        }

        public Builder setFloatMargin(int floatMargin) {
            this.floatMargin = floatMargin;
            return this;
        }

        public Builder setCustomViewListener(CustomViewListener customViewListener) {
            this.customViewListener = customViewListener;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }
    }

    /**
     * Called by createRoot with the root after the icon and title have been added.
     */
    public interface CustomViewListener {
        void addCustomView(ConstraintLayout constraintLayout);
    }

}
