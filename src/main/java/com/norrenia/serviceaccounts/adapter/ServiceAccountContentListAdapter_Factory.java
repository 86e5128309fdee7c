/*
 * Dagger factory for ServiceAccountContentListAdapter; create() hands out one shared instance, and
 * each get() returns a fresh adapter.
 */
package com.norrenia.serviceaccounts.adapter;

import dagger.internal.Factory;

public final class ServiceAccountContentListAdapter_Factory implements Factory<ServiceAccountContentListAdapter> {
  private static final ServiceAccountContentListAdapter_Factory INSTANCE = new ServiceAccountContentListAdapter_Factory();

  @Override
  public ServiceAccountContentListAdapter get() {
    return new ServiceAccountContentListAdapter();
  }

  public static ServiceAccountContentListAdapter_Factory create() {
    return INSTANCE;
  }
}
