/*
 * A fieldless event with one shared static instance that callers can reuse.
 */
package com.norrenia.liveshop.event;

public class DismissEvent {
    public static DismissEvent INSTANCE = new DismissEvent();
}
