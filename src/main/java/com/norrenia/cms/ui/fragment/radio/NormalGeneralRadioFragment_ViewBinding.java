/*
 * Binds each of the fragment's view fields to the view with the matching id in the layout, and
 * sets them back to null on unbind.
 */
package com.norrenia.cms.ui.fragment.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Takes the fragment and its root view; every field is filled in the constructor and cleared in
 * unbind.
 */
public class NormalGeneralRadioFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks these bindings as cleared.
     */
    private NormalGeneralRadioFragment target;

    /**
     * Each lookup throws if its id is missing from the layout or has the wrong view type, and the
     * quoted text names the field in that error.
     */
    public NormalGeneralRadioFragment_ViewBinding(NormalGeneralRadioFragment target, View source) {
        this.target = target;

        target.imageThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'imageThumbnail'", ImageView.class);
        target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
        target.titleRecyclerContentLl = Utils.findRequiredViewAsType(source, R.id.title_recycler_content_ll, "field 'titleRecyclerContentLl'", LinearLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        NormalGeneralRadioFragment target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment holds no references to views from this layout.
        target.imageThumbnail = null;
        target.imagePlay = null;
        target.textName = null;
        target.recyclerContent = null;
        target.tabLayout = null;
        target.pagerContent = null;
        target.titleRecyclerContentLl = null;
        target.appBar = null;
    }
}
