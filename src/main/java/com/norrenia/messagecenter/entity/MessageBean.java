package com.norrenia.messagecenter.entity;

import java.util.List;

/**
 * 消息列表的一页：data 为消息接口返回的分页 {"total":..,"data":[..]}。
 */
public class MessageBean {

    /**
     * Two levels of data: the outer one is the wrapper added in PushApiNew.getMessages, the inner
     * one is the list from the response.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends AbsMessageBean {

            /**
             * 消息类型，决定点击后打开的页面（见 MessageClickFactory）
             */
            private String template_key;
            private boolean has_read;
            private String icon_url;
            /**
             * 推送时间（秒）
             */
            private long push_time;

            public String getTemplate_key() {
                return template_key;
            }

            public boolean isHas_read() {
                return has_read;
            }

            public String getIcon_url() {
                return icon_url;
            }

            /**
             * In seconds, so multiply by 1000 before using it with java.util.Date.
             */
            public long getPush_time() {
                return push_time;
            }
        }
    }
}
