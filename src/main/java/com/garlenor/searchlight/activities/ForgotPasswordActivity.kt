/*
 * Runs a password-reset flow in a WebView. onCreate enables JavaScript, injects and attaches the
 * presenter, then asks it to send the reset. The presenter answers through showResetEmailSent with
 * the URL to load, where a WebViewClient routes every navigation through handleUrl and shows or
 * hides progress around each page load.
 */
package com.garlenor.searchlight.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.ForgotPasswordContract

class ForgotPasswordActivity : BaseActivity(), ForgotPasswordContract.View {

    private val LOGIN_PATH = "/login"

    lateinit var mPresenter: ForgotPasswordContract.Presenter

    override fun showResetEmailSent(resetUrl: String?) {

        findViewById<WebView>(R.id.forgot_password_webview).webViewClient = object : WebViewClient() {
            // Both overloads funnel into handleUrl, which returns true, so the WebView never
            // follows a link by itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                return handleUrl(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideProgress()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleUrl(request?.url?.toString())
            }
        }
        findViewById<WebView>(R.id.forgot_password_webview).loadUrl(resetUrl ?: "")

    }

    // Closes the screen once navigation reaches the login page; any other URL is loaded in this WebView.
    fun handleUrl(url: String?): Boolean {
        // This is a substring test, so any URL containing "/login" anywhere, such as a path
        // /account/login/reset, closes the screen.
        if (url != null && url.contains(LOGIN_PATH)) {
            finish()
        } else {
            // A null URL falls back to loading an empty string.
            findViewById<WebView>(R.id.forgot_password_webview)?.loadUrl(url ?: "")
        }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        findViewById<WebView>(R.id.forgot_password_webview).settings.javaScriptEnabled = true
        // Injection must come before attach, because mPresenter is lateinit and stays unassigned
        // until inject runs.
        SearchlightApplication.appComponent?.inject(this)
        mPresenter.attach(this)
        mPresenter.sendPasswordReset()
    }
}
