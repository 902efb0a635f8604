/*
 * Empty view model for the text page, adding nothing to BaseVM.
 */
package com.valtelix.fruitreader.book.reader.pager

import android.app.Application
import com.valtelix.fruitreader.app.BaseVM

class BookReaderPagerTextVM(app: Application) : BaseVM(app) {
}
