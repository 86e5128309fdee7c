/*
 * Empty class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.norrenia.usercenter.event;

public class PswChangeEvent {
}
