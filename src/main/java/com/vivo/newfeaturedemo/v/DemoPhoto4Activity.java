/*
 * Shows a two-page photo demo of fragments 6 and 7, and its button opens PlayPhotoVideoActivity in
 * this app with a fade transition. onCreate makes the window edge to edge with a black navigation
 * bar, inflates the layout and calls initViewPager, which fills mFragmentList and attaches
 * ViewPagerAdapter, which serves pages from that list by index. No camera intent is sent, so there
 * is no fallback path.
 */
package com.vivo.newfeaturedemo.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.newfeaturedemo.v.widget.AnimIndicator;
import com.vivo.newfeaturedemo.v.widget.BaseViewpager;
import com.vivo.newfeaturedemo.v.widget.DemoPhotoFragment;

import java.util.ArrayList;

public class DemoPhoto4Activity extends FragmentActivity {
    private static final String TAG = "DoublePhoto1Activity";

    public Context mActivity;
	public BaseViewpager mViewPager;
	public ViewPagerAdapter mAdapter;
	private AnimIndicator mBbkAnimIndicator;
	public DemoPhotoFragment mDemoPhotoFragment_6;
	public DemoPhotoFragment mDemoPhotoFragment_7;
	/**
	 * Page source for the adapter, where list index equals page position.
	 */
	public ArrayList<Fragment> mFragmentList;
	public ViewPager.OnPageChangeListener mPageChangeListener;
	/**
	 * Never reassigned here, so it only gives the indicator its starting page, 0.
	 */
	private int mFragmentIndex = 0;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        DemoAppLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mActivity = this;
        Window window = getWindow();
        // Lets layout extend past the system-bar limits for an edge-to-edge screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
		WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added above.
        window.setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_photo_4);
        mViewPager = findViewById(R.id.view_pager);
        initViewPager();

        findViewById(R.id.button_try).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DemoAppLog.d(TAG, "==onClick==openCamera=");
                Intent intent = new Intent();
                // An explicit class in this app is the target, so, unlike the camera intents in
                // the other demos, no catch block is needed for a missing handler.
                intent.setClass(mActivity, PlayPhotoVideoActivity.class);
                startActivity(intent);
                // Has to follow startActivity to replace the default opening transition with a
                // fade.
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
	}

    @Override
    protected void onResume() {
        DemoAppLog.d(TAG, "onResume");
        super.onResume();
    }

	private void initViewPager() {
		mFragmentList = new ArrayList<Fragment>(2);
		mDemoPhotoFragment_6 = DemoPhotoFragment.newInstance(6);
		mDemoPhotoFragment_7 = DemoPhotoFragment.newInstance(7);

		mFragmentList.add(mDemoPhotoFragment_6);
		mFragmentList.add(mDemoPhotoFragment_7);

		// Both fragments are in the list before this, so the pager sees a count of 2 as soon as
		// the adapter is set.
		mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);

		mBbkAnimIndicator = findViewById(R.id.indicator);
		// Indicator receives 2 pages, starting at index 0.
		mBbkAnimIndicator.setLevel(mFragmentList.size(), mFragmentIndex);
		mViewPager.setIndicator(mBbkAnimIndicator);
		// The callbacks only log, and page selection changes no field.
		mPageChangeListener = new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
				DemoAppLog.d(TAG, "===========onPageSelected=========");
			}

			public void onPageScrolled(int position, float offset, int offsetPixel) {
				DemoAppLog.d(TAG, "===========onPageScrolled=========");
			}

			public void onPageScrollStateChanged(int state) {
				DemoAppLog.d(TAG, "===========onPageScrollStateChanged=========");
			}
		};
		mViewPager.setOnPageChangeListener(mPageChangeListener);
	}

	@Override
	public void finish() {
    	super.finish();
		// Runs right after super.finish so the closing animation overrides the default exit.
		overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

	private class ViewPagerAdapter extends FragmentPagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int postion) {
			// Invoked only for positions 0 and 1 that have no fragment in the FragmentManager yet,
			// and the returned fragment is then kept and reused.
			return mFragmentList.get(postion);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}
	}
}
