/*
 * Holds one extra field that an activity asks users to fill in, together with the user's answer.
 */
package com.norrenia.procamera.entity;

/**
 * 活动要求填写的扩展字段；input 为用户填写的内容。
 */
public class ActFieldsBean {
    private String key;
    private String name;
    /**
     * When true, the field must have input before it can be submitted.
     */
    private boolean required;
    /**
     * The only mutable field; it starts null until setInput is called.
     */
    private String input;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
