/*
 * Runs the sign-in flow in a WebView. It loads an authorization page built from a client key read
 * from metadata and watches each page start for the redirect address. When the redirect arrives,
 * it parses the access token from that address and stores it in the shared AccessTokenManager. It
 * then opens GalleryActivity and finishes the current activity. configureComponents injects the
 * fields that configureViews and the WebView callbacks use, so it must run first.
 */
package com.norrorel.flampphotostest.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.norrorel.flampphotostest.R;
import com.norrorel.flampphotostest.activities.GalleryActivity;
import com.norrorel.flampphotostest.di.DIHelper;
import com.norrorel.flampphotostest.util.BetterOptional;
import com.norrorel.flampphotostest.util.MetaDataHelper;
import com.norrorel.flampphotostest.web.AccessTokenManager;
import com.norrorel.flampphotostest.web.InstagramApiService;

import javax.inject.Inject;

public class AuthFragment extends BaseFragment {

    @Inject
    InstagramApiService instagramApi;

    @Inject
    AccessTokenManager accessTokenManager;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progress_indicator)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth;
    }

    @Override
    protected void configureComponents(Bundle savedInstanceState) {
        DIHelper.getAppComponent(getActivity())
                .inject(this);
    }

    @Override
    protected void configureViews(View root, Bundle savedInstanceState) {
        // Created up front so the WebViewClient callback can sync cookies when the redirect
        // arrives.
        final CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView and the spinner swap visibility whenever any page finishes,
                // including the start page reloaded after a failed sign-in.
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Checked when a page starts rather than when it finishes, so the token is taken
                // as soon as navigation to the redirect address begins.
                if (isRedirected(url)) {
                    cookieSyncManager.sync();
                    processToken(url);
                }
            }
        });

        loadStartPage();
    }

    private void processToken(String url) {
        // When a token is parsed, it is stored in the shared manager before the screen is left.
        // When none is found, an error toast is shown and the authorization page is loaded again
        // so the user can retry.
        BetterOptional.of(accessTokenManager.parseAccessToken(url))
                .opt(accessToken -> {
                    accessTokenManager.setAccessToken(accessToken);
                    proceed();
                }, () -> {
                    Toast.makeText(getContext(), R.string.sign_in_error, Toast.LENGTH_SHORT).show();
                    loadStartPage();
                });
    }

    private boolean isRedirected(String url) {
        String redirectUrl = instagramApi.getRedirectUrl();
        // This is a prefix match, so the redirect address with extra parts appended, such as one
        // carrying the token, still counts as the redirect.
        return url.startsWith(redirectUrl);
    }

    private void loadStartPage() {
        // Without a client_key metadata value, no page is loaded and only a long toast reports the
        // problem.
        BetterOptional.of(MetaDataHelper.getString("client_key", getContext()))
                .opt(
                        s -> {
                            String url = instagramApi.getAuthUrl(s);
                            webView.loadUrl(url);
                        },
                        () -> {
                            Toast.makeText(getContext(), R.string.client_key_error, Toast.LENGTH_LONG).show();
                        });
    }

    private void proceed() {
        // Hides the WebView so the redirect page, still loading, is not shown while the gallery
        // starts.
        webView.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        startActivity(intent);
        // Finishing the hosting activity removes the sign-in screen from the back stack, so Back
        // from the gallery does not return to it.
        getActivity().finish();
    }
}
