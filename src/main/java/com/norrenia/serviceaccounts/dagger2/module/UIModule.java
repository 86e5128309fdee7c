/*
 * Supplies a new, empty ArrayList of RxJava Disposables on every request, so each injected screen
 * keeps its own list.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Module
public class UIModule {

    @Provides
    public List<Disposable> provideDisposes() {
        return new ArrayList<>();
    }
}
