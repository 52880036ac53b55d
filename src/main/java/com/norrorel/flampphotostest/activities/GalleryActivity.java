/*
 * Shows the gallery layout as an immersive full-screen screen. The action bar is hidden once at
 * creation, and the system bars are hidden again on every resume.
 */
package com.norrorel.flampphotostest.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.norrorel.flampphotostest.R;
import com.annimon.stream.Optional;

public class GalleryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, and in that case
        // hiding is skipped.
        Optional.ofNullable(getSupportActionBar())
                .ifPresent(ActionBar::hide);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume rather than once, so the bars are hidden again each time the
        // activity returns to the foreground.
        makeFullScreen();
    }

    private void makeFullScreen() {
        View decorView = getWindow().getDecorView();
        // The LAYOUT_ flags let content draw under the bars. IMMERSIVE_STICKY keeps the bars
        // hidden after the user swipes them in briefly.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
