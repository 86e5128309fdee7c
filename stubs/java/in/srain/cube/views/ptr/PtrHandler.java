// Stand-in for the load-more fork of ultra-pull-to-refresh (in.srain.cube.views.ptr; the served
// in.srain.cube:ultra-ptr:1.0.11 lacks load-more): decides whether a pull may refresh, and refreshes.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
