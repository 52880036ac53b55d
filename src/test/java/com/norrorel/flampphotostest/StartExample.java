/*
 * Runs the app once under Robolectric and prints what each screen shows. It starts the launcher
 * activity, plays the browser's redirect after sign-in, then opens whatever activity the sign-in
 * screen started, waits until its loading ends and prints the gallery. If the network error is
 * showing, it presses Try again once and prints again. Host.startStandIn is not called here, so
 * the base URL must already point at a running server.
 */
package com.norrorel.flampphotostest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, run by name and not part of the test run: the app under Robolectric against a running
 * stand-in. It plays only the host's part and prints what each screen shows; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * Number of toasts already printed, so printToast reports only a toast shown since its last
     * call.
     */
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity from the manifest, so the run starts where
        // the app itself starts rather than at a fixed class.
        Activity auth = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        WebView webView = auth.findViewById(R.id.webView);
        System.out.println("Sign-in page: " + shadowOf(webView).getLastLoadedUrl());
        // followRedirect reports the page finished and then the redirect target as started, which
        // is the point where the sign-in screen handles the token.
        System.out.println("Redirected to: " + Host.followRedirect(webView));
        printToast();

        // Null when the sign-in screen started no activity after the redirect.
        Intent next = shadowOf(auth).getNextStartedActivity();
        if (next == null) {
            System.out.println("The app opened no other screen.");
            return;
        }
        Activity gallery = open(next);
        Host.settle(gallery);
        printGallery(gallery);
        // Only one retry is made; a second failure is printed and the run ends.
        if (gallery.findViewById(R.id.networkError).getVisibility() == View.VISIBLE) {
            System.out.println("Pressing Try again");
            gallery.findViewById(R.id.networkTryAgain).performClick();
            Host.settle(gallery);
            printGallery(gallery);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // buildActivity needs the Class, so it is loaded from the intent's component name; setup
        // then drives the activity through create, start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void printToast() {
        // shownToastCount only grows, so a count above toastsSeen means a new toast; if several
        // appeared since the last check, only the latest is printed.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void printGallery(Activity gallery) {
        printToast();
        for (String url : Host.slideUrls(gallery.findViewById(R.id.slider))) {
            System.out.println("Slide: " + url);
        }
        System.out.println("Progress visible: " + visible(gallery, R.id.networkProgressBar));
        System.out.println("Network error visible: " + visible(gallery, R.id.networkError));
        // The text is printed whether or not the view is visible.
        System.out.println("Custom error visible: " + visible(gallery, R.id.networkCustomError)
                + " (" + ((android.widget.TextView) gallery.findViewById(R.id.networkCustomError)).getText() + ")");
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
