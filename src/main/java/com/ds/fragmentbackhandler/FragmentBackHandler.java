package com.ds.fragmentbackhandler;

/**
 * 需要自己处理返回键的 Fragment 实现此接口。
 */
public interface FragmentBackHandler {
    /**
     * @return true 表示已处理，宿主不再处理
     */
    boolean onBackPressed();
}
