/*
 * ViewPager whose swipe interception can be turned off, so that its children receive horizontal
 * drags.
 */
package com.dravator.basic.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** 可关闭拦截触摸的 ViewPager（让子页面自己处理横滑） */
class HuiZhouHomeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Starts true, so the pager behaves like a plain ViewPager until told otherwise.
     */
    private var intercept = true

    fun setShouldInterceptTouchEvent(intercept: Boolean) {
        this.intercept = intercept
    }

    /**
     * When intercept is false, the && short-circuits before super runs, so the pager never
     * intercepts and every touch goes to the child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = intercept && super.onInterceptTouchEvent(ev)
}
