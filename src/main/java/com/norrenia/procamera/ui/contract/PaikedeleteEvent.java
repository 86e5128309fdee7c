/*
 * Carries no fields, so receivers learn only that the event happened.
 */
package com.norrenia.procamera.ui.contract;

// 投稿删除event事件
public class PaikedeleteEvent {

    public PaikedeleteEvent() {
        super();
    }
}
