/*
 * Ties a PageIndicator to the pager's page-change events. setIndicator registers one listener that
 * reports each newly selected page through setLevel and passes every scroll step's page and pixel
 * offset to updateIndicator. Each call adds a further listener, so calling it twice drives the
 * indicator twice.
 */
package com.vivo.newfeaturedemo.v.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.vivo.newfeaturedemo.v.PageIndicator;

/**
 * ViewPager whose page indicator follows the pages.
 */
public class BaseViewpager extends ViewPager {

    public BaseViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Added as a listener of its own, so a later setOnPageChangeListener does not replace it.
     */
    public void setIndicator(final PageIndicator indicator) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setLevel(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixel) {
                // The pixel offset is 0 once the pager rests on position, which is when
                // updateIndicator makes that page current.
                indicator.updateIndicator(position, offsetPixel);
            }
        });
    }
}
