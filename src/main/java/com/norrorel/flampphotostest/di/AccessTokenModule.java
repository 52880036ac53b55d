/*
 * Supplies one AccessTokenManager per component, so every class injected from it shares the same
 * stored token.
 */
package com.norrorel.flampphotostest.di;

import com.norrorel.flampphotostest.web.AccessTokenManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class AccessTokenModule {

    @Provides
    @Singleton
    public AccessTokenManager provideAccessTokenManager() {
        return new AccessTokenManager();
    }
}
