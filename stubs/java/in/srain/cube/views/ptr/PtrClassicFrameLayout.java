// Stand-in for the load-more fork of ultra-pull-to-refresh: the frame with the classic text header, which
// can also tell when the last refresh finished.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The header then shows the time of the last finished refresh. */
    public void setLastUpdateTimeHeaderRelateObject(Object object) {
        // Only this layout keeps the time, in memory; the library stores it in shared preferences.
        mShowLastUpdate = object != null;
    }
}
