/*
 * Holds a login response's token, expiry, new-user flag and user; save stores only the token in
 * preferences and delegates to User.save when a user exists.
 */
package com.valtelix.fruitreader.user

import android.content.Context
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.sp

data class LoginSession(var access_token: String? = null,
                        var expired_at: Long = 0L,
                        var is_new: Int = 0,
                        var user: User? = null
) {

    fun save(context: Context) {
        context.sp().edit().putString("user_token", access_token).apply()
        user?.save(context)
    }
}
