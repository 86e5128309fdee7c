/*
 * Provides ShareManager to Dagger: create returns one shared factory, and its get builds a new
 * ShareManager on every call.
 */
package com.norrenia.serviceaccounts.manager;

import dagger.internal.Factory;

public final class ShareManager_Factory implements Factory<ShareManager>{

    private static final ShareManager_Factory INSTANCE = new ShareManager_Factory();

    @Override
    public ShareManager get() {
        return new ShareManager();
    }

    public static ShareManager_Factory create() {
        return INSTANCE;
    }

}
