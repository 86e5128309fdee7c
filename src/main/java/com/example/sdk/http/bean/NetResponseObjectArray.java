/*
 * Envelope whose data is a ListData wrapper, so the JSON shape is data: {list: [...]}, read with
 * getData().getList().
 */
package com.example.sdk.http.bean;

import java.util.List;

/**
 * 列表应答：data 为 {list}
 */
public class NetResponseObjectArray<T> extends NetResponseObject<NetResponseObjectArray.ListData<T>> {

    public static class ListData<T> {
        private List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
