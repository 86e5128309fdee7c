/*
 * Base event type whose render() does nothing unless a subclass overrides it.
 */
package com.jalravel.module.webview.event;

/**
 * @desc: 事件基类
 */
public class AbstractEvent {

    public AbstractEvent() {
    }

    public void render() {

    }


}
