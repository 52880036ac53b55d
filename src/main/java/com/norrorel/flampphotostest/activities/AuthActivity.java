/*
 * Gives BaseActivity the sign-in layout id and adds no behaviour of its own.
 */
package com.norrorel.flampphotostest.activities;

import com.norrorel.flampphotostest.R;

public class AuthActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }
}
