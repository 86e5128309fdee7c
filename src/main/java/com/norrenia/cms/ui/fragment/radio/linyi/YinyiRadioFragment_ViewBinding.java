/*
 * Connects the fragment's six view fields to the views with matching ids in the inflated layout,
 * and sets them back to null on unbind.
 */
package com.norrenia.cms.ui.fragment.radio.linyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.google.android.material.tabs.TabLayout;

public class YinyiRadioFragment_ViewBinding implements Unbinder {
    private YinyiRadioFragment target;

    /**
     * Each lookup throws if its id is missing or the view has the wrong type, and the quoted field
     * name goes into that error.
     */
    public YinyiRadioFragment_ViewBinding(YinyiRadioFragment target, View source) {
        this.target = target;

        target.imageThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'imageThumbnail'", ImageView.class);
        target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        YinyiRadioFragment target = this.target;
        // A second unbind throws, because the first clears target. After unbind the fragment's
        // view fields are null, which its null checks on imagePlay account for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageThumbnail = null;
        target.imagePlay = null;
        target.textName = null;
        target.recyclerContent = null;
        target.tabLayout = null;
        target.pagerContent = null;
    }
}
