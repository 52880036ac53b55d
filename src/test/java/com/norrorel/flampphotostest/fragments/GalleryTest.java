/*
 * Checks the gallery screen against files placed in the server's media folder under the tag folder
 * flamp, which the server lists newest first by modification time. Each test empties that folder,
 * adds files with chosen timestamps, reaches the gallery by signing in through AuthActivity or by
 * building GalleryActivity with a given intent, and waits with Host.settle until loading ends. The
 * cases cover images mixed with a video, an empty tag, a token the server never issued followed by
 * a retry, and no sign-in at all.
 */
package com.norrorel.flampphotostest.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.norrorel.flampphotostest.Host;
import com.norrorel.flampphotostest.R;
import com.norrorel.flampphotostest.activities.AuthActivity;
import com.norrorel.flampphotostest.activities.GalleryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * The server answers media/recent for tag flamp by listing this folder.
     */
    private static File flamp;

    @BeforeClass
    public static void startStandIn() throws IOException {
        flamp = new File(Host.startStandIn(), "flamp");
    }

    @Before
    public void emptyTag() {
        // mkdirs creates the folder on first use, which also keeps listFiles from returning null;
        // deleting its files keeps media from an earlier test out of the list.
        flamp.mkdirs();
        for (File file : flamp.listFiles()) {
            file.delete();
        }
    }

    private static void addMedia(String name, long modified) throws IOException {
        File file = new File(flamp, name);
        // The file holds its own name as bytes; only its name and modification time matter to the
        // listing.
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
    }

    private static GalleryActivity open(Intent intent) throws InterruptedException {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // settle gives up after about ten seconds, so a load that never ends shows up as failing
        // asserts rather than a hung test.
        Host.settle(gallery);
        return gallery;
    }

    /** Signs in through AuthActivity, as the app does, and opens the gallery that it starts. */
    private static GalleryActivity signInAndOpenGallery() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Host.followRedirect(auth.findViewById(R.id.webView));
        // The gallery is opened with exactly the intent the sign-in screen started.
        return open(shadowOf(auth).getNextStartedActivity());
    }

    private static int visibility(GalleryActivity gallery, int id) {
        return gallery.findViewById(id).getVisibility();
    }

    @Test
    public void showsOneSlidePerImageNewestFirstAndCountToast() throws Exception {
        addMedia("old.jpg", 1_000_000L);
        // The server types .mp4 files as video, so of three files only two slides are expected,
        // and the count is 2.
        addMedia("clip.mp4", 2_000_000L);
        addMedia("new.png", 3_000_000L);

        GalleryActivity gallery = signInAndOpenGallery();

        String media = System.getProperty("instagram.base_url") + "media/flamp/";
        assertEquals(Arrays.asList(media + "new.png", media + "old.jpg"),
                Host.slideUrls(gallery.findViewById(R.id.slider)));
        assertEquals("2 images loaded for #flamp", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(gallery, R.id.slider));
        assertFalse(gallery.getSupportActionBar().isShowing());
    }

    @Test
    public void emptyTagShowsImagesEmptyText() throws Exception {
        // No files are added, so the server returns an empty data list.
        GalleryActivity gallery = signInAndOpenGallery();

        assertEquals(View.VISIBLE, visibility(gallery, R.id.networkCustomError));
        assertEquals("No images for #flamp",
                ((TextView) gallery.findViewById(R.id.networkCustomError)).getText().toString());
        assertEquals(View.INVISIBLE, visibility(gallery, R.id.slider));
        assertEquals(View.GONE, visibility(gallery, R.id.networkError));
    }

    @Test
    public void refusedTokenShowsNetworkErrorAndTryAgainLoadsAnew() throws Exception {
        addMedia("only.jpg", 1_000_000L);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        AuthFragment authFragment = (AuthFragment) auth.getSupportFragmentManager().findFragmentById(R.id.auth_fragment);
        // The server never issued this token, so the media request gets a 400 error body instead
        // of data.
        authFragment.accessTokenManager.setAccessToken("never-issued");

        // The intent is built by hand so the gallery starts with the bad stored token rather than
        // one from a sign-in.
        GalleryActivity gallery = open(new Intent(auth, GalleryActivity.class));

        assertEquals(View.VISIBLE, visibility(gallery, R.id.networkError));
        assertEquals(View.INVISIBLE, visibility(gallery, R.id.slider));

        // Signing in stores a token that the service issued; the retry then succeeds.
        Host.followRedirect(auth.findViewById(R.id.webView));
        // The retry passing shows that Try again uses the token stored now, not the one present
        // when the screen opened.
        gallery.findViewById(R.id.networkTryAgain).performClick();
        Host.settle(gallery);

        assertEquals(View.GONE, visibility(gallery, R.id.networkError));
        assertEquals(1, Host.slideUrls(gallery.findViewById(R.id.slider)).size());
    }

    @Test
    public void noTokenShowsNetworkError() throws Exception {
        // Without signing in first, the screen must show the network error, not the empty-tag
        // text.
        GalleryActivity gallery = open(null);

        assertEquals(View.VISIBLE, visibility(gallery, R.id.networkError));
        assertEquals(View.GONE, visibility(gallery, R.id.networkCustomError));
    }
}
