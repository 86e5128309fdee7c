package com.norrenia.modulecommon;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 所有模块服务接口的父接口，经 ARouter 按接口类型查找；init(Context) 由 IProvider 声明。
 */
public interface BaseService extends IProvider {
}
