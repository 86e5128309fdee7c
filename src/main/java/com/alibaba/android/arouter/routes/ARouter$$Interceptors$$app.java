package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.norrenia.core.interceptor.AuthInterceptor;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  /**
   * The key is the interceptor's priority. Interceptors run in ascending key order, and two
   * interceptors with the same key make loading throw.
   */
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, AuthInterceptor.class);
  }
}
