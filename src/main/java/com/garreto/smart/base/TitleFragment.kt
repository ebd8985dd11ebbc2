/*
 * Abstract fragment base that creates a TitleHelper in onCreate. In onCreateView it inserts the
 * helper's title view as the first child of the root view that the superclass returns. The title
 * height is the title_height dimension scaled by AutoUtils. The methods read or change the
 * helper's widgets through !!, so none of them may run before onCreate. Clicks go from the helper
 * to onLeftClick and onRightClick. By default those call the listeners set with setLeftListener
 * and setRightListener, passing the left or right button as the view.
 */
package com.garreto.smart.base

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

abstract class TitleFragment<T : ViewDataBinding> : BaseFragment<T>() {
    var titleBuilder: TitleHelper? = null
        private set
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBuilder = TitleHelper(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass view must be a ViewGroup, or this cast throws. It must also be non-null,
        // because of the !! before addView.
        val viewGroup = super.onCreateView(
            inflater,
            container,
            savedInstanceState
        ) as ViewGroup?
        val hight = AutoUtils.getPercentHeight1px() * resources.getDimension(R.dimen.title_height)

        // The height is the AutoUtils factor times the dimension, then truncated. For example, a
        // factor of 0.5 and a 97px dimension give 48.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            hight.toInt()
        )
        // A View can have only one parent. This fragment keeps one helper across view recreation,
        // so the title view is removed from any earlier parent first; otherwise addView would
        // throw IllegalStateException.
        titleBuilder!!.getTitleView().setBackgroundColor(activity.resources.getColor(R.color.colorPrimary))
        (titleBuilder!!.getTitleView().parent as? ViewGroup)?.removeView(titleBuilder!!.getTitleView())
        // Index 0 puts the title before the superclass's own children.
        viewGroup!!.addView(
            titleBuilder!!.getTitleView(),
            0,
            params
        )
        // This runs on every onCreateView and replaces the previous callback with one that points
        // at this fragment's handlers.
        setRregisterOnTitleOnClickListener()
        // It runs after the insert so the title view is also resized.
        AutoUtils.autoSize(viewGroup)
        return viewGroup
    }

    fun getTitleView(): RelativeLayout {
        return titleBuilder!!.getTitleView()
    }

    fun setTitleBackgroundColor(color: Int) {
        getTitleView().setBackgroundColor(color)
    }

    fun setTitleVisibility(visibility: Int) {
        getTitleView().visibility = visibility
    }

    val textView: TextView
        get() = titleBuilder!!.textView

    /**
     * The text is shown explicitly. Hiding the centre buttons shows it again in any case.
     */
    fun setText(name: String) {
        setTextVisibility(View.VISIBLE)
        setCenterButtonVisibility(View.GONE)
        textView.text = name
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        textView.textSize = size
    }

    fun setTextVisibility(visibility: Int) {
        textView.visibility = visibility
    }

    val centerButton: LinearLayout
        get() = titleBuilder!!.linearLayoutCenterButton

    val centerRight: Button
        get() = titleBuilder!!.btnCenterRight

    val centerLeft: Button
        get() = titleBuilder!!.btnCenterLeft

    /**
     * Showing the centre buttons hides the text, and any other value shows the text.
     */
    fun setCenterButtonVisibility(visibility: Int) {
        val button =
            centerButton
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
     * The right button gets the selected drawable and black text, and the left one gets the plain
     * drawable and white text. The caller then receives centerRight. Neither setter sets the
     * starting look.
     */
    fun setCenterRightOnclick(click: View.OnClickListener) {
        centerRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                centerRight.background = resources.getDrawable(R.drawable.u85_selected)
                centerRight.setTextColor(resources.getColor(R.color.black))
                centerLeft.background = resources.getDrawable(R.drawable.u83)
                centerLeft.setTextColor(resources.getColor(R.color.white))
                click.onClick(centerRight)
            }
        })
    }

    fun setCenterLeftText(text: String) {
        centerLeft.text = text
    }

    /**
     * This mirrors setCenterRightOnclick with the left button selected.
     */
    fun setCenterLeftOnclick(click: View.OnClickListener) {
        centerLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                centerRight.background = resources.getDrawable(R.drawable.u85)
                centerRight.setTextColor(resources.getColor(R.color.white))
                centerLeft.background = resources.getDrawable(R.drawable.u83_selected)
                centerLeft.setTextColor(resources.getColor(R.color.black))
                click.onClick(centerLeft)
            }
        })
    }

    val leftIcon: ImageView
        get() = titleBuilder!!._left_icon

    /**
     * Showing the icon hides the left click area, but hiding it restores nothing.
     */
    fun setLeftIconVisibility(visibility: Int) {
        if (visibility == View.VISIBLE)
            getLeftClick().visibility = View.GONE
        leftIcon.visibility = visibility
    }

    val left: ImageButton
        get() = titleBuilder!!.leftButton

    fun getLeftClick(): RelativeLayout {
        return titleBuilder!!._rl_left_click
    }

    fun setLeftVisibility(visibility: Int) {
        if (visibility == View.VISIBLE)
            leftIcon.visibility = View.GONE
        getLeftClick().visibility = visibility
    }

    /**
     * The left click area is made visible first, which also hides the left icon, before Glide
     * loads the resource into the button.
     */
    fun setLeftImage(id: Int) {
        setLeftVisibility(View.VISIBLE)
        Glide.with(baseActivity).load(id).into(left)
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
        Glide.with(baseActivity).load(id).into(right)
    }

    /**
     * This hides the right image button and shows textRight instead.
     */
    fun setRightText(mes: String) {
        right.visibility = View.GONE
        titleBuilder!!.textRight.visibility = View.VISIBLE
        titleBuilder!!.textRight.text = mes
    }

    fun getLeftListener(): View.OnClickListener? {
        return leftListener
    }

    /**
     * This listener is only read by the default onLeftClick. A subclass that overrides onLeftClick
     * without calling super never triggers it.
     */
    fun setLeftListener(leftListener: View.OnClickListener?) {
        this.leftListener = leftListener
    }

    fun getRightListener(): View.OnClickListener? {
        return rightListener
    }

    fun setRightListener(rightListener: View.OnClickListener?) {
        this.rightListener = rightListener
    }

    fun setRegister(isRegister: Boolean) {
        titleBuilder!!.setRegister(isRegister)
    }

    fun setRregisterOnTitleOnClickListener() {
        titleBuilder!!.registerOnClick(object : TitleHelper.BaseTitleViewClick {
            override fun OnRightClick() {
                    onRightClick()
            }

            override fun OnLeftClick() {
                    onLeftClick()
            }
        })
    }

    /**
     * A null listener means a right click does nothing. Otherwise the listener gets the right
     * ImageButton as its view, whichever view the helper reported.
     */
    protected open fun onRightClick() {
        if (rightListener != null) {
            rightListener!!.onClick(right)
        }
    }

    protected open fun onLeftClick() {
        if (leftListener != null) {
            leftListener!!.onClick(left)
        }
    }

}
