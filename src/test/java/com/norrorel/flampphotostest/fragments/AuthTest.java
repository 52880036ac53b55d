/*
 * Checks the sign-in screen against the local server that Host.startStandIn starts once per JVM:
 * the URL loaded first, what happens when the WebView is redirected with or without an access
 * token, and the error when the manifest lacks a client key. Each test builds a fresh AuthActivity
 * through create, start and resume and reads the fragment's accessTokenManager directly.
 */
package com.norrorel.flampphotostest.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norrorel.flampphotostest.Host;
import com.norrorel.flampphotostest.R;
import com.norrorel.flampphotostest.activities.AuthActivity;
import com.norrorel.flampphotostest.activities.GalleryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @BeforeClass
    public static void startStandIn() throws IOException {
        Host.startStandIn();
    }

    private static AuthActivity open() {
        return Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    private static AuthFragment fragment(AuthActivity activity) {
        // The fragment is looked up by the id it has in the activity's layout.
        return (AuthFragment) activity.getSupportFragmentManager().findFragmentById(R.id.auth_fragment);
    }

    @Test
    public void startLoadsSignInPageWithManifestClientKey() {
        WebView webView = open().findViewById(R.id.webView);

        // The exact URL ties the base URL property set by Host.startStandIn to the manifest client
        // key flamp-photos-test, the fixed redirect URI, response_type and scope; changing any
        // parameter or their order breaks this match.
        assertEquals(System.getProperty("instagram.base_url")
                        + "oauth/authorize/?client_id=flamp-photos-test&redirect_uri=https://www.google.ru/"
                        + "&response_type=token&scope=public_content",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void redirectWithTokenStoresItAndOpensGallery() throws IOException {
        AuthActivity activity = open();

        String location = Host.followRedirect(activity.findViewById(R.id.webView));

        // The stored token must equal the text after #access_token= in the Location the server
        // sent; the server builds it from the client id, a dot and a random UUID without dashes.
        assertEquals(location.split("#access_token=")[1],
                fragment(activity).accessTokenManager.getAccessToken().get());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redirectWithoutTokenShowsErrorAndLoadsStartPageAgain() {
        AuthActivity activity = open();
        WebView webView = activity.findViewById(R.id.webView);
        String startPage = shadowOf(webView).getLastLoadedUrl();
        // loadUrl only records the URL in the shadow, so the later check that the last loaded URL
        // equals startPage proves the app loaded the start page again after this error URL.
        webView.loadUrl("https://www.google.ru/?error=access_denied");

        // Calling the client directly feeds the error redirect to the fragment the way a browser
        // would.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://www.google.ru/?error=access_denied", null);

        assertEquals(activity.getString(R.string.sign_in_error), ShadowToast.getTextOfLatestToast());
        assertEquals(startPage, shadowOf(webView).getLastLoadedUrl());
        assertFalse(fragment(activity).accessTokenManager.getAccessToken().isPresent());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingClientKeyShowsError() {
        // Removing client_key from the package's meta-data before the activity is built leaves the
        // app with no key to read.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.remove("client_key");

        AuthActivity activity = open();

        assertEquals(activity.getString(R.string.client_key_error), ShadowToast.getTextOfLatestToast());
        // A null last loaded URL shows the WebView was never asked to load anything.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
