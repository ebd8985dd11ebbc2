/*
 * Supplies a fragment whose screen is a vertical layout built in code with Anko instead of being
 * inflated from XML. layoutRes builds that layout, passes it on through setCreateView and returns
 * -1. Its other lifecycle hooks are empty.
 */
package com.garreto.smart.ui.fragment

import com.garreto.smart.base.BaseFragment
import com.ziwuxian.c2.R
import android.databinding.ViewDataBinding
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.lparams
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class MainDeviceFragment : BaseFragment<ViewDataBinding>() {

    override fun initView() {
    }

    override fun updateView() {
    }

    override fun layoutRes(): Int {

        val view = context!!.verticalLayout {
            backgroundColor = resources.getColor(R.color.color_bg)
            // Kept in a local so the first button's click handler can read the text view's current
            // text when it is tapped.
            var text = textView("Sample text view") {
                textSize = 25f
            }.lparams {
                width = matchParent
            }
            button("Sample button").lparams {
                topMargin = 50
                width = matchParent
            }.onClick {
                    showToast("dfdddddddddd" + text.text)
            }

            button("Sample button2").lparams {
                width = matchParent
            }.onClick {
            }
        }
        // Hands over the view built above, since the returned value points to no layout.
        setCreateView(view)

        // The view is built in code, so there is no layout resource id
        return -1
    }

    override fun initViewMode() {
    }
}
