/*
 * Index indicator that appends a fixed title to the page number text built by
 * NumberIndexIndicator.
 */
package com.norrenia.openimage;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

/**
 * 页码后跟标题，如 "2/5 标题"
 */
public class NumberAndTitleIndexIndicator extends NumberIndexIndicator {
    private final String title;

    public NumberAndTitleIndexIndicator(String title) {
        this.title = title;
    }

    @Override
    protected String indexText(int position, int count) {
        // Adds a space and the title to the parent's text; for a parent text of "2/5" and the
        // title "Sea", this gives "2/5 Sea".
        return super.indexText(position, count) + " " + title;
    }
}
