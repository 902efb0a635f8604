/*
 * Common base for detail fragments. A `BookDetail` can be handed to any subclass through
 * `setDetail` without knowing its binding or view model types.
 */
package com.valtelix.fruitreader.book.detail

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.valtelix.fruitreader.app.BaseFragment
import com.valtelix.fruitreader.book.BookDetail

abstract class BookDetailFragment<VB: ViewBinding, VM: ViewModel>: BaseFragment<VB, VM>() {
    abstract fun setDetail(detail: BookDetail)
}
