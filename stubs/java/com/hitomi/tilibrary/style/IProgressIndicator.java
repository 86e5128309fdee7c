// Stand-in for Transferee's com.hitomi.tilibrary.style.IProgressIndicator (JitPack library, not on Maven
// Central): shows that a page's image is still loading.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IProgressIndicator {
    void attach(int position, FrameLayout parent);

    void onStart(int position);

    void onFinish(int position);
}
