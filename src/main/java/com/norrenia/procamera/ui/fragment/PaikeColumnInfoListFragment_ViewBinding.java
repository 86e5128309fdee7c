/*
 * Binds the five views of the column-info list layout into the fragment's fields and clears them
 * again. The constructor looks up each id under source with findRequiredViewAsType, which throws
 * when a view is missing or of another type. unbind nulls the same five fields and the stored
 * target.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.procamera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaikeColumnInfoListFragment_ViewBinding implements Unbinder {
  private PaikeColumnInfoListFragment target;

  public PaikeColumnInfoListFragment_ViewBinding(PaikeColumnInfoListFragment target,
      View source) {
    this.target = target;

    target.paike_column_info_title_ll = Utils.findRequiredViewAsType(source, R.id.paike_column_info_title_ll, "field 'paike_column_info_title_ll'", LinearLayout.class);
    target.paike_column_info_list_recycle = Utils.findRequiredViewAsType(source, R.id.paike_column_info_list_recycle, "field 'paike_column_info_list_recycle'", RecyclerView.class);
    target.paike_info_empty_ll = Utils.findRequiredViewAsType(source, R.id.paike_info_empty_ll, "field 'paike_info_empty_ll'", LinearLayout.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.paike_column_info_image_button = Utils.findRequiredViewAsType(source, R.id.paike_column_info_image_button, "field 'paike_column_info_image_button'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaikeColumnInfoListFragment target = this.target;
    // A null target marks an unbind that has already run, so a repeat call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected after the fragment's view hierarchy is
    // destroyed.
    target.paike_column_info_title_ll = null;
    target.paike_column_info_list_recycle = null;
    target.paike_info_empty_ll = null;
    target.smart_refresh_layout = null;
    target.paike_column_info_image_button = null;
  }
}
