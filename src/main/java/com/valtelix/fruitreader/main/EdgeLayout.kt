/*
 * Insets a single child by this view's padding, the child's margins and, on the sides picked by a
 * position flag set, the window's system bar insets. onMeasure reads the insets, stores the four
 * side offsets in fields and measures the first child within the space that remains. onLayout then
 * places that child using those stored offsets, so it relies on a measure pass having run first.
 * Children after the first are neither measured nor laid out.
 */
package com.valtelix.fruitreader.main

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.WindowInsetsCompat
import com.valtelix.fruitreader.R
import kotlin.math.min

class EdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Bit flags for the position attribute, combined with or; for example BOTTOM_ALL is 0xE, which
     * covers every side except the top.
     */
    companion object {
        const val TOP = 0x1
        const val BOTTOM = 0x2
        const val LEFT = 0x4
        const val RIGHT = 0x8
        const val ALL = TOP or BOTTOM or LEFT or RIGHT
        const val BOTTOM_ALL = BOTTOM or LEFT or RIGHT
        const val TOP_ALL = TOP or LEFT or RIGHT
    }

    private var position = TOP_ALL
    private var insets: Insets = Insets.NONE

    /**
     * Side offsets in pixels, each made of padding plus margin plus any selected inset; onMeasure
     * writes them and onLayout reads them.
     */
    private var childLeft = 0
    private var childRight = 0
    private var childTop = 0
    private var childBottom = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.EdgeLayout)
        // When the attribute is absent, position becomes TOP alone, which replaces the TOP_ALL
        // field default.
        position = a.getInt(R.styleable.EdgeLayout_position, TOP)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            var widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            var heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // Falls back to zero insets when the view has no root window insets, such as before it
            // is attached.
            insets = ViewCompat.getRootWindowInsets(this)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())
                ?: Insets.NONE

            val subView = get(0)
            val layoutParams = subView.layoutParams
            childTop = paddingTop
            childBottom = paddingBottom
            childLeft = paddingLeft
            childRight = paddingRight
            if (layoutParams is MarginLayoutParams) {
                childLeft += layoutParams.leftMargin
                childRight += layoutParams.rightMargin
                childTop += layoutParams.topMargin
                childBottom += layoutParams.bottomMargin
            }
            // Only flagged sides add the bar inset. For example, padding 8, top margin 4 and a 24
            // px status bar under TOP give childTop 36.
            if (position and TOP != 0) {
                childTop += insets.top
            }
            if (position and BOTTOM != 0) {
                childBottom += insets.bottom
            }
            if (position and LEFT != 0) {
                childLeft += insets.left
            }
            if (position and RIGHT != 0) {
                childRight += insets.right
            }
            // The offsets are passed as used space, so the child's spec shrinks by them before the
            // child's own width or height is applied.
            subView.measure(
                getChildMeasureSpec(
                    widthMeasureSpec,
                    childLeft + childRight,
                    layoutParams.width
                ),
                getChildMeasureSpec(
                    heightMeasureSpec,
                    childTop + childBottom,
                    layoutParams.height
                )
            )

            // AT_MOST caps the wrapped size at the spec size, EXACTLY keeps the spec size, and
            // UNSPECIFIED takes the child size plus offsets outright.
            when (widthSpecMode) {
                MeasureSpec.AT_MOST -> {
                    widthSize = min(widthSize, subView.measuredWidth + childLeft + childRight)
                }
                MeasureSpec.EXACTLY -> {
                    widthSize
                }
                else -> {
                    widthSize = subView.measuredWidth + childLeft + childRight
                }
            }

            when (heightSpecMode) {
                MeasureSpec.AT_MOST -> {
                    heightSize = min(heightSize, subView.measuredHeight + childTop + childBottom)
                }
                MeasureSpec.EXACTLY -> {
                    heightSize
                }
                else -> {
                    heightSize = subView.measuredHeight + childTop + childBottom
                }
            }
            setMeasuredDimension(widthSize, heightSize)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The child fills this view's own width and height minus the stored offsets, with
        // coordinates relative to this view.
        if (childCount > 0) {
            get(0).layout(
                childLeft, childTop,
                right - left - childRight, bottom - top - childBottom
            )
        }
    }

    /**
     * A child inflated from XML keeps its margins, which onMeasure reads.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)
}
