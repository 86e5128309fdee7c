/*
 * Fixes BaseListResponse's element type to SubReply, so Gson has a concrete class to deserialize
 * sub-reply lists into.
 */
package com.norrenia.serviceaccounts.net.response;

public class SubReplyResponse extends BaseListResponse<SubReply> {

}
