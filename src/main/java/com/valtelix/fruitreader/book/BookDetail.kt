/*
 * Parcelable full book record for a detail page: the summary fields plus labels, comments, last
 * read chapter and share data, each converted in place by its own convertToLocale.
 */
package com.valtelix.fruitreader.book

import android.os.Parcelable
import com.valtelix.fruitreader.app.convertToLocale
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookDetail(
        var id: String? = null, var title: String? = null,
        var img: String? = null, var author: String? = null,
        var content: String? = null, var score: String? = null,
        var totalwords: String? = null, var state: Int = 0,
        var name: String? = null, var label: List<BookLabel>? = null,
        var comment: List<BookComment>? = null, var comment_num: Int = 0,
        var tid: Int? = null, var shelves: Int = 0,
        var readhistory: BookMark? = null, var last_read_chapter: BookChapterDetail? = null,
        var share_content: BookShare? = null) : Parcelable {

    /**
     * Only the value 1 counts as added; 0 or any other value does not.
     */
    val isBookshelfAdded: Boolean
        get() = shelves == 1

    /**
     * Converts the texts in place, nested ones included; ids and numbers stay as given.
     */
    fun convertToLocale() {
        title = title?.convertToLocale()
        author = author?.convertToLocale()
        content = content?.convertToLocale()
        name = name?.convertToLocale()
        // Null lists are skipped, and an empty list converts nothing.
        label?.forEach { it.convertToLocale() }
        comment?.forEach { it.convertToLocale() }
        readhistory?.convertToLocale()
        last_read_chapter?.convertToLocale()
        share_content?.convertToLocale()
    }
}
