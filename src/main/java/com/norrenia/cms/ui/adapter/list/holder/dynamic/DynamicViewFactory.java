/*
 * Maps a quick-entry type string to a new IDynamicView implementation and returns a fresh instance
 * on every call.
 */
package com.norrenia.cms.ui.adapter.list.holder.dynamic;

import com.norrenia.cms.ui.adapter.list.holder.dynamic.page.DynamicPageView;
import com.norrenia.cms.ui.adapter.list.holder.dynamic.single.DynamicSingleView;
import com.norrenia.cms.ui.adapter.list.holder.dynamic.two.DynamicDoubleView;

public class DynamicViewFactory {

    public static final String QUICK_ENTRY_SINGLE = "quick_entry_single";
    public static final String QUICK_ENTRY_DOUBLE = "quick_entry_double";
    public static final String QUICK_ENTRY_PAGE = "quick_entry_page";

    public static IDynamicView create(String type) {
        // A null type becomes an empty string, because a switch on a null String throws
        // NullPointerException.
        if (type == null) {
            type = "";
        }

        switch (type) {
            case QUICK_ENTRY_DOUBLE:
                return new DynamicDoubleView();
            case QUICK_ENTRY_PAGE:
                return new DynamicPageView();
            // The single view serves both the explicit single type and the fallback for an empty,
            // null or unknown type.
            case QUICK_ENTRY_SINGLE:
            default:
                return new DynamicSingleView();
        }
    }
}
