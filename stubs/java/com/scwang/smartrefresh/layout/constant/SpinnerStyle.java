// Stand-in for SmartRefreshLayout v1 (not served): how a header follows the drag (moved with the
// content, or stretched to the pulled height).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale
}
