/*
 * Inflates activity_extreme_hifi as its whole content when created; the tests expect that layout's
 * first view to show the extreme_hifi string.
 */
package com.vivo.newfeaturedemo.v;

import android.os.Bundle;

/**
 * HiFi demo, opened from MoreSurpriseActivity; shows its title.
 */
public class ExtremeHiFiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extreme_hifi);
    }
}
