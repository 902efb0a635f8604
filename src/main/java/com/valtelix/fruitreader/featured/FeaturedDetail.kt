/*
 * Holds one featured article's full details, including its book, author, online readers and
 * comments. Every field is mutable and nullable or defaulted, so a partially filled object is
 * valid.
 */
package com.valtelix.fruitreader.featured

import com.valtelix.fruitreader.app.convertToLocale
import com.valtelix.fruitreader.book.BookComment

data class FeaturedDetail(
    var id: String? = null,
    var tag: String? = null,
    var title: String? = null,
    var author_id: String? = null,
    var author_name: String? = null,
    var author_avatar: String? = null,
    var book_id: String? = null,
    var book_name: String? = null,
    var book_cover: String? = null,
    var book_author_name: String? = null,
    var description: String? = null,
    var cover: String? = null,
    var content: String? = null,
    var online_user: List<Reader>? = null,
    var comment: List<BookComment>? = null,
    var add_time: Long = 0
){
    /**
     * Each non-null text field is replaced with its convertToLocale result, and null fields stay
     * null. The tag, ids, cover URLs and add_time are left unchanged.
     */
    fun convertToLocale(){
        title = title?.convertToLocale()
        author_name = author_name?.convertToLocale()
        book_name = book_name?.convertToLocale()
        book_author_name = book_author_name?.convertToLocale()
        description = description?.convertToLocale()
        content = content?.convertToLocale()
        // Nested readers and comments are converted in place through their own convertToLocale
        // methods. A null list is skipped.
        online_user?.forEach {
            it.convertToLocale()
        }
        comment?.forEach {
            it.convertToLocale()
        }
    }
}
