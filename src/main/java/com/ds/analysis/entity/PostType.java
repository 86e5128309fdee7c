/*
 * Numeric codes for the three upload kinds.
 */
package com.ds.analysis.entity;

public enum PostType {
    session(0),
    page_view(1),
    event(2);
    private int type;

    PostType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Reverses getType, except that any unknown code, such as 7 or -1, maps to event.
     */
    public static PostType getPostType(int type){
        switch (type){
            case 0:
                return session;
            case 1:
                return page_view;
            default:
                return event;
        }
    }
}
