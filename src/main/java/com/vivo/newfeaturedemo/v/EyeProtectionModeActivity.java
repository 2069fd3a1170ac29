/*
 * Inflates activity_eye_protection_mode as its whole content when created; the tests expect its
 * first view to show the eye_protection_mode string.
 */
package com.vivo.newfeaturedemo.v;

import android.os.Bundle;

/**
 * Eye protection mode demo, opened from MoreSurpriseActivity; shows its title.
 */
public class EyeProtectionModeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_protection_mode);
    }
}
