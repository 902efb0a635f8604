/*
 * Holds the reader's adjustable display settings. Each setting defaults to a companion constant,
 * and the MIN and MAX constants give the range for the numeric ones.
 */
package com.valtelix.fruitreader.book.reader

import com.youth.banner.transformer.BasePageTransformer

data class BookReaderConfig(
    //阅读动画
    var transformer: BasePageTransformer = BookReaderCoverTransformer(),
    //阅读主题
    var theme: BookReaderTheme = BookReaderTheme.backgrounds.first(),
    //阅读文字尺寸
    var textSize: Int = DEFAULT_TEXT_SIZE,
    //文字间隔
    var letterSpace: Int = DEFAULT_LETTER_SPACE,
    //行间间隔
    var lineSpace: Int = DEFAULT_LINE_SPACE,
    //段落间隔
    var paragraphSpace: Int = DEFAULT_PARAGRAPH_SPACE
) {
    companion object {
        //字体尺寸
        const val DEFAULT_TEXT_SIZE = 28
        const val DEFAULT_TEXT_SIZE_MIN = 16
        const val DEFAULT_TEXT_SIZE_MAX = 32

        //文字间隔
        const val DEFAULT_LETTER_SPACE = 4
        const val DEFAULT_LETTER_SPACE_MIN = 1
        const val DEFAULT_LETTER_SPACE_MAX = 10

        //行间间隔
        const val DEFAULT_LINE_SPACE = 20
        const val DEFAULT_LINE_SPACE_MIN = 1
        /**
         * The default line space of 20 sits at its maximum, as does the default paragraph space of
         * 40.
         */
        const val DEFAULT_LINE_SPACE_MAX = 20

        //段落间隔
        const val DEFAULT_PARAGRAPH_SPACE = 40
        const val DEFAULT_PARAGRAPH_SPACE_MIN = 10
        const val DEFAULT_PARAGRAPH_SPACE_MAX = 40

        /**
         * A single shared instance built from the defaults. Its fields are var, so any change made
         * through it is seen by every reader of default.
         */
        val default = BookReaderConfig()
    }
}
