/*
 * Dagger factory for RootCommentAdapter; create() shares one stateless instance, and every get()
 * builds a new adapter.
 */
package com.norrenia.serviceaccounts.adapter;

import dagger.internal.Factory;

public final class RootCommentAdapter_Factory implements Factory<RootCommentAdapter> {
  private static final RootCommentAdapter_Factory INSTANCE = new RootCommentAdapter_Factory();

  @Override
  public RootCommentAdapter get() {
    return new RootCommentAdapter();
  }

  public static RootCommentAdapter_Factory create() {
    return INSTANCE;
  }
}
