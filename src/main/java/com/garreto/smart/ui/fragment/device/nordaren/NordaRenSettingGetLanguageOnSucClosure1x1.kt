/*
 * Action that shows the device language in tv_lan and records the selected row of the four-entry
 * language list. CommonAdapter compares choice_lang with adapterPosition to place the check icon.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.widget.TextView

import com.nordaren.core.model.XmLanguage
import com.lorrevio.c2.R

import rx.functions.Action1

internal class NordaRenSettingGetLanguageOnSucClosure1x1(private val listener: LanguageListener, private val xmLanguage: XmLanguage): Action1<String> {

    override fun call(it: String) {
        // Maps langType 0, 1, 5 and 9 to rows 0 to 3; for example, 5 gives "日语" and row 2. Any
        // other type shows "英语" and keeps the previous choice_lang.
        var lan_type = "英语"
        if (xmLanguage.langType == 0) {
            listener.outer.choice_lang = 0
        } else if (xmLanguage.langType == 1) {
            lan_type = "中文"
            listener.outer.choice_lang = 1
        } else if (xmLanguage.langType == 5) {
            lan_type = "日语"
            listener.outer.choice_lang = 2
        } else if (xmLanguage.langType == 9) {
            lan_type = "葡萄牙文"
            listener.outer.choice_lang = 3
        }
        val textView = listener.outer.view!!.findViewById<TextView>(R.id.tv_lan)
        textView.text = lan_type
    }
}
