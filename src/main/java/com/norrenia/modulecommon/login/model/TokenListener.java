/*
 * Callback through which a token string is handed back to the caller.
 */
package com.norrenia.modulecommon.login.model;

public interface TokenListener {

    void tokenCallback(String token);
}
