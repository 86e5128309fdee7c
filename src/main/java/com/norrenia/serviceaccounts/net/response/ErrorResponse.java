/*
 * Maps an error body's message and error keys onto fields; no accessors are declared here.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("message")
    private String mMessage;

    @SerializedName("error")
    int mErrorCode;
}
