/*
 * Collects guide settings in package-visible fields that Guide reads directly during show, layout
 * and drawing. Changes made after createGuide therefore still apply to the same guide. Every
 * setter returns the builder for chaining.
 */
package com.norrenia.core.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置并创建引导层 Guide。尺寸、边距、圆角、偏移的单位都是 dp。
 */
public class GuideBuilder {

    View targetView;
    String targetViewTag;
    /**
     * Dims to 150 out of 255 by default, used as the mask colour's alpha.
     */
    int alpha = 150;
    int highTargetCorner;
    int highTargetPadding;
    /** 0 矩形，1 圆形 */
    int highTargetGraphStyle;
    boolean autoDismiss = true;
    /**
     * Guide iterates this list directly on each show, laying out components in the order added.
     */
    final List<Component> components = new ArrayList<>();
    View skipView;
    int skipWidth, skipHeight;
    /**
     * Margins are only used when a skip view is set.
     */
    int skipMarginLeft, skipMarginTop, skipMarginRight, skipMarginBottom;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * 目标按 tag 在显示引导的页面里查找
     */
    public GuideBuilder setTargetViewTAG(String tag) {
        this.targetViewTag = tag;
        return this;
    }

    /**
     * 遮罩的不透明度 0-255
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    /**
     * 高亮区域相对目标向外扩(负数向内收)
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.highTargetGraphStyle = style;
        return this;
    }

    /**
     * true 时点遮罩任意处关闭引导
     */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * 跳过按钮，放在右上角
     */
    public GuideBuilder setSkipView(View skipView, int width, int height) {
        this.skipView = skipView;
        this.skipWidth = width;
        this.skipHeight = height;
        return this;
    }

    public GuideBuilder setSkipViewMargins(int left, int top, int right, int bottom) {
        skipMarginLeft = left;
        skipMarginTop = top;
        skipMarginRight = right;
        skipMarginBottom = bottom;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
