package com.norrenia.procamera.entity;

/**
 * 评论点赞的用户，与 cms 的同一份数据。
 */
public class AttitudesRecordBean extends com.norrenia.cms.entity.AttitudesRecordBean {
}
