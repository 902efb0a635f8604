/*
 * Base for reader pages. It applies the theme, shows the time and builds a tap detector that
 * splits the page into thirds and calls BookReaderActivity to go to the previous page, go to the
 * next page or show the menu. Subclasses must not depend on their own setup inside setTheme or
 * setTime, because onViewCreated calls both first. Each resume logs a tracking event and shows or
 * hides the activity's banner based on this page's pager.
 */
package com.valtelix.fruitreader.book.reader.pager

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.valtelix.fruitreader.app.BaseFragment
import com.valtelix.fruitreader.app.track
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.book.reader.BookReaderConfig

// 所有阅读页面的父类
abstract class BookReaderPagerFragment<VB : ViewBinding, VM : ViewModel> : BaseFragment<VB, VM>() {
    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var gestureDetector: GestureDetector
        private set
    /**
     * When this is null, the banner is hidden on resume.
     */
    var pager: BookReaderPager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTheme()
        setTime()

        // Left third: previous page, right third: next page, middle: menu
        gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Integer division: with a width of 1080 the third is 360, so x below 360 goes
                // back, x above 720 goes forward, and 360 through 720 opens the menu.
                val third = binding.root.width / 3
                when {
                    e.x < third -> (activity as? BookReaderActivity)?.previousPager()
                    e.x > third * 2 -> (activity as? BookReaderActivity)?.nextPager()
                    else -> (activity as? BookReaderActivity)?.showMenu()
                }
                return true
            }

            // Returning true on down lets a touch listener keep receiving the gesture, so that
            // onSingleTapUp can fire.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        activity?.track("reader_pager")

        // 广告条
        (((activity as? BookReaderActivity)?.binding?.bookReaderBanner)?.parent as? ViewGroup)?.visibility =
            if (pager?.showBanner == true) View.VISIBLE else View.GONE
    }

    /**
     * Subclasses call super and then tint their own views.
     */
    open fun setTheme() {
        binding.root.setBackgroundResource(BookReaderConfig.default.theme.background)
    }

    abstract fun setTime()
}
