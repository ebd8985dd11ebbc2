/*
 * Applies a language picked from the settings list to the device. The row position is mapped to
 * the device's language code and sent with xmSetLanguageType. On success the code is mapped back
 * to setting.choice_lang and a display name, and the picker list is collapsed. Positions pair with
 * codes as 0→0, 1→1, 2→5 and 3→9, and setting.choice_lang stores the position, not the code.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmLanguage
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.adapter.BaseViewHolder
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenSettingCommonAdapterConvertClosure1x1(val adapter: CommonAdapter, val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 选择语言不是已选语言
        if (holder.adapterPosition != adapter.setting.choice_lang) {
            val xmLanguage = XmLanguage(0x0000)
            // Row positions are not device codes; for example, position 2 becomes langType 5. A
            // position beyond 3 leaves whatever langType the constructor gave.
            if (holder.adapterPosition == 0x0000) {
                xmLanguage.langType = 0
            }
            if (holder.adapterPosition == 0x0001) {
                xmLanguage.langType = 1
            }
            if (holder.adapterPosition == 0x0002) {
                xmLanguage.langType = 5
            }
            if (holder.adapterPosition == 0x0003) {
                xmLanguage.langType = 9
            }

            adapter.setting.nordaRenViewMode.xmSetLanguageType(Integer.parseInt(adapter.setting.deviceCamera!!.dev_id), xmLanguage, object : OnXmSimpleListener {
                override fun onErr(xmErrInfo: XmErrInfo) {
                    Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                        adapter.setting.showSuperDialog("提示", "设置失败，请稍后再试", View.OnClickListener { })
                    }
                }

                override fun onSuc() {
                    // All success work, from the toast to the view changes, is moved onto the main
                    // thread with a one-item Observable before any view is touched.
                    Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                        adapter.setting.showToast("设置成功")
                        // English is the fallback label, so code 0 needs no assignment. A code
                        // that matches no branch keeps this label and leaves choice_lang
                        // unchanged.
                        var lan = "英语"
                        if (xmLanguage.langType == 0) {
                            adapter.setting.choice_lang = 0x0000
                        } else if (xmLanguage.langType == 1) {
                            lan = "中文"
                            adapter.setting.choice_lang = 0x0001
                        } else if (xmLanguage.langType == 5) {
                            lan = "日语"
                            adapter.setting.choice_lang = 0x0002
                        } else if (xmLanguage.langType == 9) {
                            lan = "葡萄牙文"
                            adapter.setting.choice_lang = 0x0003
                        }

                        val textView = adapter.setting.view!!.findViewById<TextView>(R.id.tv_lan)
                        textView.text = lan
                        val recyclerView = adapter.setting.view!!.findViewById<RecyclerView>(R.id.rv_setting_lan)
                        // The list is hidden and the ll_lang_set row shown again only when the
                        // list is still on screen.
                        if (recyclerView.isShown) {
                            adapter.setting.view!!.findViewById<RecyclerView>(R.id.rv_setting_lan).visibility = View.GONE
                            adapter.setting.view!!.findViewById<LinearLayout>(R.id.ll_lang_set).visibility = View.VISIBLE

                        }
                    }
                }
            })

        }

    }
}
