/*
 * Adapts AccessTokenModule's provider method to the Factory interface. Each get call asks the
 * module for a new AccessTokenManager and rejects a null result.
 */
package com.norrorel.flampphotostest.di;

import com.norrorel.flampphotostest.web.AccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessTokenModule_ProvideAccessTokenManagerFactory
    implements Factory<AccessTokenManager> {
  private final AccessTokenModule module;

  public AccessTokenModule_ProvideAccessTokenManagerFactory(AccessTokenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AccessTokenManager get() {
    // No caching happens here, and get calls the module every time. DaggerAppComponent wraps this
    // factory in DoubleCheck so that only one instance is kept.
    return Preconditions.checkNotNull(
        module.provideAccessTokenManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccessTokenManager> create(AccessTokenModule module) {
    return new AccessTokenModule_ProvideAccessTokenManagerFactory(module);
  }
}
