/*
 * Inflates activity_play_photo_video as its whole content when created; the tests expect its first
 * view to show the play_photo_video string.
 */
package com.vivo.newfeaturedemo.v;

import android.os.Bundle;

/**
 * Opened by DemoPhoto4Activity's button; shows its title.
 */
public class PlayPhotoVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_photo_video);
    }
}
