package com.norrenia.messagecenter.entity;

/**
 * 一条消息的公共部分：点击处理（AbsOnMessageClick）只用到这些字段；extension_str 为该消息类型附带的 JSON（如 content_id）。
 */
public abstract class AbsMessageBean {

    /**
     * Gson fills these fields by name, so each field name must match its JSON key exactly.
     */
    private long id;
    private String title;
    private String content;
    private String extension_str;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtension_str() {
        return extension_str;
    }
}
