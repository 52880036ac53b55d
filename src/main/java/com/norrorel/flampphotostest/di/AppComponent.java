/*
 * Declares the singleton-scoped component built from the token and API modules. Its two inject
 * methods fill the @Inject fields of the sign-in and gallery fragments.
 */
package com.norrorel.flampphotostest.di;

import com.norrorel.flampphotostest.fragments.AuthFragment;
import com.norrorel.flampphotostest.fragments.GalleryFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AccessTokenModule.class, InstagramApiModule.class})
public interface AppComponent {
    void inject(AuthFragment authFragment);
    void inject(GalleryFragment galleryFragment);
}
