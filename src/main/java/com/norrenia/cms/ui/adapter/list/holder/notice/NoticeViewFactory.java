/*
 * Maps a notice_type string to a new notice view; null, empty or unknown types all get the
 * double-row view.
 */
package com.norrenia.cms.ui.adapter.list.holder.notice;

public class NoticeViewFactory {

    public static final String NOTICE_SINGLE = "notice_single";
    public static final String NOTICE_DOUBLE = "notice_double";
    public static final String NOTICE_MORE_DOUBLE = "notice_more_double";


    public static INoticeView create(String type) {
        // Switching on a null String throws NullPointerException, so null is turned into "" first.
        switch (type == null ? "" : type) {


            case NOTICE_SINGLE:
                return new NoticeSingleView();
            case NOTICE_MORE_DOUBLE:
                return new NoticeMoreDoubleView();
            case NOTICE_DOUBLE:
            default:
                return new NoticeDoubleView();
        }
    }


}
