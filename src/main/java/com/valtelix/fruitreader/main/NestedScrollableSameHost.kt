/*
 * Wraps a ViewPager2 as its first child and decides, for each drag, whether the ancestors may
 * intercept touches. On ACTION_DOWN it records the start point and blocks interception. Once a
 * move along the pager's axis passes the touch slop, it lets the ancestors intercept only when the
 * pager can't scroll further in that direction. Without a ViewPager2 child, nothing is changed.
 */
package com.valtelix.fruitreader.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

/**
 * Hosts a ViewPager2 inside a parent ViewPager2 of the same orientation: the inner pager keeps
 * the drag while it can still scroll that way, and hands it to the parent at its ends.
 */
class NestedScrollableSameHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val child: ViewPager2? get() = if (childCount > 0) getChildAt(0) as? ViewPager2 else null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = child ?: return super.onInterceptTouchEvent(e)
        val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val delta = if (horizontal) e.x - initialX else e.y - initialY
                if (delta.absoluteValue > touchSlop) {
                    // Moving the finger toward positive x or y scrolls content toward the start,
                    // so the direction is the negated sign. Example: a drag of +30 px with a slop
                    // of 8 px checks canScroll with -1.
                    val direction = -delta.sign()
                    val canScroll = if (horizontal) pager.canScrollHorizontally(direction) else pager.canScrollVertically(direction)
                    parent.requestDisallowInterceptTouchEvent(canScroll)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun Float.sign(): Int = if (this > 0) 1 else -1
}
