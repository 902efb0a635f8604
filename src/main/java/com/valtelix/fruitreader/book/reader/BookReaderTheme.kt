/*
 * Describes one reader colour scheme: drawable and colour resource ids for the page, menu and
 * pager backgrounds, plus ARGB ints for title, body, description, normal and selected text. The
 * companion list holds seven fixed presets with ids 1000 to 1006. Identity rests on id alone, so
 * collections and comparisons treat two themes with the same id as the same theme even when their
 * colours differ.
 */
package com.valtelix.fruitreader.book.reader

import android.graphics.Color
import com.valtelix.fruitreader.R

/**
 * Every property is a var, and any argument left out falls back to the 1002 preset's resources and
 * the light text colours. Color.parseColor runs on each construction.
 */
data class BookReaderTheme(
    var id: Int,
    var icon: Int,
    var background: Int = R.drawable.book_reader_bg2,
    var menu: Int = R.drawable.book_reader_menu_bg2,
    var menuColor: Int = R.color.book_reader_menu_bg2,
    var pagerBg: Int = R.drawable.book_reader_menu_pager_bg,
    var titleColor: Int = Color.parseColor("#303033"),
    var textColor: Int = Color.parseColor("#332C29"),
    var desColor: Int = Color.parseColor("#626366"),
    var normalColor: Int = Color.parseColor("#303033"),
    var selectedColor: Int = Color.parseColor("#FF505A")
) {

    companion object {
        /**
         * Ids rise by one in list order, so a preset's index here is its id minus 1000; for
         * example, 1004 sits at index 4. Presets 1003 and 1005 change only textColor. Preset 1006
         * is the dark variant, with a dark pager background, a light title and dimmer text.
         */
        val backgrounds = listOf<BookReaderTheme>(
            BookReaderTheme(
                1000,
                R.drawable.book_reader_menu_bg_item0,
                R.drawable.book_reader_bg0,
                R.drawable.book_reader_menu_bg0,
                R.color.book_reader_menu_bg0
            ),
            BookReaderTheme(
                1001,
                R.drawable.book_reader_menu_bg_item1,
                R.drawable.book_reader_bg1,
                R.drawable.book_reader_menu_bg1,
                R.color.book_reader_menu_bg1
            ),
            BookReaderTheme(
                1002,
                R.drawable.book_reader_menu_bg_item2,
                R.drawable.book_reader_bg2,
                R.drawable.book_reader_menu_bg2,
                R.color.book_reader_menu_bg2
            ),
            BookReaderTheme(
                1003,
                R.drawable.book_reader_menu_bg_item3,
                R.drawable.book_reader_bg3,
                R.drawable.book_reader_menu_bg3,
                R.color.book_reader_menu_bg3,
                textColor = Color.parseColor("#352E27")
            ),
            BookReaderTheme(
                1004,
                R.drawable.book_reader_menu_bg_item4,
                R.drawable.book_reader_bg4,
                R.drawable.book_reader_menu_bg4,
                R.color.book_reader_menu_bg4
            ),
            BookReaderTheme(
                1005,
                R.drawable.book_reader_menu_bg_item5,
                R.drawable.book_reader_bg5,
                R.drawable.book_reader_menu_bg5,
                R.color.book_reader_menu_bg5,
                textColor = Color.parseColor("#2C332B")
            ),
            BookReaderTheme(
                1006,
                R.drawable.book_reader_menu_bg_item6,
                R.drawable.book_reader_bg6,
                R.drawable.book_reader_menu_bg6,
                R.color.book_reader_menu_bg6,
                pagerBg = R.drawable.book_reader_menu_pager_bg_dark,
                titleColor = Color.parseColor("#F2F3F5"),
                textColor = Color.parseColor("#91929A"),
                desColor = Color.parseColor("#949599"),
                normalColor = Color.parseColor("#949599")
            )
        )
    }

    /**
     * This replaces the hash the data class would generate, so it stays consistent with equals.
     * Because id is a var, changing it while the theme sits in a HashSet or HashMap key makes that
     * entry unreachable.
     */
    override fun hashCode(): Int {
        return id
    }

    /**
     * Only the id is compared, and any non-BookReaderTheme, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BookReaderTheme) {
            return other.id == id
        }
        return false
    }
}
