/*
 * Adapts InstagramApiModule's provider method to the Factory interface. It resolves the
 * AccessTokenManager dependency through a Provider when get is called, not at construction.
 */
package com.norrorel.flampphotostest.di;

import com.norrorel.flampphotostest.web.AccessTokenManager;
import com.norrorel.flampphotostest.web.InstagramApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstagramApiModule_ProvideInstagramApiFactory
    implements Factory<InstagramApiService> {
  private final InstagramApiModule module;

  /**
   * Kept as a Provider so the token manager is obtained only when get runs. In DaggerAppComponent
   * this is a DoubleCheck provider that always returns the one shared instance.
   */
  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public InstagramApiModule_ProvideInstagramApiFactory(
      InstagramApiModule module, Provider<AccessTokenManager> accessTokenManagerProvider) {
    assert module != null;
    this.module = module;
    assert accessTokenManagerProvider != null;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  @Override
  public InstagramApiService get() {
    // Each call resolves the dependency and calls the module, creating a new service unless the
    // caller caches it. A null from the module raises NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideInstagramApi(accessTokenManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstagramApiService> create(
      InstagramApiModule module, Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new InstagramApiModule_ProvideInstagramApiFactory(module, accessTokenManagerProvider);
  }
}
