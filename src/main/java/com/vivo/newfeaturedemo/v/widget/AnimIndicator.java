/*
 * Draws a row of dots for a pager, with the number of dots in mTotalLevel and the highlighted dot
 * in mLevel. Every setter funnels through setLevel(int, int), which redraws only when one of the
 * two values actually changed. A BaseViewpager calls setLevel on page selection and
 * updateIndicator on every scroll step. onDraw centres the row both horizontally and vertically.
 */
package com.vivo.newfeaturedemo.v.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.newfeaturedemo.v.PageIndicator;

/**
 * Page indicator: one dot per page, the current page's dot white and the others grey.
 */
public class AnimIndicator extends View implements PageIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTotalLevel;
    private int mLevel;
    private boolean mScrolling;

    public AnimIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        setLevel(mTotalLevel, level);
    }

    public void setTotalLevel(int totalLevel) {
        setLevel(totalLevel, mLevel);
    }

    /**
     * Returns whether the page count or the current page changed.
     */
    public boolean setLevel(int totalLevel, int level) {
        if (totalLevel == mTotalLevel && level == mLevel) {
            return false;
        }
        mTotalLevel = totalLevel;
        mLevel = level;
        invalidate();
        return true;
    }

    public boolean isIndicatorScrolling() {
        return mScrolling;
    }

    /**
     * Follows the pager's scroll: while a page is part-way off screen the indicator is scrolling;
     * once the pager rests, the page it rests on becomes the current one.
     */
    public void updateIndicator(int position, int offsetPixel) {
        mScrolling = offsetPixel != 0;
        if (!mScrolling) {
            setLevel(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Dots sit four radii apart and the row is centred: for height 20 the radius is 5 and the
        // step 20, so 3 pages on width 100 start at (100 - 40) / 2 = 30, giving centres 30, 50 and
        // 70; with zero pages the loop draws nothing.
        float x = (getWidth() - step * (mTotalLevel - 1)) / 2;
        for (int i = 0; i < mTotalLevel; i++) {
            mPaint.setColor(i == mLevel ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, mPaint);
        }
    }
}
