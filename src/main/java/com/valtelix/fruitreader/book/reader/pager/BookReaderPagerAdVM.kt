/*
 * View model for the ad page; it adds nothing to BaseVM.
 */
package com.valtelix.fruitreader.book.reader.pager

import android.app.Application
import com.valtelix.fruitreader.app.BaseVM

class BookReaderPagerAdVM(app: Application) : BaseVM(app)
