/*
 * Shows a URL, or a piece of text as HTML, in a TinyWebView under a title bar, with both values
 * taken from intent extras set by skip. initView fixes the header state, reads the extras, loads
 * the content and then sets the title; the back key walks the web history before closing the
 * activity.
 */
package com.garreto.smart.ui.activity

import android.app.Activity
import android.content.Intent
import android.databinding.ViewDataBinding
import android.text.TextUtils
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil

import com.garreto.smart.base.TitleActivity
import com.garreto.smart.ui.custom.TinyWebView
import com.lorrevio.c2.R

class WebViewActivity : TitleActivity<ViewDataBinding>() {
    private var webViewUrl: String? = null
    private var title: String? = null

    override fun layoutId(): Int {
        return com.ziwuxian.c2.R.layout.activity_web_view
    }

    override fun initPresenter() {
    }

    override fun initView() {
        setTitleVisibility(View.VISIBLE)
        setRightVisibility(View.GONE)
        getData()
        initViews()
        loadData()
    }

    /**
     * Either extra may be absent, leaving the field null.
     */
    private fun getData() {
        webViewUrl = intent.getStringExtra("webview_url")
        title = intent.getStringExtra("webview_title")
    }

    private fun initViews() {
        // Text that is not a URL is shown as inline HTML
        if (!Patterns.WEB_URL.matcher(webViewUrl).matches() && !URLUtil.isValidUrl(webViewUrl)) {
            // Reached when the text neither matches Patterns.WEB_URL nor passes
            // URLUtil.isValidUrl; plain text such as Hello is loaded as the body of an inline HTML
            // page instead of being fetched.
            val customHtml =
                "<html><body>" + webViewUrl + "</font></body></html>"
            findViewById<TinyWebView>(R.id.twv_progress_webview).loadData(customHtml, "text/html;charset=UTF-8", null)
        } else {
            findViewById<TinyWebView>(R.id.twv_progress_webview).loadUrl(webViewUrl)

        }
    }

    private fun loadData() {
        // An empty or null title falls back to a fixed default string.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title!!)
        } else {
            setTitleText("示例应用")
        }
        setRightVisibility(View.GONE)
        if (TextUtils.isEmpty(webViewUrl)) {
            findViewById<TinyWebView>(R.id.twv_progress_webview)!!.loadUrl(webViewUrl)
        }
    }

    /**
     * Back with history steps the page back and consumes the key; back without history finishes
     * the activity and still passes the event to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<TinyWebView>(R.id.twv_progress_webview)!!.canGoBack()) {
            findViewById<TinyWebView>(R.id.twv_progress_webview)!!.goBack()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun skip(
            activity: Activity, webviewUrl: String, webviewTitle: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("webview_url", webviewUrl)
            intent.putExtra("webview_title", webviewTitle)
            activity.startActivity(intent)
        }
    }
}
