package com.norrenia.procamera.entity;

/**
 * 一条评论下的回复列表，与 cms 的同一份数据。
 */
public class CommentsInfoReplyBean extends com.norrenia.cms.entity.CommentsInfoReplyBean {
}
