// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served). FirebaseAuth builds it from the token of
// the credential: the claims sub, name, email and picture when the token is a JWT; otherwise an id derived from the
// token alone.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    private FirebaseUser(String uid, String displayName, String email, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    static FirebaseUser fromToken(String provider, String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
                JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], flags), StandardCharsets.UTF_8));
                String sub = claims.optString("sub", null);
                if (sub != null && !sub.isEmpty()) {
                    String picture = claims.optString("picture", null);
                    return new FirebaseUser(hash(provider + ":" + sub), claims.optString("name", null),
                            claims.optString("email", null), picture == null ? null : Uri.parse(picture));
                }
            } catch (IllegalArgumentException | JSONException e) {
                // Not a readable JWT: the id comes from the token itself below.
            }
        }
        return new FirebaseUser(hash(provider + ":" + token), null, null, null);
    }

    /**
     * Firebase's backend assigns the real uid; here it is the first 28 characters of the URL-safe
     * Base64 SHA-256 of provider:sub (or provider:token), so the same account and provider always
     * give the same id.
     */
    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
