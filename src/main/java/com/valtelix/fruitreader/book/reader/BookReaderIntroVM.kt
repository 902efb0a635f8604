/*
 * Per-fragment view model with no members beyond BaseVM.
 */
package com.valtelix.fruitreader.book.reader

import android.app.Application
import com.valtelix.fruitreader.app.BaseVM

class BookReaderIntroVM(app: Application) : BaseVM(app) {
}
