/*
 * Pulls the JSON payload out of a JWT string for ApiClient.
 */
package com.valtelix.fruitreader.app

import android.util.Base64

/**
 * The server's JSON envelope travels as the payload of a JWT. The app holds no key, so the
 * signature is not checked. Returns null for a token that is not header.payload.signature.
 */
fun String.jwtParse(): String? {
    val parts = split(".")
    // e.g. "h.p.s" decodes "p", while "h.p" or "h.p.s.x" give null.
    if (parts.size != 3) return null
    return try {
        String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }
}
