/*
 * Nests pushes (DataBean, each with an update time) around articles (ItemsBean, with title,
 * digest, url and thumbnail url). ItemsBean implements MultiItemEntity, so a BaseQuickAdapter
 * multi-item adapter can pick each row's layout from getItemType.
 */
package com.norrenia.cms.entity;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 公众号文章同步接口的结果：每次推送(DataBean)含若干篇文章(ItemsBean)。
 */
public class WechatListInfoBean implements Serializable {

    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long update_time;
        public long getUpdate_time() {
            return update_time;
        }

        private List<ItemsBean> items;
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Only ItemsBean implements MultiItemEntity; DataBean and the outer bean do not.
         */
        public static class ItemsBean implements Serializable, MultiItemEntity {

            //0 大图(每组第一篇)，1 单行
            private transient int itemType = 1;
            /**
             * itemType is transient, so Java serialization skips it, and a deserialized copy holds
             * 0 rather than the initializer's 1 until setItemType runs again.
             */
            @Override
            public int getItemType() {
                return itemType;
            }
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
            private String title;
            public String getTitle() {
                return title;
            }

            private String digest;
            public String getDigest() {
                return digest;
            }

            private String url;
            public String getUrl() {
                return url;
            }

            private String thumb_url;
            public String getThumb_url() {
                return thumb_url;
            }
        }
    }
}
