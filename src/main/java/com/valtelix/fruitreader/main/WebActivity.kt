/*
 * Loads a URL in a JavaScript-enabled WebView and shows a title bar whose back button finishes the
 * activity. The caller's title is read once and wins over the page's title, which the chrome
 * client reports on each load.
 */
package com.valtelix.fruitreader.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.valtelix.fruitreader.app.viewBinding
import com.valtelix.fruitreader.databinding.ActivityWebBinding

/**
 * Shows the page in extra "url". Without extra "title", the page's own title is shown.
 */
class WebActivity : AppCompatActivity() {
    private val binding by viewBinding(ActivityWebBinding::inflate)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        binding.webTitle.text = title
        binding.webBack.setOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                // An empty title extra is not null, so it too suppresses the page title.
                if (title == null) binding.webTitle.text = pageTitle
            }
        }
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }
}
