/*
 * Reads only the error code and message from a response; Gson skips any other keys.
 */
package com.norrenia.serviceaccounts.net.response;

public class NoBodyResponse {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

}
