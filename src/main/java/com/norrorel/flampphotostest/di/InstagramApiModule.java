/*
 * Provides one InstagramApiService per component. It is built with the component's shared
 * AccessTokenManager, the same instance into which AuthFragment stores the parsed token.
 */
package com.norrorel.flampphotostest.di;

import com.norrorel.flampphotostest.web.AccessTokenManager;
import com.norrorel.flampphotostest.web.InstagramApiService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class InstagramApiModule {

    @Provides
    @Singleton
    public InstagramApiService provideInstagramApi(AccessTokenManager accessTokenManager) {
        return new InstagramApiService(accessTokenManager);
    }
}
