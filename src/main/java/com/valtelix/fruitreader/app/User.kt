/*
 * Signed-in user profile stored as Gson JSON under "user_data" in the app preferences; save()
 * overwrites it, and current() reads it back or returns null when nothing is stored.
 */
package com.valtelix.fruitreader.app

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson

data class User(
    var id: Int = 0,
    var nickname: String? = null,
    var img: String? = null,
    var sex: UserSex = UserSex.NONE,
    var vip: Int = 0,
    var login_type: String? = null,
    var reg_time: Long? = null,
) {
    fun save(context: Context) {
        val json = Gson().toJson(this)
        context.sp().edit { putString("user_data", json) }
    }

    companion object {
        fun current(context: Context): User? {
            val json = context.sp().getString("user_data", null)
            if (json != null) {
                // Malformed stored JSON makes Gson throw here.
                return Gson().fromJson(json, User::class.java)
            }
            return null
        }
    }
}
