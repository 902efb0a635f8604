/*
 * Makes blocking HTTP calls to the app backend over HttpURLConnection and returns the parsed
 * answer, or null on any error. Before every call except the guest-user call, request() checks the
 * saved user_token preference and calls getTemp when it is empty. getTemp goes back through
 * request() with TEMP_PATH, so it skips that check and does not recurse. updateUser and
 * postFCMToken run request() on new threads, so they return at once and drop the answer.
 */
package com.valtelix.fruitreader.app

import android.content.Context
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.BuildConfig
import com.valtelix.fruitreader.app.NotificationService.Companion.KEY_TOKEN
import com.valtelix.fruitreader.user.LoginSession
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * The app's backend. Every answer is `{"token": "<JWT>"}`, whose payload is the JSON envelope
 * (see jwtParse). The saved session token goes along as a Bearer token.
 */
object ApiClient {
    enum class Method { GET, POST }

    /**
     * Only the JWT string is read from the body; jwtParse decodes its payload afterwards.
     */
    data class Response(var token: String? = null)

    /**
     * The JVM system property BASE_URL, when set, points the app at another server.
     */
    private val baseUrl: String
        get() = System.getProperty("BASE_URL") ?: BuildConfig.BASE_URL

    /**
     * Blocking. GET parameters go into the query string, POST parameters into a form body.
     * Returns null on any failure. A first call with no saved session makes a guest user first.
     */
    fun request(context: Context, path: String, method: Method = Method.GET,
                headers: Map<String, String>? = null, params: Map<out String?, Any?>? = null): Response? {
        // The lock is the ApiClient object, so concurrent first calls queue and each rechecks the
        // saved token before calling getTemp. If getTemp fails, the token stays empty and the next
        // call tries again.
        if (path != TEMP_PATH) synchronized(this) {
            // Calls made at once by a new install wait for the one guest user the first makes.
            if (context.sp().getString("user_token", null).isNullOrEmpty()) getTemp(context)
        }
        // Null keys and null values are dropped and both sides URL-encoded; e.g. mapOf("sex" to 1,
        // "x" to null) gives "sex=1", and a space in a value becomes "+".
        val form = params.orEmpty().filter { it.key != null && it.value != null }.entries.joinToString("&") {
            "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value.toString(), "UTF-8")}"
        }
        return try {
            // A GET with no usable params gets no "?", so the URL is just baseUrl/path.
            val query = if (method == Method.GET && form.isNotEmpty()) "?$form" else ""
            val connection = URL("$baseUrl/$path$query").openConnection() as HttpURLConnection
            connection.requestMethod = method.name
            // Both limits are in milliseconds: 15 seconds to connect and 15 seconds per read.
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            context.sp().getString("user_token", null)?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            // Caller headers are set after Authorization, so a caller's own Authorization value
            // replaces the saved token.
            headers?.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            if (method == Method.POST) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(form.toByteArray()) }
            }
            // For an HTTP error status inputStream throws, which lands in the catch and returns
            // null, as a network failure does.
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            Gson().fromJson(body, Response::class.java)
        } catch (e: Exception) {
            XLog.e("request $path failed", e)
            null
        }
    }

    /**
     * Blocking. Makes a guest user and saves it with its session token.
     */
    fun getTemp(context: Context) {
        // Any link can be null (no answer, no token, or a token without three dot parts); then
        // nothing is saved.
        request(context, TEMP_PATH, Method.POST, params = mapOf("device_id" to context.uuid()))?.token?.jwtParse()?.let {
            Gson().fromJson(it, object : TypeToken<CommonData<LoginSession>>() {}).data?.save(context)
        }
    }

    /**
     * Sends the saved user's sex in the background.
     */
    fun updateUser(context: Context) {
        val sex = User.current(context)?.sex ?: return
        thread { request(context, "users", Method.POST, params = mapOf("sex" to sex.value)) }
    }

    /**
     * Sends the saved FCM token in the background.
     */
    fun postFCMToken(context: Context) {
        val token = context.sp().getString(KEY_TOKEN, null) ?: return
        thread { request(context, "fcm-token", Method.POST, params = mapOf("token" to token)) }
    }

    private const val TEMP_PATH = "temp-users"
}
