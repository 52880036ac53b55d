/*
 * Fills AuthFragment's two @Inject fields from providers handed in by the component. injectMembers
 * sets both fields, and the static helpers each set one field from a given provider.
 */
package com.norrorel.flampphotostest.fragments;

import com.norrorel.flampphotostest.web.AccessTokenManager;
import com.norrorel.flampphotostest.web.InstagramApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<InstagramApiService> instagramApiProvider;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public AuthFragment_MembersInjector(
      Provider<InstagramApiService> instagramApiProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    assert instagramApiProvider != null;
    this.instagramApiProvider = instagramApiProvider;
    assert accessTokenManagerProvider != null;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<InstagramApiService> instagramApiProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new AuthFragment_MembersInjector(instagramApiProvider, accessTokenManagerProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both values are read from the providers at injection time. With the component's DoubleCheck
    // providers, repeated injection hands back the same shared objects.
    instance.instagramApi = instagramApiProvider.get();
    instance.accessTokenManager = accessTokenManagerProvider.get();
  }

  /**
   * Sets only one field and does no null check on the fragment, so a null instance fails with a
   * plain NullPointerException on the assignment.
   */
  public static void injectInstagramApi(
      AuthFragment instance, Provider<InstagramApiService> instagramApiProvider) {
    instance.instagramApi = instagramApiProvider.get();
  }

  /**
   * Same pattern as injectInstagramApi, for the token manager field alone.
   */
  public static void injectAccessTokenManager(
      AuthFragment instance, Provider<AccessTokenManager> accessTokenManagerProvider) {
    instance.accessTokenManager = accessTokenManagerProvider.get();
  }
}
