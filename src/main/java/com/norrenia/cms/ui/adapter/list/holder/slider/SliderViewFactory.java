/*
 * Maps a slider type string to a new slider view, one instance per call; null, empty or
 * unrecognized types fall through to the full-width slider.
 */
package com.norrenia.cms.ui.adapter.list.holder.slider;

import com.norrenia.cms.ui.adapter.list.holder.slider.banner.SliderBannerView;
import com.norrenia.cms.ui.adapter.list.holder.slider.banner_columns.SliderBannerColumnsView;
import com.norrenia.cms.ui.adapter.list.holder.slider.full.SliderFullView;
import com.norrenia.cms.ui.adapter.list.holder.slider.full_number.SliderFullNumberView;

public class SliderViewFactory {

    public static final String SLIDER_FULL = "slider_full";
    public static final String SLIDER_BANNER = "slider_banner";
    public static final String SLIDER_BANNER_COLUMNS = "slider_banner_columns";
    public static final String SLIDER_FULL_NUMBER = "slider_full_number";


    public static ISliderView create(String type) {
        // A null type becomes "" because a String switch on null throws NullPointerException.
        switch (type == null ? "" : type) {

            case SLIDER_FULL_NUMBER:
                return new SliderFullNumberView();
            case SLIDER_BANNER:
                return new SliderBannerView();
            case SLIDER_BANNER_COLUMNS:
                return new SliderBannerColumnsView();
            // SLIDER_FULL shares the default branch, so it and any unknown value give the same
            // view.
            case SLIDER_FULL:
            default:
                return new SliderFullView();
        }
    }


}
