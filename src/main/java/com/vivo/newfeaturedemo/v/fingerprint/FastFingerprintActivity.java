/*
 * Inflates activity_fast_fingerprint when created, and its first view shows the fast_fingerprint
 * string; as it lives in the fingerprint subpackage, it imports BaseActivity and R from the parent
 * package.
 */
package com.vivo.newfeaturedemo.v.fingerprint;

import android.os.Bundle;

import com.vivo.newfeaturedemo.v.BaseActivity;
import com.vivo.newfeaturedemo.v.R;

/**
 * Fast fingerprint demo, opened from MoreSurpriseActivity; shows its title.
 */
public class FastFingerprintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_fingerprint);
    }
}
