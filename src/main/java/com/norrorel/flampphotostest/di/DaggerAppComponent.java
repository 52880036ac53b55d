/*
 * Implements AppComponent by wiring provider objects once, at construction. Modules come from the
 * Builder or are created with defaults. Factories are wrapped in DoubleCheck so that each provided
 * type is created at most once per component. Per-fragment member injectors draw from those shared
 * providers, and injecting a fragment only delegates to the matching injector. The token manager
 * provider must be built before the API provider, because the API factory receives it.
 */
package com.norrorel.flampphotostest.di;

import com.norrorel.flampphotostest.fragments.AuthFragment;
import com.norrorel.flampphotostest.fragments.AuthFragment_MembersInjector;
import com.norrorel.flampphotostest.fragments.GalleryFragment;
import com.norrorel.flampphotostest.fragments.GalleryFragment_MembersInjector;
import com.norrorel.flampphotostest.web.AccessTokenManager;
import com.norrorel.flampphotostest.web.InstagramApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  private Provider<InstagramApiService> provideInstagramApiProvider;

  private MembersInjector<AuthFragment> authFragmentMembersInjector;

  private MembersInjector<GalleryFragment> galleryFragmentMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for a Builder with no modules set, so build falls back to new default module
   * instances.
   */
  public static AppComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first AccessTokenManager it creates. The API service and AuthFragment
    // therefore receive the same object.
    this.provideAccessTokenManagerProvider =
        DoubleCheck.provider(
            AccessTokenModule_ProvideAccessTokenManagerFactory.create(builder.accessTokenModule));

    // Receives the already cached token provider, so the service is built with that shared
    // AccessTokenManager. This step relies on the assignment above running first.
    this.provideInstagramApiProvider =
        DoubleCheck.provider(
            InstagramApiModule_ProvideInstagramApiFactory.create(
                builder.instagramApiModule, provideAccessTokenManagerProvider));

    // Injectors hold providers rather than instances, so nothing is created until a fragment is
    // actually injected.
    this.authFragmentMembersInjector =
        AuthFragment_MembersInjector.create(
            provideInstagramApiProvider, provideAccessTokenManagerProvider);

    // The gallery fragment receives only the API service.
    this.galleryFragmentMembersInjector =
        GalleryFragment_MembersInjector.create(provideInstagramApiProvider);
  }

  @Override
  public void inject(AuthFragment authFragment) {
    authFragmentMembersInjector.injectMembers(authFragment);
  }

  @Override
  public void inject(GalleryFragment galleryFragment) {
    galleryFragmentMembersInjector.injectMembers(galleryFragment);
  }

  public static final class Builder {
    private AccessTokenModule accessTokenModule;

    private InstagramApiModule instagramApiModule;

    private Builder() {}

    /**
     * Creates any module not supplied explicitly, so initialize never sees a null module.
     */
    public AppComponent build() {
      if (accessTokenModule == null) {
        this.accessTokenModule = new AccessTokenModule();
      }
      if (instagramApiModule == null) {
        this.instagramApiModule = new InstagramApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder accessTokenModule(AccessTokenModule accessTokenModule) {
      // Rejects null at once, so a missing module is reported at the setter rather than later
      // during injection.
      this.accessTokenModule = Preconditions.checkNotNull(accessTokenModule);
      return this;
    }

    public Builder instagramApiModule(InstagramApiModule instagramApiModule) {
      this.instagramApiModule = Preconditions.checkNotNull(instagramApiModule);
      return this;
    }
  }
}
