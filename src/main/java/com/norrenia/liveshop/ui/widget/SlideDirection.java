/*
 * Names the two horizontal slide directions, left and right.
 */
package com.norrenia.liveshop.ui.widget;

public enum SlideDirection {
    LEFT, RIGHT
}
