/*
 * Binds six views of the inflated layout, found by id, into fields of RadioIncludeVodFragment, and
 * clears those fields again on unbind. The constructor must run before unbind, and unbind works
 * only once: a second call throws.
 */
package com.norrenia.cms.ui.fragment.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.google.android.material.tabs.TabLayout;

public class RadioIncludeVodFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  private RadioIncludeVodFragment target;

  public RadioIncludeVodFragment_ViewBinding(RadioIncludeVodFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the field in its message, if the view with that id is
    // absent or has another type.
    target.imageThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'imageThumbnail'", ImageView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RadioIncludeVodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call hit the
    // exception above.
    this.target = null;

    // Dropping the view references lets the fragment outlive its destroyed view hierarchy without
    // holding onto it.
    target.imageThumbnail = null;
    target.imagePlay = null;
    target.textName = null;
    target.recyclerContent = null;
    target.tabLayout = null;
    target.pagerContent = null;
  }
}
