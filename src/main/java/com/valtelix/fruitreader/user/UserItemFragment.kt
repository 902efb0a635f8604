/*
 * Base for page fragments that can be asked to refresh; reloadData does nothing unless a subclass
 * overrides it.
 */
package com.valtelix.fruitreader.user

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.valtelix.fruitreader.app.BaseFragment

abstract class UserItemFragment<VB : ViewBinding, VM : ViewModel>: BaseFragment<VB, VM>() {
    open fun reloadData() { }
}
