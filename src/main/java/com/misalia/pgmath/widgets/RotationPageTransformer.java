/*
 * Applies a paging effect to each ViewPager page from its offset to the center page. A page
 * shrinks horizontally around the edge facing the center, fades, and loses elevation as the offset
 * grows. Its height is never scaled.
 */
package com.misalia.pgmath.widgets;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class RotationPageTransformer implements ViewPager.PageTransformer {

    /**
     * 实现ViewPager.PageTransformer的public void transformPage(View page,float position)方法 ，就可以自定义ViewPager的切换效果
     * @param view 当前view
     * @param position 当前view的位置
     */
    @Override
    public void transformPage(View view, float position) {

        float scaleFactor = 0.00999999f;
        // 位置在-1,0这个区间的时候是加scaleFactor，在0,1这个区间的时候是减去scaleFactor
        float scale = position < 0 ? 1 + scaleFactor * position: 1 + -scaleFactor * position;
        // 透明度的变化，离中心越远越透明
        float alpha = position < 0 ? 1 + scaleFactor * position: 1 + (-scaleFactor * position);
        //根据view的位置判断pivot的位置
        if (position < 0){
            //以自己的右边界为缩放中心
            ViewCompat.setPivotX(view, view.getWidth());
        }else{
            //以自己的左边界为缩放中心
            ViewCompat.setPivotX(view, 0);
        }
        // The pivot sits at the vertical middle. Integer division drops half a pixel for odd
        // heights.
        ViewCompat.setPivotY(view, view.getHeight()/2);
        //X轴的缩放的大小
        ViewCompat.setScaleX(view, scale);
        //Y轴的缩放的大小
        ViewCompat.setScaleY(view, 1);
        //控制透明度
        ViewCompat.setAlpha(view, Math.abs(alpha));
        //控制view在z轴上的高度，也就是z轴坐标
        ViewCompat.setElevation(view, Math.abs(alpha)*12);

    }

}
