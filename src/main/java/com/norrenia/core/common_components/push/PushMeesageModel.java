/*
 * Response model for the messages endpoint. Messages carries only a total count.
 */
package com.norrenia.core.common_components.push;

/**
 * 消息接口（/public/users/current/messages）的返回模型
 */
public class PushMeesageModel {

    /**
     * 一页消息，total 为符合条件的消息总数（如未读数）
     */
    public static class Messages {
        private long total;

        public long getTotal() {
            return total;
        }
    }
}
