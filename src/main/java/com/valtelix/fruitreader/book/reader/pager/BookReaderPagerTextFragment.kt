/*
 * Shows one text page of the reader with a back button, a top title, a clock and a
 * BookReaderPagerView that paints the page. onViewCreated fills these from the base class's pager
 * and sends touches on the page view to its gestureDetector. setTheme recolours the header from
 * BookReaderConfig.default and redraws the page, and the clock is refreshed on every resume.
 */
package com.valtelix.fruitreader.book.reader.pager

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import com.valtelix.fruitreader.book.reader.BookReaderConfig
import com.valtelix.fruitreader.databinding.FragmentBookReaderTextBinding

class BookReaderPagerTextFragment :
    BookReaderPagerFragment<FragmentBookReaderTextBinding, BookReaderPagerTextVM>() {

    /**
     * Inflated from layoutInflater on first access, under a lock, and the same binding is returned
     * after that.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentBookReaderTextBinding.inflate(layoutInflater)
    }

    override val binding: FragmentBookReaderTextBinding by bindingDelegate

    override val viewModel: BookReaderPagerTextVM by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bookReaderPagerBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.bookReaderPagerTopTitle.text = pager?.topTitle
        binding.bookReaderPagerTopTitle.contentDescription = pager?.topTitle

        // The safe cast gives null for any other pager type, and the view then draws nothing.
        binding.bookReaderPagerText.pager = pager as? BookReaderPagerText

        // When the detector returns true the event counts as consumed, so the view's own
        // onTouchEvent is skipped.
        binding.bookReaderPagerText.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
        }

    }

    override fun onResume() {
        super.onResume()

        setTime()
    }

    override fun setTheme() {
        super.setTheme()

        ImageViewCompat.setImageTintList(
            binding.bookReaderPagerBack,
            ColorStateList.valueOf(BookReaderConfig.default.theme.titleColor)
        )

        binding.bookReaderPagerTopTitle.setTextColor(BookReaderConfig.default.theme.titleColor)
        binding.bookReaderPagerTime.setTextColor(BookReaderConfig.default.theme.titleColor)

        binding.bookReaderPagerText.invalidate()
    }

    override fun setTime() {
        binding.bookReaderPagerTime.text =
            DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
    }

}
