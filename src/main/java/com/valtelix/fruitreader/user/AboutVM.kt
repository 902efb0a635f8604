/*
 * View model for AboutActivity; it adds nothing to BaseVM.
 */
package com.valtelix.fruitreader.user

import android.app.Application

import com.valtelix.fruitreader.app.BaseVM

class AboutVM(app: Application) : BaseVM(app) {

}
