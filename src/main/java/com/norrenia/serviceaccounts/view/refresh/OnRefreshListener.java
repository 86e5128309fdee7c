package com.norrenia.serviceaccounts.view.refresh;

/**
 *
 * 刷新监听的回调
 *
 */
public interface OnRefreshListener {

    /**
     *
     * @param pageSize 每页数量
     * @param pageNo 页码
     */
      void onRequestLoad(int pageSize, int pageNo);

}
