// Stand-in for Transferee's com.hitomi.tilibrary.style.progress.ProgressPieIndicator (JitPack library, not
// on Maven Central): a round progress spinner in the middle of each page while its image loads.
package com.hitomi.tilibrary.style.progress;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hitomi.tilibrary.style.IProgressIndicator;

public class ProgressPieIndicator implements IProgressIndicator {
    private final SparseArray<ProgressBar> bars = new SparseArray<>();

    @Override
    public void attach(int position, FrameLayout parent) {
        ProgressBar bar = new ProgressBar(parent.getContext());
        // This stub shows an indeterminate spinner; the library's pie indicator fills with the
        // load percentage.
        bar.setIndeterminate(true);
        bar.setVisibility(View.GONE);
        int size = Math.round(48 * parent.getResources().getDisplayMetrics().density);
        parent.addView(bar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        bars.put(position, bar);
    }

    @Override
    public void onStart(int position) {
        ProgressBar bar = bars.get(position);
        if (bar != null) bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(int position) {
        ProgressBar bar = bars.get(position);
        if (bar != null) bar.setVisibility(View.GONE);
    }
}
