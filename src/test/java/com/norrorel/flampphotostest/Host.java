package com.norrorel.flampphotostest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, shared by the tests and the start example: the stand-in server, the browser
 * behind the WebView, and the main looper.
 */
public final class Host {
    private static final String BASE_URL = "instagram.base_url";
    private static final String MEDIA = "standin.media";

    /**
     * Starts stubs/InstagramStandIn.java once per JVM, on a free loopback port with a new media
     * folder, points the app's base URL at it and returns the media folder.
     */
    public static synchronized File startStandIn() throws IOException {
        if (System.getProperty(BASE_URL) == null) {
            File media = Files.createTempDirectory("media").toFile();
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/InstagramStandIn.java", String.valueOf(port), media.getPath())
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // The stand-in prints one line once it listens.
            new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            System.setProperty(MEDIA, media.getPath());
            System.setProperty(BASE_URL, "http://127.0.0.1:" + port + "/");
        }
        return new File(System.getProperty(MEDIA));
    }

    /**
     * Plays the browser: reports the page that the WebView loaded as finished, GETs it without
     * following redirects and hands the Location it answers to the WebView's client.
     */
    public static String followRedirect(WebView webView) throws IOException {
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, location, null);
        return location;
    }

    /** Runs the io work and the main looper until the screen's loading ends, or for ten seconds at most. */
    public static void settle(Activity screen) throws InterruptedException {
        View progress = screen.findViewById(R.id.networkProgressBar);
        for (int i = 0; i < 500 && progress.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image URL of each slide. */
    public static List<String> slideUrls(SliderLayout slider) {
        ViewPagerEx pager = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        SliderAdapter adapter = ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            urls.add(adapter.getSliderView(i).getUrl());
        }
        return urls;
    }
}
