/*
 * Extends WebView with JavaScript and DOM storage enabled and a default WebViewClient, so link
 * navigation stays in this view. A thin horizontal ProgressBar is pinned to the view's top edge.
 * The chrome client updates the bar from page load progress and hides it at 100.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.ProgressBar

/**
 * 带加载进度条的 WebView：顶部一条细进度条随页面加载前进，加载完隐藏；页面内的链接在本视图内打开，支持 JavaScript。
 */
class TinyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        progressBar.max = 100
        // The bar is a child view placed at x=0, y=0 with AbsoluteLayout params, full width and
        // 3dp high.
        @Suppress("DEPRECATION")
        addView(progressBar, AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (3 * resources.displayMetrics.density).toInt(), 0, 0))
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar.progress = newProgress
                // Progress of 100 hides the bar, and a later load reporting lower progress makes
                // it visible again.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                super.onProgressChanged(view, newProgress)
            }
        }
    }
}
