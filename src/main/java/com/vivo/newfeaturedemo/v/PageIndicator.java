/*
 * Declares the operations a page indicator must offer: setting the current and total level,
 * following scrolling through updateIndicator with a position and pixel offset, and View-style
 * width, position, visibility and vertical translation.
 */
package com.vivo.newfeaturedemo.v;

public interface PageIndicator {

    int getMeasuredWidth();

    void setLevel(int level);

    void setTotalLevel(int totalLevel);

    boolean setLevel(int totalLevel, int level);

    void setX(float x);

    void setVisibility(int visibility);

    boolean isIndicatorScrolling();

    void updateIndicator(int position, int offsetPixel);

    void setTranslationY(float translationY);

    float getTranslationY();
}
