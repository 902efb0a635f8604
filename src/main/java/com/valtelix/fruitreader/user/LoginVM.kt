/*
 * Signs a user in twice: first with Firebase Auth, then with the app's backend, which issues the
 * session. The credential overload passes the resulting Firebase user to the user overload. That
 * overload posts the user's profile to "social-user-sessions" on an IO coroutine, reads the JWT
 * payload of the returned token as a LoginSession and saves it. Back on the main thread it
 * registers the FCM token and calls the callback with null, or calls it with a localized failure
 * error.
 */
package com.valtelix.fruitreader.user

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.app.jwtParse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginVM(app: Application) : BaseVM(app) {

    fun login(
        credential: AuthCredential,
        source: String,
        complete: (error: Throwable?) -> Unit,
    ) {
        Firebase.auth.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val user = task.result.user!!
                login(user, source, complete)
            } else {
                // A Firebase failure goes to the callback unchanged, and the backend is never
                // contacted.
                complete(task.exception)
            }
        }
    }

    fun login(user: FirebaseUser, source: String, complete: (error: Throwable?) -> Unit) {
        viewModelScope.launch {
            val loginTask = async(Dispatchers.IO) {
                val parameters = mutableMapOf<String, Any>().apply {
                    this["openid"] = user.uid
                    this["nickname"] = user.displayName ?: ""
                    this["avatar"] = user.photoUrl?.toString() ?: ""
                    this["email"] = user.email ?: ""
                    // Firebase gives no sex, so the value comes from the stored current user, or
                    // UserSex.NONE when there is none.
                    this["sex"] = User.current(application)?.sex?.value ?: UserSex.NONE.value
                    this["source"] = source
                }
                // The session comes back inside the payload of a JWT token
                val json = ApiClient
                    .request(application, "social-user-sessions", ApiClient.Method.POST, params = parameters)
                    ?.token?.jwtParse()
                // Null or empty when the request yields no token or the payload is blank; both
                // cases end in a null session.
                if (!json.isNullOrEmpty()) {
                    // The TypeToken keeps the generic argument, so Gson builds CommonData of
                    // LoginSession rather than a plain map.
                    val type = object : TypeToken<CommonData<LoginSession>>() {}.type
                    val session = Gson().fromJson<CommonData<LoginSession>>(json, type)?.data
                    if (session != null) {
                        // Saved before returning, so the session is stored before the FCM post and
                        // the callback run.
                        session.save(application)
                        return@async session
                    }
                }
                return@async null
            }

            loginTask.start()
            val session = loginTask.await()
            withContext(Dispatchers.Main) {
                if (session != null) {
                    ApiClient.postFCMToken(application)
                    complete(null)
                } else {
                    // A null session stands for every backend failure, and all of them share this
                    // one message.
                    complete(Error((application as App).getString(R.string.login_fail)))
                }
            }
        }
    }

}
