/*
 * Finds the fragment's title text, tab strip and pager by id in the inflated layout and stores
 * them in its fields. unbind nulls those fields again, and it can be called only once per binding.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.procamera.R;

public class PaikeIndexTabFragment_ViewBinding implements Unbinder {
    private PaikeIndexTabFragment target;

    public PaikeIndexTabFragment_ViewBinding(PaikeIndexTabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that names the field if the id is missing
        // from the layout or the view has another type.
        target.paike_tab_title_txt = Utils.findRequiredViewAsType(source, R.id.paike_tab_title_txt, "field 'paike_tab_title_txt'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.paike_tab_strip, "field 'tabs'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.paike_tab_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PaikeIndexTabFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paike_tab_title_txt = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
