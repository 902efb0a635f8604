package com.valtelix.fruitreader.book.reader

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.forEach
import com.valtelix.fruitreader.databinding.BookReaderMenuBgBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuCatalogueBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuChapterBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuPagerBinding
import com.valtelix.fruitreader.databinding.BookReaderMenuParagraphBinding

/**
 * Reads BookReaderConfig.default.theme at call time, so call again after the theme changes to
 * recolor.
 */
fun BookReaderMenuBinding.setTheme() {
    // top
    bookReaderMenuTop.setCardBackgroundColor(bookReaderMenuTop.context.getColor(BookReaderConfig.default.theme.menuColor))
    // menu is a drawable resource, not a color.
    bookReaderMenuTopRoot.setBackgroundResource(BookReaderConfig.default.theme.menu)
    bookReaderMenuBack.imageTintList = ColorStateList.valueOf(BookReaderConfig.default.theme.titleColor)
    bookReaderMenuShare.imageTintList = ColorStateList.valueOf(BookReaderConfig.default.theme.titleColor)
    bookReaderMenuTitle.setTextColor(BookReaderConfig.default.theme.titleColor)
    bookReaderMenuBookshelf.setTextColor(BookReaderConfig.default.theme.titleColor)
    // bottom
    bookReaderMenuBottom.setCardBackgroundColor(bookReaderMenuBottom.context.getColor(BookReaderConfig.default.theme.menuColor))
    bookReaderMenuBottomRoot.setBackgroundResource(BookReaderConfig.default.theme.menu)
    // Every child must be an AppCompatTextView, or the cast throws.
    bookReaderMenuTool.forEach {
        (it as AppCompatTextView).run {
            // Selected color comes first. The empty state set matches any state, so it must come
            // last as the fallback. Icons and text use the same pair.
            setSupportCompoundDrawablesTintList(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(
                        BookReaderConfig.default.theme.selectedColor,
                        BookReaderConfig.default.theme.normalColor
                    )
                )
            )
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(
                        BookReaderConfig.default.theme.selectedColor,
                        BookReaderConfig.default.theme.normalColor
                    )
                )
            )
        }
    }
}

fun BookReaderMenuCatalogueBinding.setTheme() {
    bookReaderMenuCatalogueTitle.setTextColor(BookReaderConfig.default.theme.titleColor)
    bookReaderMenuCatalogueSort.setTextColor(BookReaderConfig.default.theme.textColor)
    // The sort icon is tinted to match its text.
    bookReaderMenuCatalogueSort.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(BookReaderConfig.default.theme.textColor))
}

fun BookReaderMenuChapterBinding.setTheme() {
    bookReaderMenuPrevious.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuNext.setTextColor(BookReaderConfig.default.theme.normalColor)
}

fun BookReaderMenuPagerBinding.setTheme() {
    // Every child must be a TextView, or the cast throws.
    bookReaderMenuPager.forEach {
        (it as TextView).run {
            // Same selected-first order as the menu tools.
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(
                        BookReaderConfig.default.theme.selectedColor,
                        BookReaderConfig.default.theme.normalColor
                    )
                )
            )
            setBackgroundResource(BookReaderConfig.default.theme.pagerBg)
        }
    }
}

fun BookReaderMenuBgBinding.setTheme() {
    bookReaderMenuBrightnessTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
}

fun BookReaderMenuParagraphBinding.setTheme() {
    bookReaderMenuTextSizeTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextSize.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextLetterTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextLetter.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextLineTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextLine.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextParagraphTitle.setTextColor(BookReaderConfig.default.theme.normalColor)
    bookReaderMenuTextParagraph.setTextColor(BookReaderConfig.default.theme.normalColor)
}
