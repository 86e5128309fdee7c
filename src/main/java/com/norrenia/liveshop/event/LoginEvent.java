/*
 * A fieldless event whose only constructor takes no arguments and does nothing.
 */
package com.norrenia.liveshop.event;

public class LoginEvent {

    public LoginEvent() {

    }
}
