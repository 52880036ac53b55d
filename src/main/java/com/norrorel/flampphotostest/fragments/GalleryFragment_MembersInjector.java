/*
 * Sets GalleryFragment's instagramApi field from a Provider, calling get() once for each
 * injection. The fragment's own configureComponents triggers this through the app component.
 */
package com.norrorel.flampphotostest.fragments;

import com.norrorel.flampphotostest.web.InstagramApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<InstagramApiService> instagramApiProvider;

  public GalleryFragment_MembersInjector(Provider<InstagramApiService> instagramApiProvider) {  
    // This check runs only when assertions are enabled.
    assert instagramApiProvider != null;
    this.instagramApiProvider = instagramApiProvider;
  }

  public static MembersInjector<GalleryFragment> create(Provider<InstagramApiService> instagramApiProvider) {  
      return new GalleryFragment_MembersInjector(instagramApiProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class must stay in the fragment's package.
    instance.instagramApi = instagramApiProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the instance for null.
   */
  public static void injectInstagramApi(GalleryFragment instance, Provider<InstagramApiService> instagramApiProvider) {
    instance.instagramApi = instagramApiProvider.get();
  }
}
