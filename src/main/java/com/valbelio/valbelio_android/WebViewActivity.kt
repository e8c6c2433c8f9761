/*
 * Shows one web page full screen in a WebView, with JavaScript on, loaded from the address the
 * companion gives.
 */
package com.valbelio.valbelio_android

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {

    /**
     * A getter, so the system property is read on each access rather than once.
     */
    companion object {
        // The materials database page; the setting valbelio.materials.url (a system property) may point it elsewhere.
        val url: String get() = System.getProperty("valbelio.materials.url") ?: "https://service.example/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        val webView = findViewById<WebView>(R.id.web_view)
        // Keeps followed links inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
    }
}
