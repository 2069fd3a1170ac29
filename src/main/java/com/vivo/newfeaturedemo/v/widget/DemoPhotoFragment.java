/*
 * Shows one numbered photo as a pager page. newInstance stores the number in the fragment's
 * arguments, which are kept when the fragment is recreated. onCreateView inflates
 * fragment_demo_photo as an ImageView and loads the drawable named photo_ plus that number, looked
 * up by name at run time.
 */
package com.vivo.newfeaturedemo.v.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.newfeaturedemo.v.R;

/**
 * One page of an intro pager: shows the photo whose number it was created with.
 */
public class DemoPhotoFragment extends Fragment {
    private static final String ARG_PHOTO = "photo";

    public static DemoPhotoFragment newInstance(int photo) {
        DemoPhotoFragment fragment = new DemoPhotoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PHOTO, photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be an ImageView or the cast fails; a number with no matching
        // drawable makes getIdentifier return 0.
        ImageView view = (ImageView) inflater.inflate(R.layout.fragment_demo_photo, container, false);
        // The photos are drawable/photo_1 ... photo_10.
        view.setImageResource(getResources().getIdentifier("photo_" + getArguments().getInt(ARG_PHOTO),
                "drawable", view.getContext().getPackageName()));
        return view;
    }
}
