/*
 * Maps the zhuanti_type string of a special-topic entry to the variant that renders it.
 * SpecialTypeProvider calls create and caches the result on the item view.
 */
package com.norrenia.cms.ui.adapter.list.holder.special;

import com.norrenia.cms.ui.adapter.list.holder.special.big.SpecialBigView;
import com.norrenia.cms.ui.adapter.list.holder.special.big_title_mark.SpecialBigTitleView;
import com.norrenia.cms.ui.adapter.list.holder.special.single.SpecialSingleTypeView;
import com.norrenia.cms.ui.adapter.list.holder.special.small.SpecialSmallView;
import com.norrenia.cms.ui.adapter.list.holder.special.small_title_time.SpecialSmallTitleView;
import com.norrenia.cms.ui.adapter.list.holder.special.top_banner.SpecialTopBannerView;

public class SpecialViewFactory {
    /**
     * Accepted values of the zhuanti_type column field.
     */
    public static final String ZHUANTI_BIG = "zhuanti_big";
    public static final String ZHUANTI_SMALL = "zhuanti_small";
    public static final String ZHUANTI_SMALL_TITLE_TIME = "zhuanti_small_title_time";
    public static final String ZHUANTI_TOP_BANNER = "zhuanti_top_banner";
    public static final String ZHUANTI_BIG_TITLE_MARK = "zhuanti_big_title_mark";
    public static final String ZHUANTI_SINGLE_NEWS = "zhuanti_single_news";


    /**
     * Returns a new instance on every call. A null type is treated as empty, and an empty or
     * unknown type falls back to SpecialBigTitleView, the same variant as ZHUANTI_BIG_TITLE_MARK.
     * For example, "zhuanti_other" gets the big-title layout.
     */
    public static ISpecialView create(String type) {
        if (type == null) {
            type = "";
        }
        switch (type) {
            case ZHUANTI_BIG:
                return new SpecialBigView();
            case ZHUANTI_SMALL:
                return new SpecialSmallView();
            case ZHUANTI_SMALL_TITLE_TIME:
                return new SpecialSmallTitleView();
            case ZHUANTI_TOP_BANNER:
                return new SpecialTopBannerView();
            case ZHUANTI_BIG_TITLE_MARK:
                return new SpecialBigTitleView();
            case ZHUANTI_SINGLE_NEWS:
                return new SpecialSingleTypeView();
            default:
                break;
        }
        return new SpecialBigTitleView();
    }



}
