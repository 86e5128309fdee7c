/*
 * Report target kinds. The constant names are lowercase snake_case, so name() returns exactly
 * those strings, for example "paike_comment".
 */
package com.norrenia.modulecommon.report.model;

/**
 * 举报对象的类别。
 */
public enum ReportType {
    general_user,
    community_reply,
    community_thread,
    paike_comment,
    paike_content,
    cms_comment,
    cms_content,
    live_chat,
    live_personal_show,
    live_activity_show
}
