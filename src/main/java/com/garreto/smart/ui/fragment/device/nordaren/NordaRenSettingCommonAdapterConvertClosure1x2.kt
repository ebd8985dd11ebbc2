/*
 * Applies a timezone picked from the settings list. The row position is passed to XmTimezone and
 * sent with xmSetTimezoneType. On success, its zoneType becomes setting.choice_time and indexes
 * setting.times for the label. It shares the rv_setting_lan list and the ll_lang_set row with the
 * language picker and collapses the list the same way.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmTimezone
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.adapter.BaseViewHolder
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenSettingCommonAdapterConvertClosure1x2(val adapter: CommonAdapter, val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reselecting the current timezone row sends nothing to the device.
        if (holder.adapterPosition != adapter.setting.choice_time) {
            val xmTimezone = XmTimezone(holder.adapterPosition)
            adapter.setting.nordaRenViewMode.xmSetTimezoneType(Integer.parseInt(adapter.setting.deviceCamera!!.dev_id), xmTimezone, object : OnXmSimpleListener {
                override fun onErr(xmErrInfo: XmErrInfo) {
                    Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                        adapter.setting.showSuperDialog("提示", "设置失败，请稍后再试", View.OnClickListener { })
                    }
                }

                override fun onSuc() {
                    Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                        // choice_time is stored before the view check, so the choice is kept even
                        // when the fragment's view is already gone and the label cannot be
                        // updated.
                        adapter.setting.choice_time = xmTimezone.zoneType
                        if (adapter.setting.view == null) return@subscribe
                        val textView = adapter.setting.view!!.findViewById<TextView>(R.id.tv_time)

                        // zoneType is used directly as the index into times, so times needs an
                        // entry for every position the list can show.
                        textView.text = adapter.setting.times[xmTimezone.zoneType]
                        val recyclerView = adapter.setting.view!!.findViewById<RecyclerView>(R.id.rv_setting_lan)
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
