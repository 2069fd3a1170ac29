/*
 * Inflates activity_smart_galley as its whole content when created; the tests expect that layout's
 * first view to show the smart_galley string.
 */
package com.vivo.newfeaturedemo.v;

import android.os.Bundle;

/**
 * Smart gallery demo, opened from MoreSurpriseActivity; shows its title.
 */
public class SmartGalleyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_galley);
    }
}
