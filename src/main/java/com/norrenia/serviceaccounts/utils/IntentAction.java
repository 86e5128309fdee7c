/*
 * Holds the intent action name that signals a successful topic upload.
 */
package com.norrenia.serviceaccounts.utils;

public class IntentAction {
    public static final String ACTION_UPLOAD_TOPIC_SUCCESS = "UPDATE_TOPIC_SUCCESS";
}
