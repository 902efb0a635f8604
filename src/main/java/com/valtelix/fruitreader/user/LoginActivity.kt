/*
 * Shows a sign-in screen with Facebook, Google and Apple options, and each one ends in a call to
 * LoginVM.login with a source tag. Facebook and Google send their results back through
 * onActivityResult, which converts them into Firebase credentials. Apple sign-in runs through a
 * Firebase Task and passes on the signed-in Firebase user. The shared progressDialog field is
 * shown before each view-model call and dismissed in its callback, which closes the activity on
 * success. The screen also builds the agreement text, whose two tappable phrases open WebActivity.
 */
package com.valtelix.fruitreader.user

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.databinding.ActivityLoginBinding
import com.valtelix.fruitreader.main.WebActivity

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginVM>() {

    companion object {
        /**
         * onActivityResult sends only this request code to the Google branch and hands every other
         * code to the Facebook callback manager.
         */
        private const val GOOGLE_REQUEST_CODE = 1008
    }

    override val viewModel: LoginVM by viewModels()
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityLoginBinding.inflate(layoutInflater) }

    /**
     * Receives the Facebook login result once onActivityResult forwards it, then invokes the
     * callback registered in onCreate.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()
    private val facebookLoginManager = LoginManager.getInstance()
    /**
     * Kept as a builder so each Apple tap calls build() afresh; the locale parameter follows
     * App.isTraditional(), so true gives zh-TW and false gives zh-CN.
     */
    private val appleLoginProvider = OAuthProvider.newBuilder("apple.com").apply {
        scopes = listOf("email", "name")
        addCustomParameters(mapOf("locale" to if (App.isTraditional()) "zh-TW" else "zh-CN"))
    }

    /**
     * Shared by every sign-in path: it is set just before a view-model login call and dismissed in
     * that call's callback or in the Apple failure listener.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.loginBack.setOnClickListener { finish() }

        // Registered in onCreate, before the Facebook button can be tapped, so the forwarded
        // activity result finds this callback.
        facebookLoginManager.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
                login(credential, "facebook")
            }

            override fun onCancel() {
                Toast.makeText(this@LoginActivity, R.string.login_cancel, Toast.LENGTH_SHORT).show()
            }

            override fun onError(error: FacebookException) {
                Toast.makeText(this@LoginActivity, error.message, Toast.LENGTH_SHORT).show()
            }
        })

        binding.loginFacebook.setOnClickListener {
            facebookLoginManager.logInWithReadPermissions(this, listOf("public_profile", "email"))
        }

        binding.loginGoogle.setOnClickListener {
            // Requesting an ID token is what makes idToken available later for
            // GoogleAuthProvider.getCredential.
            val opt = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()
            val sign = GoogleSignIn.getClient(this, opt)
            val intent = sign.signInIntent
            startActivityForResult(intent, GOOGLE_REQUEST_CODE)
        }

        binding.loginApple.setOnClickListener {
            // Firebase runs the Apple flow itself and signs in on success, so the result carries a
            // Firebase user rather than a credential.
            val pendingResultTask = Firebase.auth.startActivityForSignInWithProvider(this, appleLoginProvider.build())
            val success: (AuthResult) -> (Unit) = {
                progressDialog = ProgressDialog(this).apply { show() }
                viewModel.login(it.user!!, "apple") { ex ->
                    progressDialog?.dismiss()
                    if (ex == null) {
                        finish()
                    } else {
                        // Same failure handling as login(): both sessions are dropped before the
                        // error is shown.
                        LoginManager.getInstance().logOut()
                        Firebase.auth.signOut()
                        Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            pendingResultTask
                .addOnSuccessListener(success)
                .addOnFailureListener {
                    progressDialog?.dismiss()
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
        }

        val content = getString(R.string.login_agreement)

        val userProtocol = getString(R.string.login_user_agreement)
        // indexOf finds the first occurrence of each phrase in the agreement text; both phrases
        // must be present for the span ranges below to be valid.
        val index = content.indexOf(userProtocol)
        val userClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Intent(this@LoginActivity, WebActivity::class.java).apply {
                    putExtra("title", userProtocol)
                    putExtra("url", "https://terms.example/user-agreement")
                    startActivity(this)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#92BBD7")
                ds.isUnderlineText = true
            }
        }

        val privacyProtocol = getString(R.string.login_privacy_agreement)
        val indexPri = content.indexOf(privacyProtocol)
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Intent(this@LoginActivity, WebActivity::class.java).apply {
                    putExtra("title", privacyProtocol)
                    putExtra("url", "https://terms.example/privacy-policy")
                    startActivity(this)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#92BBD7")
                ds.isUnderlineText = true
            }
        }

        // Each span runs from the phrase's index to index plus its length, end exclusive; for
        // example, a 6-character phrase found at 10 covers 10 to 16.
        val spanContent = SpannableString(content)
        spanContent.setSpan(userClick, index, index + userProtocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanContent.setSpan(privacyClick, indexPri, indexPri + privacyProtocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.loginAgree.text = spanContent
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        binding.loginAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Google results are handled here; any other request code is treated as Facebook's.
        if (requestCode == GOOGLE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult(ApiException::class.java) rethrows a sign-in failure as
                    // ApiException, which is caught below.
                    val credential = GoogleAuthProvider.getCredential(task.getResult(ApiException::class.java).idToken, null)
                    login(credential, "google")

                } catch (ex: ApiException) {
                    // A cancelled sign-in shows the cancel message; other failures show the
                    // exception message, falling back to the status message when it is null.
                    if (ex.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        Toast.makeText(this, R.string.login_cancel, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, ex.message ?: ex.statusMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // Any result code other than RESULT_OK, including the user backing out, shows the
                // generic failure message.
                Toast.makeText(this, R.string.login_fail, Toast.LENGTH_SHORT).show()
            }
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Used by both Facebook and Google: shows progress, passes the credential and source tag to
     * the view model, and closes the screen on success.
     */
    private fun login(credential: AuthCredential, source: String) {
        progressDialog = ProgressDialog(this).apply { show() }
        viewModel.login(credential, source) { ex ->
            progressDialog?.dismiss()
            if (ex == null) {
                finish()
            } else {
                // On failure, both the Facebook and Firebase sessions are cleared so that a later
                // attempt starts signed out.
                LoginManager.getInstance().logOut()
                Firebase.auth.signOut()
                Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
