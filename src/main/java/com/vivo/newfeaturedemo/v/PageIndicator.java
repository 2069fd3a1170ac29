package com.vivo.newfeaturedemo.v;

/**
 * Several methods share View signatures, so a View subclass satisfies them.
 */
public interface PageIndicator {

    int getMeasuredWidth();

    void setLevel(int p0);

    void setTotalLevel(int p0);

    boolean setLevel(int p0, int p1);

    void setX(float p0);

    void setVisibility(int p0);

    boolean isIndicatorScrolling();

    void updateIndicator(int p0, int p1);

    void setTranslationY(float p0);

    float getTranslationY();
}
