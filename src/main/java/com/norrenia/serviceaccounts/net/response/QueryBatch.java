/*
 * Lets callers read an author id and attachment ids from either post or reply items.
 */
package com.norrenia.serviceaccounts.net.response;

import java.util.List;

public interface QueryBatch {
    long getAuthorId();
    List<Long> getAttachments();
}
