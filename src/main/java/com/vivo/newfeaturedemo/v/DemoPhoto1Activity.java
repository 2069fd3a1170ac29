/*
 * Shows a three-page swipeable photo demo with a button that opens the front camera. onCreate sets
 * up an edge-to-edge window with a black navigation bar and inflates the layout. initViewPager
 * then builds the pages, which ViewPagerAdapter serves to the pager by index from mFragmentList.
 * The button first tries a custom secure still-image camera action, and if starting that throws,
 * it falls back to the standard MediaStore still-image action. finish plays a closing transition
 * animation.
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

public class DemoPhoto1Activity extends FragmentActivity {
    private static final String TAG = "DoublePhoto1Activity";

    public Context mActivity;
	public BaseViewpager mViewPager;
	public ViewPagerAdapter mAdapter;
	private AnimIndicator mBbkAnimIndicator;
	public DemoPhotoFragment mDemoPhotoFragment_1;
	public DemoPhotoFragment mDemoPhotoFragment_2;
	public DemoPhotoFragment mDemoPhotoFragment_3;
	/**
	 * Backs ViewPagerAdapter: the list size is the page count and its index order is the page
	 * order.
	 */
	public ArrayList<Fragment> mFragmentList;
	public ViewPager.OnPageChangeListener mPageChangeListener;
	/**
	 * Starting page passed to the indicator; nothing in this class assigns it again, so it stays
	 * 0.
	 */
	private int mFragmentIndex = 0;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        DemoAppLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mActivity = this;
        Window window = getWindow();
		// Lets the window lay out past the system-bar limits, so content can run edge to edge.
		window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Drawing the system-bar backgrounds is what lets the setNavigationBarColor call below
		// take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_photo_1);
        // Must run after setContentView, and before initViewPager, which dereferences mViewPager.
        mViewPager = findViewById(R.id.view_pager);
        initViewPager();

        findViewById(R.id.button_try).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// startActivity throws ActivityNotFoundException when no activity handles the
            	// custom action, which sends control to the standard-camera fallback in the catch
            	// block.
            	try {
	                DemoAppLog.d(TAG, "==onClick==openCamera=");
					Intent intent = new Intent();
					intent.setAction("android.media.action.VIVO_STILL_IMAGE_CAMERA_SECURE");
					intent.putExtra("NFD_cameraId", "front");
					intent.putExtra("new_function_demonstrate", true);
					// CLEAR_TASK only works together with NEW_TASK; the pair starts the camera in
					// a task that is cleared of any earlier activities.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
									Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} catch (Exception e) {
	                DemoAppLog.d(TAG, "==onClick==openCamera=");
					Intent intent = new Intent();
					// The fallback uses the platform action and the plain "cameraId" key instead
					// of "NFD_cameraId"; an exception thrown here is not caught.
					intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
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

	private void initViewPager() {
		mFragmentList = new ArrayList<Fragment>(3);
		mDemoPhotoFragment_1 = DemoPhotoFragment.newInstance(1);
		mDemoPhotoFragment_2 = DemoPhotoFragment.newInstance(2);
		mDemoPhotoFragment_3 = DemoPhotoFragment.newInstance(3);

		mFragmentList.add(mDemoPhotoFragment_1);
		mFragmentList.add(mDemoPhotoFragment_2);
		mFragmentList.add(mDemoPhotoFragment_3);

		// The list is filled before the adapter is attached because the pager may query getCount
		// and getItem as soon as setAdapter runs.
		mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);

		mBbkAnimIndicator = findViewById(R.id.indicator);
		// Passes the page count, 3 here, and the starting index 0.
		mBbkAnimIndicator.setLevel(mFragmentList.size(), mFragmentIndex);
		mViewPager.setIndicator(mBbkAnimIndicator);
		// Each callback only logs, so page changes update no state in this activity.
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
		// Called right after super.finish so the given closing animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

	private class ViewPagerAdapter extends FragmentPagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int postion) {
			// FragmentPagerAdapter calls this only when no fragment exists yet for a position from
			// 0 to getCount()-1, and after that it keeps the returned fragment in the
			// FragmentManager.
			return mFragmentList.get(postion);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}
	}
}
