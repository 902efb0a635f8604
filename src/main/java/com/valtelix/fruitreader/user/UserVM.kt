/*
 * Backs a user screen with two LiveData streams: the signed-in user and a formatted size of the
 * app's cache directory. Each action launches in viewModelScope and does its disk or network work
 * on the IO dispatcher, so results reach observers through postValue. Observers may receive the
 * user twice, once from storage and once from the server.
 */
package com.valtelix.fruitreader.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginManager
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.app.toFileSize
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserVM(app: Application) : BaseVM(app) {
    val user = MutableLiveData<User>()
    val cache = MutableLiveData<String>()

    // Posts the locally stored user first, then refreshes it from the server.
    fun getUser() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                User.current(getApplication())?.also { user.postValue(it) }
                // The server reply is used only when it carries a token whose parsed payload is
                // non-empty; otherwise the stored user remains the last value posted.
                ApiClient.request(getApplication(), "users", ApiClient.Method.GET)?.token?.jwtParse()?.takeIf { it.isNotEmpty() }?.let { jwt ->
                    Gson().fromJson(jwt, object : TypeToken<CommonData<User>>() {}).data?.also { datum ->
                        datum.save(getApplication())
                        user.postValue(datum)
                    }
                }
            }
        }
    }

    fun calculateCache() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                cache.postValue(calculateCache(getApplication<App>().cacheDir).toFileSize())
            }
        }
    }

    /**
     * Sums file lengths recursively, counting a directory whose listing returns null as 0; files
     * of 100 and 200 bytes in a subfolder give 300.
     */
    private fun calculateCache(file: File): Long {
        return file.run {
            if (isDirectory) {
                listFiles()?.sumOf { calculateCache(it) } ?: 0L
            } else {
                length()
            }
        }
    }

    fun clearCache() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                clearCache(getApplication<App>().cacheDir)
                cache.postValue(0L.toFileSize())
            }
        }
    }

    /**
     * Children go first because File.delete cannot remove a non-empty directory.
     */
    private fun clearCache(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { clearCache(it) }
        }
        file.delete()
    }

    fun logout(completion: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ApiClient.getTemp(getApplication())
                // Re-reads the stored user after the getTemp call, so observers see storage as
                // that call left it.
                User.current(getApplication())?.also { user.postValue(it) }
                LoginManager.getInstance().logOut()
                Firebase.auth.signOut()
                ApiClient.postFCMToken(getApplication<App>())
            }
            // Completion runs on Main only after every sign-out step above has returned.
            withContext(Dispatchers.Main) {
                completion()
            }
        }
    }
}
