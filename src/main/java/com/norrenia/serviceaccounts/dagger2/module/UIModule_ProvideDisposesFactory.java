/*
 * Implements Factory<List<Disposable>> by calling UIModule.provideDisposes on each get. Since that
 * method builds a new ArrayList and nothing is cached, each call returns a separate empty list.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class UIModule_ProvideDisposesFactory implements Factory<List<Disposable>> {
  private final UIModule module;

  public UIModule_ProvideDisposesFactory(UIModule module) {
    this.module = module;
  }

  @Override
  public List<Disposable> get() {
    // The null check makes a null list throw NullPointerException instead of reaching the injected
    // field.
    return Preconditions.checkNotNull(
        module.provideDisposes(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UIModule_ProvideDisposesFactory create(UIModule module) {
    return new UIModule_ProvideDisposesFactory(module);
  }

  /**
   * Same call and check with a caller-supplied module instance.
   */
  public static List<Disposable> proxyProvideDisposes(UIModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDisposes(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
