/*
 * Holds int category codes; only the news category is defined, as 1.
 */
package com.norrenia.modulecommon.cms.model;

/**
 * 已读/点赞记录的类别。
 */
public class PraistmpType {

    public static final int PRISE_NEWS = 1;
}
