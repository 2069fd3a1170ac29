/*
 * Shows a four-page photo demo of fragments 7 to 10, where the camera the button asks for depends
 * on the page being shown. onCreate sets up an edge-to-edge window with a black navigation bar,
 * inflates the layout and calls initViewPager. The page-change listener writes the selected
 * position into mFragmentIndex, and the button listener reads it to pick the front or back camera.
 * If the custom secure camera action cannot be started, a standard MediaStore still-image intent
 * for the front camera is sent instead.
 */
package com.vivo.newfeaturedemo.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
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

public class DemoPhoto3Activity extends FragmentActivity {
    private static final String TAG = "DoublePhoto1Activity";

    public Context mActivity;
	public BaseViewpager mViewPager;
	public ViewPagerAdapter mAdapter;
	private AnimIndicator mBbkAnimIndicator;
	public DemoPhotoFragment mDemoPhotoFragment_7;
	public DemoPhotoFragment mDemoPhotoFragment_8;
	public DemoPhotoFragment mDemoPhotoFragment_9;
	public DemoPhotoFragment mDemoPhotoFragment_10;
	public ArrayList<Fragment> mFragmentList;
	public ViewPager.OnPageChangeListener mPageChangeListener;
	/**
	 * Shared between the page listener, which writes it, and the button listener, which reads it:
	 * 0 picks the front camera and any other page picks the back.
	 */
	private int mFragmentIndex = 0;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        DemoAppLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mActivity = this;
        Window window = getWindow();
        // Lets the window extend past the system-bar limits so the pages can fill the screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
		WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_photo_3);
        mViewPager = findViewById(R.id.view_pager);
        initViewPager();

        findViewById(R.id.button_try).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// ActivityNotFoundException from startActivity, raised when nothing handles the
            	// custom action, falls through to the catch block below.
            	try {
	                DemoAppLog.d(TAG, "==onClick==openCamera=");
					Intent intent = new Intent();
					intent.setAction("android.media.action.VIVO_STILL_IMAGE_CAMERA_SECURE");
					// Example: on the first page the index is 0, so "front" is sent; after a swipe
					// to the third page, onPageSelected stores 2 and "back" is sent.
					if (mFragmentIndex == 0) {
						intent.putExtra("NFD_cameraId", "front");
					} else {
						intent.putExtra("NFD_cameraId", "back");
					}
					intent.putExtra("new_function_demonstrate", true);
					intent.putExtra("NFD_cameraModule", "beautyModule");
					// Together with the module extra, this asks for the "singleBlur" setting
					// option; the fallback intent sends neither.
					intent.putExtra("NFD_cameraSettingOption", "singleBlur");
					// CLEAR_TASK depends on NEW_TASK; the pair starts the camera in a cleared
					// task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
									Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} catch (Exception e) {
	                DemoAppLog.d(TAG, "==onClick==openCamera=");
					Intent intent = new Intent();
					intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
					// The fallback sends "front" whatever page is showing, because it does not
					// read mFragmentIndex.
					intent.putExtra("cameraId", "front");
					intent.putExtra("new_function_demonstrate", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
            }
        });
	}

    @Override
    protected void onResume() {
        DemoAppLog.d(TAG, "onResume");
        super.onResume();
    }

	/**
	 * List order is page order.
	 */
	private void initViewPager() {
		mFragmentList = new ArrayList<Fragment>(4);
		mDemoPhotoFragment_7 = DemoPhotoFragment.newInstance(7);
		mDemoPhotoFragment_8 = DemoPhotoFragment.newInstance(8);
		mDemoPhotoFragment_9 = DemoPhotoFragment.newInstance(9);
		mDemoPhotoFragment_10 = DemoPhotoFragment.newInstance(10);

		mFragmentList.add(mDemoPhotoFragment_7);
		mFragmentList.add(mDemoPhotoFragment_8);
		mFragmentList.add(mDemoPhotoFragment_9);
		mFragmentList.add(mDemoPhotoFragment_10);

		// Attached after the list holds all four fragments, so getCount is 4 from the start.
		mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);

		mBbkAnimIndicator = findViewById(R.id.indicator);
		// mFragmentIndex is still 0 here because no page has been selected yet, so the indicator
		// starts on the first of 4 pages.
		mBbkAnimIndicator.setLevel(mFragmentList.size(), mFragmentIndex);
		mViewPager.setIndicator(mBbkAnimIndicator);
		mPageChangeListener = new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
				DemoAppLog.d(TAG, "===========onPageSelected=========");
				// Keeps the index in step with the visible page, so that a later tap picks the
				// camera for that page.
				mFragmentIndex = position;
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
		// Placed right after super.finish so the closing animation replaces the default one.
		overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

	private class ViewPagerAdapter extends FragmentPagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int postion) {
			// Called by FragmentPagerAdapter only for positions 0 to 3 that have no fragment in
			// the FragmentManager yet.
			return mFragmentList.get(postion);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}
	}
}
