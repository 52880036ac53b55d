/*
 * A FrameLayout that inflates a network status layout into itself and offers setters to show or
 * hide its error block, progress bar and custom error text, plus a hook for the retry button's
 * click. Every setter dereferences a bound child view, so the constructor must finish inflating
 * and binding before any of them is called.
 */
package com.norrorel.flampphotostest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrorel.flampphotostest.R;

public class NetworkErrorView extends FrameLayout {

    @BindView(R.id.networkTryAgain)
    Button tryAgain;
    @BindView(R.id.networkProgressBar)
    ProgressBar networkProgressBar;
    @BindView(R.id.networkCustomError)
    TextView customErrorTextView;
    @BindView(R.id.networkError)
    LinearLayout networkErrorLayout;

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.network_progress_layout, this);
        // Binding has to follow inflation because the required views are looked up among this
        // view's children, and binding first would fail on views that are not there yet.
        ButterKnife.bind(this, this);
    }

    public void setTryAgainAction(View.OnClickListener onClickListener) {
        tryAgain.setOnClickListener(onClickListener);
    }

    public void setNetworkErrorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden part takes no layout space.
        networkErrorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setProgressVisible(boolean visible) {
        networkProgressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Both overloads also make the custom error visible, so callers hide it with
     * setCustomErrorVisible(false).
     */
    public void setCustomError(int errorStringId) {
        customErrorTextView.setText(errorStringId);
        setCustomErrorVisible(true);
    }

    public void setCustomError(String errorString) {
        customErrorTextView.setText(errorString);
        setCustomErrorVisible(true);
    }

    public void setCustomErrorVisible(boolean visible) {
        customErrorTextView.setVisibility(visible ? VISIBLE : GONE);
    }

}
