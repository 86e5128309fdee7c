package com.norrenia.serviceaccounts.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.serviceaccounts.R;

/**
 * Binds the pager and tab strip of ServiceMainFragment and clears them on unbind.
 */
public class ServiceMainFragment_ViewBinding implements Unbinder {
  private ServiceMainFragment target;

  public ServiceMainFragment_ViewBinding(ServiceMainFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.server_main_pager, "field 'mViewPager'", ViewPager.class);
    // Throws if the view is missing from the layout or is not a PagerSlidingTabStrip.
    target.fragmentTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_layout, "field 'fragmentTabLayout'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    ServiceMainFragment target = this.target;
    // Allowed once only, and a later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.fragmentTabLayout = null;
  }
}
