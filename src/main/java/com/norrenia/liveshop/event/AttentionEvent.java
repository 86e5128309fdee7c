/*
 * Carries no data; only its type tells it apart from other events.
 */
package com.norrenia.liveshop.event;

public class AttentionEvent {
}
