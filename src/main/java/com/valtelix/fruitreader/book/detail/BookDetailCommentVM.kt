/*
 * Adds nothing to `BaseVM` and serves as the comment fragment's view model type.
 */
package com.valtelix.fruitreader.book.detail

import android.app.Application

import com.valtelix.fruitreader.app.BaseVM

class BookDetailCommentVM(app: Application): BaseVM(app)
