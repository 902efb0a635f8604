/*
 * Shows a reader page that hosts the app's shared native ad, with a back button, the pager's top
 * title and the current clock time. Taps on the ad go through the base class gesture detector, so
 * they turn pages or open the menu like on any other page. Each resume refreshes the time and
 * moves the single global ad view from whatever parent holds it into this page's container.
 */
package com.valtelix.fruitreader.book.reader.pager

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.book.reader.BookReaderConfig
import com.valtelix.fruitreader.databinding.FragmentBookReaderAdBinding
import kotlin.LazyThreadSafetyMode

class BookReaderPagerAdFragment :
    BookReaderPagerFragment<FragmentBookReaderAdBinding, BookReaderPagerAdVM>() {
    override val binding: FragmentBookReaderAdBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentBookReaderAdBinding.inflate(layoutInflater)
    }

    override val viewModel: BookReaderPagerAdVM by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first: it applies the theme, sets the time and creates the gesture detector
        // that the ad touch listener uses.
        super.onViewCreated(view, savedInstanceState)

        binding.bookReaderPagerBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // A null pager leaves the title blank.
        binding.bookReaderPagerTopTitle.text = pager?.topTitle
        binding.bookReaderPagerTopTitle.contentDescription = pager?.topTitle

        // Taps on the ad area are routed to the shared page gesture handling
        binding.bookReaderPagerAd.setOnTouchListener { _, motionEvent -> gestureDetector.onTouchEvent(motionEvent) }
        setTime()
    }

    override fun onResume() {
        super.onResume()
        setTime()
        // With no loaded ad, only the time is refreshed.
        val nativeAdView = AdsGlobal.nativeAd ?: return
        // Android throws if a view that still has a parent is added, so the ad is first detached
        // from the page that held it before.
        if (nativeAdView.parent != binding.bookReaderPagerAd) {
            (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
            binding.bookReaderPagerAd.addView(nativeAdView)
        }
        // The ad background is set again on every resume, so it follows the current theme.
        nativeAdView.setBackgroundResource(BookReaderConfig.default.theme.menu)
    }

    /**
     * Runs inside the base onViewCreated, before this class's own setup.
     */
    override fun setTheme() {
        super.setTheme()
        ImageViewCompat.setImageTintList(
            binding.bookReaderPagerBack,
            ColorStateList.valueOf(BookReaderConfig.default.theme.titleColor)
        )
        binding.bookReaderPagerTopTitle.setTextColor(BookReaderConfig.default.theme.titleColor)
        binding.bookReaderPagerTime.setTextColor(BookReaderConfig.default.theme.titleColor)
    }

    /**
     * Called from the base onViewCreated, from this onViewCreated and on each resume, and shows
     * only the time of day.
     */
    override fun setTime() {
        binding.bookReaderPagerTime.text =
            DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
    }
}
