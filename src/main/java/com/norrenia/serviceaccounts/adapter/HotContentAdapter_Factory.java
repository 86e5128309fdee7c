/*
 * Dagger factory: create() hands out one shared factory, and each get() builds a new
 * HotContentAdapter through its no-argument constructor.
 */
package com.norrenia.serviceaccounts.adapter;

import dagger.internal.Factory;

public final class HotContentAdapter_Factory implements Factory<HotContentAdapter> {
  private static final HotContentAdapter_Factory INSTANCE = new HotContentAdapter_Factory();

  @Override
  public HotContentAdapter get() {
    return new HotContentAdapter();
  }

  public static HotContentAdapter_Factory create() {
    return INSTANCE;
  }
}
