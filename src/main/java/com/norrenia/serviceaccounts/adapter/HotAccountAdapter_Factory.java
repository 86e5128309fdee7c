/*
 * Dagger factory: create() hands out one shared factory, and each get() builds a new
 * HotAccountAdapter through its no-argument constructor.
 */
package com.norrenia.serviceaccounts.adapter;

import dagger.internal.Factory;

public final class HotAccountAdapter_Factory implements Factory<HotAccountAdapter> {
  private static final HotAccountAdapter_Factory INSTANCE = new HotAccountAdapter_Factory();

  @Override
  public HotAccountAdapter get() {
    return new HotAccountAdapter();
  }

  public static HotAccountAdapter_Factory create() {
    return INSTANCE;
  }
}
