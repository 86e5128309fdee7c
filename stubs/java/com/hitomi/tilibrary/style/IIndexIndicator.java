// Stand-in for Transferee's com.hitomi.tilibrary.style.IIndexIndicator (JitPack library, not on Maven
// Central): the page index shown over the viewer.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface IIndexIndicator {
    /** Adds the indicator's view to the viewer's root. */
    void attach(FrameLayout parent);

    /** The viewer is shown: follow this pager's pages. */
    void onShow(ViewPager viewPager);

    /** The viewer is closed: take the view away again. */
    void onRemove();
}
