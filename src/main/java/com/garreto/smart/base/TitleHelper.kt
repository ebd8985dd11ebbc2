/*
 * Builds a title bar from R.layout.layout_base_title for an Activity and exposes its text, buttons
 * and click areas so callers can customize them. The left and right click areas both call this
 * object's onClick. It drops clicks that AntiShake rejects, then either forwards them to a
 * BaseTitleViewClick or finishes the Activity. Clicks are forwarded only after both
 * registerOnClick and setRegister(true) have been called; otherwise any click closes the screen.
 */
package com.garreto.smart.base

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.garreto.smart.ui.custom.click.AntiShake
import com.ziwuxian.c2.R

class TitleHelper(context: Context) : View.OnClickListener {
    private val util = AntiShake()
    private var listener: BaseTitleViewClick? = null
    private val context: Activity
    private val inflater: LayoutInflater
    private val titleView: View
    private var isRegister: Boolean = false

    val textView: TextView
    val leftButton: ImageButton
    val rightButton: ImageButton
    val btnCenterLeft: Button
    val btnCenterRight: Button
    val linearLayoutCenterButton: LinearLayout
    val _left_icon: ImageView
    val textRight: TextView
    val _rl_left_click: RelativeLayout
    private val rl_right_click: RelativeLayout

    init {
        // The cast throws ClassCastException if a non-Activity Context, such as the application
        // context, is passed; the Activity supplies layoutInflater and finish().
        this.context = context as Activity
        inflater = this.context.layoutInflater
        // The layout is inflated without a parent, so the caller must add getTitleView() to its
        // own layout.
        titleView = inflater.inflate(R.layout.layout_base_title, null)
        textView = titleView.findViewById(R.id.tv_base_title_text) as TextView
        leftButton = titleView.findViewById(R.id.ib_base_title_left) as ImageButton
        rightButton = titleView.findViewById(R.id.ib_base_title_right) as ImageButton
        btnCenterLeft = titleView.findViewById(R.id.btn_base_title_left) as Button
        btnCenterRight = titleView.findViewById(R.id.btn_base_title_right) as Button
        linearLayoutCenterButton = titleView.findViewById(R.id.ll_btn_center) as LinearLayout
        _left_icon = titleView.findViewById(R.id.iv_base_title_left_icon) as ImageView
        textRight = titleView.findViewById(R.id.tv_right_text) as TextView
        _rl_left_click = titleView.findViewById(R.id.rl_left_click) as RelativeLayout
        rl_right_click = titleView.findViewById(R.id.rl_right_click) as RelativeLayout

        rl_right_click.setOnClickListener(this)
        _rl_left_click.setOnClickListener(this)
        titleView.also {
            rightButton.setAdjustViewBounds(true)
            leftButton.setAdjustViewBounds(true)
        }
    }

    /**
     * Returns this for chaining; true has effect only when a listener has also been set through
     * registerOnClick.
     */
    fun setRegister(register: Boolean): TitleHelper {
        isRegister = register
        return this
    }

    override fun onClick(v: View) {
        if (util.check(v.id)) return

        // When isRegister is true the listener is force-unwrapped, so a click before
        // registerOnClick throws; any view other than the left area counts as a right click.
        if (isRegister) {
            if (v.id == R.id.rl_left_click) {
                listener!!.OnLeftClick()
            } else {
                listener!!.OnRightClick()
            }
        } else {
            context.finish()
        }
    }

    fun registerOnClick(listener: BaseTitleViewClick) {
        this.listener = listener
        _rl_left_click.setOnClickListener(this)
        rl_right_click.setOnClickListener(this)
    }

    interface BaseTitleViewClick {
        fun OnLeftClick()
        fun OnRightClick()
    }

    /**
     * The root of layout_base_title must be a RelativeLayout, otherwise this cast throws.
     */
    fun getTitleView(): RelativeLayout {
        return titleView as RelativeLayout
    }

    fun getrl_right_click(): RelativeLayout {
        return rl_right_click
    }
}
