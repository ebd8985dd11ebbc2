/*
 * Abstract activity base that builds a TitleHelper and puts its title view inside rl_title, which
 * fills that container. Every other method reads or changes one of the helper's widgets. The
 * helper is created before super.onCreate, and every accessor dereferences it with !!, so calling
 * any of them before onCreate throws a NullPointerException. Left and right clicks from the helper
 * are sent to onLeftClick and onRightClick. Subclasses override these two methods, because here
 * they do nothing.
 */
package com.garreto.smart.base

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ziwuxian.c2.R

abstract class TitleActivity<T : ViewDataBinding> : BaseActivity<T>() {
    var titleBuilder: TitleHelper? = null
        internal set
    /**
     * The callback registration and the attach to rl_title run after super.onCreate, so they rely
     * on rl_title having been set by the superclass by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        titleBuilder = TitleHelper(this)
        super.onCreate(savedInstanceState)
        registerOnClick()
        // -1 is MATCH_PARENT, so the title view fills rl_title in both directions.
        val pram = RelativeLayout.LayoutParams(-1, -1)
        // A resource id of 0 clears the helper view's own background, so whatever colour
        // setTitleBackgroundColor puts on rl_title shows through.
        titleBuilder!!.getTitleView().setBackgroundResource(0)
        rl_title!!.addView(titleBuilder!!.getTitleView(), pram)
    }

    fun setRegister(isRegister: Boolean) {
        titleBuilder!!.setRegister(isRegister)
    }

    fun getTitleView(): RelativeLayout {
        return rl_title!!
    }

    fun setTitleBackgroundColor(color: Int) {
        getTitleView().setBackgroundColor(color)
    }

    fun setTitleVisibility(visibility: Int) {
        getTitleView().visibility = visibility
        rl_title?.visibility = visibility
        // The helper's view is changed too, so it keeps the same visibility as its container.
        titleBuilder!!.getTitleView().visibility = visibility
    }

    fun getTextView(): TextView {
        return titleBuilder!!.textView
    }

    /**
     * This forces the container visible. Hiding the centre buttons also makes the text visible
     * again through setCenterButtonVisibility.
     */
    fun setTitleText(name: String) {
        rl_title!!.visibility = View.VISIBLE
        setCenterButtonVisibility(View.GONE)
        getTextView().text = name
    }

    fun setTextVisibility(visibility: Int) {
        getTextView().visibility = visibility
    }

    fun setTextColor(color: Int) {
        getTextView().setTextColor(color)
    }

    fun setTextSize(size: Float) {
        getTextView().textSize = size
    }

    val centerButton: LinearLayout
        get() = titleBuilder!!.linearLayoutCenterButton

    val centerRight: Button
        get() = titleBuilder!!.btnCenterRight

    val centerLeft: Button
        get() = titleBuilder!!.btnCenterLeft

    /**
     * The centre buttons and the title text are kept mutually exclusive. VISIBLE hides the text,
     * while GONE or INVISIBLE shows it again.
     */
    fun setCenterButtonVisibility(visibility: Int) {
        val button = centerButton
        button.visibility = visibility
        if (visibility == View.VISIBLE) {
            setTextVisibility(View.GONE)
        } else
            setTextVisibility(View.VISIBLE)
    }

    fun setCenterRightText(text: String) {
        centerRight.text = text
    }

    /**
     * The wrapper restyles both buttons so the right one looks selected. It then passes
     * centerRight, not the view it received, to the caller's listener. Set both side listeners to
     * get a two-way toggle; neither setter sets the starting look.
     */
    fun setCenterRightOnclick(click: View.OnClickListener) {
        centerRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                centerRight.background = resources.getDrawable(R.drawable.u85_selected)
                centerRight.setTextColor(resources.getColor(R.color.colorPrimary))
                centerLeft.background = resources.getDrawable(R.drawable.u83)
                centerLeft.setTextColor(resources.getColor(R.color.white))
                click.onClick(centerRight)
            }
        })
    }

    fun setCenterLeftText(text: String) {
        centerLeft.text = text
    }

    fun setCenterLeftOnclick(click: View.OnClickListener) {
        centerLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                centerRight.background = resources.getDrawable(R.drawable.u85)
                centerRight.setTextColor(resources.getColor(R.color.white))
                centerLeft.background = resources.getDrawable(R.drawable.u83_selected)
                centerLeft.setTextColor(resources.getColor(R.color.colorPrimary))
                click.onClick(centerLeft)
            }
        })
    }

    val leftIcon: ImageView
        get() = titleBuilder!!._left_icon

    /**
     * Showing the icon hides the left click area. Hiding the icon does not bring that area back.
     */
    fun setLeftIconVisibility(visibility: Int) {
        if (visibility == View.VISIBLE)
            leftClick.visibility = View.GONE
        leftIcon.visibility = visibility
    }

    val leftClick: RelativeLayout
        get() = titleBuilder!!._rl_left_click

    val left: ImageButton
        get() = titleBuilder!!.leftButton

    fun setLeftVisibility(visibility: Int) {
        if (visibility == View.VISIBLE)
            leftIcon.visibility = View.GONE
        leftClick.visibility = visibility
    }

    /**
     * The width and height are assigned as raw pixel values, 100 by 50. The params are set again
     * so the new size gets applied to the button.
     */
    fun setLeftImage(id: Int) {
        val para = left.layoutParams
        para.width = 100
        para.height = 50
        left.layoutParams = para
        Glide.with(baseContext).load(id).into(left)
    }

    val right: ImageButton
        get() = titleBuilder!!.rightButton

    fun getRightClick(): RelativeLayout {
        return titleBuilder!!.getrl_right_click()
    }

    fun setRightVisibility(visibility: Int) {
        getRightClick().visibility = visibility
    }

    fun setRightImage(id: Int) {
        Glide.with(baseContext).load(id).into(right)
    }

    /**
     * The image button is hidden in favour of textRight. setRightImage does not undo this.
     */
    fun setRightText(mes: String) {
        right.visibility = View.GONE
        titleBuilder!!.textRight.visibility = View.VISIBLE
        titleBuilder!!.textRight.text = mes
    }

    /**
     * Called once from onCreate. It connects the helper's click callbacks to the overridable
     * handlers below.
     */
    private fun registerOnClick() {
        titleBuilder!!.registerOnClick(object : TitleHelper.BaseTitleViewClick {
            override fun OnRightClick() {
                onRightClick()
            }

            override fun OnLeftClick() {
                onLeftClick()
            }
        })
    }

    protected open fun onRightClick() {

    }

    protected open fun onLeftClick() {

    }

}
