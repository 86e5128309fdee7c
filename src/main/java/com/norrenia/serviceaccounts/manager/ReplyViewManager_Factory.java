/*
 * Dagger factory for ReplyViewManager that hands out one shared factory instance. Each get()
 * builds a new manager through the no-argument constructor.
 */
package com.norrenia.serviceaccounts.manager;

import dagger.internal.Factory;

public final class ReplyViewManager_Factory implements Factory<ReplyViewManager> {
  private static final ReplyViewManager_Factory INSTANCE = new ReplyViewManager_Factory();

  @Override
  public ReplyViewManager get() {
    return new ReplyViewManager();
  }

  public static ReplyViewManager_Factory create() {
    return INSTANCE;
  }
}
