/*
 * Gives a cover-style page turn: the current page slides left on a higher z while the next page
 * stays still beneath it.
 */
package com.valtelix.fruitreader.book.reader

import android.view.View
import com.youth.banner.transformer.BasePageTransformer

class BookReaderCoverTransformer : BasePageTransformer() {

    override fun transformPage(view: View, position: Float) {
        val width = view.width
        if (position < -1) {
            view.translationZ = 2F
            view.translationX = -width.toFloat()
        } else if (position <= 0) {
            view.translationZ = 1F
            view.translationX = 0F
        } else if (position <= 1) {
            view.translationZ = 0F
            // For example, at position 0.5 on a 1080-px page this gives -540, which cancels the
            // page's natural offset and holds it at x 0.
            view.translationX = -position * width
        } else {
            view.translationZ = -1F
            view.translationX = 0F
        }
    }

}
