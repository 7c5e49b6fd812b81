/*
 * Turns each page 15 degrees per page of offset. At -1, one page off to the left, it stands at -15
 * degrees; at 0 it is upright.
 */
package com.elleno.than.newsofbangla.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Rotates each page about its bottom centre as it turns, by up to 15 degrees.
 */
public class Rotation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight());
        page.setRotation(15f * position);
    }
}
