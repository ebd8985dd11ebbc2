/*
 * Covers an activity's decor view with a full-screen image and a skip label, counting down once
 * per second until the view removes itself and reports onSplashViewDismiss. showSplashView is the
 * entry point: it sets the listener, image and starting count, adds the view and schedules the
 * first tick. The countdown runnable and the skip button both end in dismiss, which runs only
 * once. When isFirst is false the view is never added, and the listener is told of the dismissal
 * from a task posted to the decor view.
 */
package com.garreto.smart.ui.custom

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * 启动页：盖在 Activity 上显示一张图片，右上角“跳过 N”倒计时，时间到或点跳过后移除并通知监听。
 * 用 [showSplashView] 显示。
 */
class SplashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context)
    private val skipView = TextView(context)
    private var listener: OnSplashViewActionListener? = null
    private var remaining = 0
    private var dismissed = false

    private val countdown = object : Runnable {
        override fun run() {
            // Each tick decrements first. With durationSec 3 the label shows 3, then 2, then 1,
            // and the third tick reaches 0 and dismisses without user action.
            remaining--
            if (remaining <= 0) {
                dismiss(false)
            } else {
                updateSkipText()
                postDelayed(this, 1000)
            }
        }
    }

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val density = resources.displayMetrics.density
        val pad = (8 * density).toInt()
        skipView.setPadding(pad * 2, pad, pad * 2, pad)
        skipView.setTextColor(Color.WHITE)
        skipView.setBackgroundColor(0x66000000)
        addView(skipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
                .apply { setMargins(pad, pad * 3, pad * 2, pad) })
        skipView.setOnClickListener { dismiss(true) }
        // The built-in image has no link, so the click reports a null actionUrl.
        imageView.setOnClickListener { listener?.onSplashImageClick(null) }
        // Makes the overlay consume touches so they do not reach the activity underneath.
        isClickable = true
    }

    private fun updateSkipText() {
        skipView.text = "跳过 $remaining"
    }

    private fun dismiss(initiativeDismiss: Boolean) {
        // Guards against both the skip click and the countdown dismissing, so the listener is
        // notified at most once.
        if (dismissed) return
        dismissed = true
        // Cancels any pending tick so that a skipped splash does not keep counting down.
        removeCallbacks(countdown)
        (parent as? ViewGroup)?.removeView(this)
        listener?.onSplashViewDismiss(initiativeDismiss)
    }

    interface OnSplashViewActionListener {
        /** 点击了启动图；actionUrl 为图片对应的链接（本地默认图为 null） */
        fun onSplashImageClick(actionUrl: String?)

        /** 启动页消失；initiativeDismiss 为 true 表示用户点了跳过 */
        fun onSplashViewDismiss(initiativeDismiss: Boolean)
    }

    companion object {
        /**
         * 在 [activity] 上显示启动页 [durationSec] 秒，图片为 [defaultImgRes]。
         * [isFirst] 为 false（不是首次启动/升级后首次启动）时不显示，直接通知监听启动页已消失。
         */
        @JvmStatic
        fun showSplashView(activity: Activity, durationSec: Int, defaultImgRes: Int,
                           listener: OnSplashViewActionListener?, isFirst: Boolean) {
            val decor = activity.window.decorView as ViewGroup
            val splash = SplashView(activity)
            splash.listener = listener
            if (!isFirst) {
                // Posting defers the callback until after showSplashView returns. The view has no
                // parent here, so dismiss only notifies the listener.
                decor.post { splash.dismiss(false) }
                return
            }
            splash.imageView.setImageResource(defaultImgRes)
            // A durationSec of zero or less is raised to 1, so the splash still shows for one
            // second.
            splash.remaining = Math.max(1, durationSec)
            splash.updateSkipText()
            decor.addView(splash, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            splash.postDelayed(splash.countdown, 1000)
        }
    }
}
