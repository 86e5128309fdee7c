/*
 * Plain data holder for one banner page, read by BaseBanner and SimpleImageBanner.
 */
package com.norrenia.core.widget.banner;

/**
 * 轮播图的一页：图片地址、标题和标题前的小图标(drawable id，0 为无)。
 */
public class BannerItem {
    public String imgUrl;
    public String title;
    public int titleResource;
}
