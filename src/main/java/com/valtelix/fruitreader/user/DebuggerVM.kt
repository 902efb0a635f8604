/*
 * Empty BaseVM subclass that takes the Application and declares no members.
 */
package com.valtelix.fruitreader.user

import android.app.Application

import com.valtelix.fruitreader.app.BaseVM

class DebuggerVM(app: Application) : BaseVM(app) {
}
