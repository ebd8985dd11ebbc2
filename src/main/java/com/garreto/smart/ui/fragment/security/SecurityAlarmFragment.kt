/*
 * Shows the alarm history of the current gateway as a date-grouped list, with a delete mode for
 * removing chosen alarms. initData queries the alarms on an IO thread, sorts them and flattens
 * them into title, content and end rows. On the main thread it then refills the fragment's alams
 * list in place and notifies the adapter. Selection is kept in each alarm's isSelect flag, which
 * deleteAll, cancelDeleteAll, getSelectDelete and delete all read or write. A reload runs when the
 * fragment is shown, when it is refreshed, after a delete, and whenever the
 * "action_update_list_alarm:" event fires.
 */
package com.garreto.smart.ui.fragment.security

import android.databinding.ViewDataBinding
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.adapter.BaseMultiItemQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.SecurityInformationShow
import com.garreto.smart.base.entity.SecurityInformationShow.types.TYPE_CONTENT
import com.garreto.smart.base.entity.SecurityInformationShow.types.TYPE_END
import com.garreto.smart.base.entity.SecurityInformationShow.types.TYPE_TITLE
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.ziwuxian.c2.R
import com.zhy.autolayout.utils.AutoUtils

import java.util.Collections

import kotlinx.android.synthetic.main.fragment_security_alarm.*

import me.dkzwm.widget.srl.extra.header.ClassicHeader
import me.dkzwm.widget.srl.indicator.IIndicator

import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SecurityAlarmFragment: BaseFragment<ViewDataBinding>() {
    override fun layoutRes(): Int = R.layout.fragment_security_alarm
    /**
     * Flattened rows for the adapter: content rows carry the alarm in information, title rows
     * carry the date in title, and end rows carry neither. The list is only changed in place, so
     * it stays the same object that was passed to the adapter's constructor.
     */
    var alams = mutableListOf<SecurityInformationShow>()
    val adapter = SecurityAlarmAdapter(alams)
    /**
     * MAC of the current gateway, copied from deviceMode.gwNow before loads; it stays empty until
     * a gateway is known.
     */
    var gw_mac = ""
    /**
     * Created in initViewMode; while it is null, the safe calls skip querying and deleting.
     */
    var deviceMode: DeviceMode? = null
    var rxManager = RxManage()
    /**
     * Read by convert to show or hide each row's checkbox; tv_delete and updateView clear it.
     */
    var isDelete = false
    /**
     * Alarm count from the last query, compared with the selected count in getSelectDelete.
     */
    var alarmNum = 0

    override fun initView() {
        // Throws if the current gateway has a null gw_mac.
        deviceMode?.gwNow?.let {
            gw_mac = it.gw_mac!!
        }
        rv_alarm_content.adapter = adapter
        rv_alarm_content.layoutManager = LinearLayoutManager(context)
        (rv_alarm_content.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        addListener()

        // Toggles select-all: if already checked it clears every selection, otherwise it selects
        // every content row.
        ll_delete_all.onClick {
            if (cb_all.isChecked) {
                //取消全选
                cancelDeleteAll()
                cb_all.isChecked = false
            } else {
                //全选
                cb_all.isChecked = true
                deleteAll()
            }
        }

        // Deletes the checked alarms and leaves delete mode; because delete reloads
        // asynchronously, this notify first redraws the old rows with checkboxes hidden.
        tv_delete.onClick {
            delete()
            rl_delete.visibility = View.GONE
            showToast("删除成功")
            isDelete = false
            cb_all.isChecked = false
            adapter.notifyDataSetChanged()
        }

        refreshLayout.setHeaderView(ClassicHeader<IIndicator>(baseActivity))
        refreshLayout.setOnRefreshListener(SecurityAlarmFragmentInitViewClosure4(this))

    }

    override fun initViewMode() {
        deviceMode = DeviceMode(baseActivity!!.getContext())
    }

    /**
     * Runs only while isShow; leaves any open delete mode, resets the counter text to "0",
     * re-registers the listener and reloads.
     */
    override fun updateView() {
        if (isShow) {
            if (isDelete) {
                isDelete = false
                rl_delete.visibility = View.GONE
                cb_all.isChecked = false
                tv_alarm_delete.text = "0"
            }
            addListener()
            initData()
        }
    }

    /**
     * Selected count last set by deleteAll or cancelDeleteAll and shown in tv_alarm_delete.
     */
    var deleteSum = 0;

    fun addListener() {
        // Clearing before registering keeps a single subscription for this key, even though
        // addListener runs from both initView and updateView.
        rxManager.clear("action_update_list_alarm:")
        rxManager.on("action_update_list_alarm:") {
            deviceMode?.gwNow?.let {
                gw_mac = it.gw_mac!!
            }
            initData()
        }
    }

    fun initData() {
        alarmNum = 0
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                val Alarms = deviceMode?.queryAlarms(gw_mac)
                Logger.i(Thread.currentThread().name + "Alarms:" + Alarms)
                // The grouping below opens a new title whenever an alarm's date differs from the
                // previous one's, so alarms of one date share a title only if this sort leaves
                // them adjacent.
                Collections.sort(Alarms, SecurityAlarmFragmentInitDataClosure1x1)
                Logger.i("Alarms:$Alarms")
                // A local list that shadows the field; it is built off the main thread and copied
                // into the field only in subscribe.
                val alams = mutableListOf<SecurityInformationShow>() // handed to the adapter on the main thread, as SecurityPictureFragment does
                var title = ""
                Alarms?.let {
                    alarmNum = it.size
                }
                var isEnd = true
                // Example: dates A, A, B give TITLE A, CONTENT, CONTENT, END, TITLE B, CONTENT,
                // then the final END added below; no END goes before the first title because the
                // list is still empty.
                Alarms?.forEach {
                    if (it.date != title) {
                        if (!alams.isEmpty()) {
                            alams.add(
                                SecurityInformationShow(
                                    TYPE_END,
                                    null,
                                    ""
                                )
                            )
                        }
                        title = it.date
                        alams.add(SecurityInformationShow(TYPE_TITLE, null, title))
                        alams.add(SecurityInformationShow(TYPE_CONTENT, it, ""))
                        isEnd = false
                    } else {
                        alams.add(SecurityInformationShow(TYPE_CONTENT, it, ""))
                        isEnd = false
                    }
                }
                // isEnd stays true only when there were no alarms, so an empty result yields an
                // empty list rather than a lone END row.
                if (!isEnd) {
                    alams.add(SecurityInformationShow(TYPE_END, null, ""))
                }

                return@map alams
            }

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({ list ->
                alams.removeAll(alams)
                alams.addAll(list)
                // The empty view is built and attached only when no rows came back.
                if (alams.isEmpty()) {
                    val noDataView = context.layoutInflater.inflate(R.layout.layout_no_data, null, false)
                    val text = noDataView.findViewById(R.id.tv_no_data_text) as TextView
                    val ivNoData = noDataView.findViewById(R.id.iv_no_data) as ImageView
                    Glide.with(baseActivity)
                        .load(R.drawable.iv_empty_no_add)
                        .dontAnimate()
                        .into(ivNoData)
                    text.text = "暂时没有告警信息"
                    noDataView.setOnClickListener(SecurityAlarmFragmentInitDataClosure2x1)
                    adapter.emptyView = noDataView
                }
                adapter.notifyDataSetChanged() }, SecurityAlarmFragmentInitDataClosure3)
    }

    //获取勾选的数量
    fun getSelectDelete(): Int {
        // Counts the selected content rows, and checks cb_all only when that count equals
        // alarmNum; for example, with 3 alarms, 3 selected checks it and 2 unchecks it, and with
        // no rows it is unchecked.
        var sum = 0
        alams.forEach {
            if (it.type == TYPE_CONTENT && it.information != null && it.information!!.isSelect) {
                sum++
            }
        }
        if (alams.size != 0) {
            cb_all.isChecked = sum == alarmNum
        } else {
            cb_all.isChecked = false
        }
        return sum
    }

    /**
     * Marks every content row selected and shows how many there are.
     */
    fun deleteAll() {
        var sum = 0
        alams.forEach {
            if (it.type == TYPE_CONTENT && it.information != null) {
                it.information!!.isSelect = true
                sum++
            }
        }
        deleteSum = sum
        tv_alarm_delete.text = "$deleteSum"
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears every selection and sets the counter to 0.
     */
    fun cancelDeleteAll() {
        alams.forEach {
            if (it.type == TYPE_CONTENT && it.information != null) {
                it.information!!.isSelect = false
            }
        }
        deleteSum = 0
        tv_alarm_delete.text = "$deleteSum"
        adapter.notifyDataSetChanged()
    }


    /**
     * Calls deleteAlarm on the calling thread for each selected alarm, in list order, then reloads
     * so the rows reflect what remains.
     */
    fun delete() {
        alams.forEach {
            if (it.type == TYPE_CONTENT && it.information != null && it.information!!.isSelect) {
                deviceMode?.deleteAlarm(it.information!!)
            }
        }
        initData()
    }

    /**
     * Drops every subscription registered through rxManager, including the update-list listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        rxManager?.clear()
    }

    /**
     * Re-reads the current gateway before reloading, so a gateway switch is picked up.
     */
    fun onRefresh() {
        deviceMode?.gwNow?.let {
            gw_mac = it.gw_mac!!
        }
        initData()
    }

    //在Fragment中实现Item项中的子控件的事件监听
    inner class SecurityAlarmAdapter(data: List<SecurityInformationShow>):
        BaseMultiItemQuickAdapter<SecurityInformationShow, BaseViewHolder>(data) {
        /**
         * Gives the click closures access to the outer fragment.
         */
        val fragment: SecurityAlarmFragment get() = this@SecurityAlarmFragment

        init {
            //根据不同的item类型，使用不同layout
            addItemType(TYPE_TITLE, R.layout.layout_security_alarm_title)
            addItemType(TYPE_CONTENT, R.layout.layout_security_alarm_item_item)
            addItemType(TYPE_END, R.layout.layout_security_alarm_end)
        }

        override fun convert(helper: BaseViewHolder?, item: SecurityInformationShow) {
            AutoUtils.autoSize(helper?.convertView)

            // Because this is .let rather than ?.let, a null helper gives a null type and falls
            // through to the empty else.
            helper?.itemViewType.let {
                when (it) {
                    TYPE_TITLE -> {
                        helper!!.setText(R.id.tv_device_title, item.title)
                    }
                    TYPE_CONTENT -> {
                        Glide.with(context)
                            .load(Device.type.getDeviceIcon(item.information!!.dtype, true))
                            .placeholder(Device.type.getDeviceIcon(item.information!!.dtype, true)) //占位图片
                            .error(R.mipmap.ic_launcher) //加载失败图片
                            .dontAnimate() //去除显示图片是闪现
                            .into(helper!!.getView<ImageView>(R.id.iv_security_icon)) //加载图片
                        // The name "default" is replaced by the name looked up in
                        // type_security_maps for the device type.
                        if (item.information!!.dname == "default") {
                            helper!!.setText(R.id.tv_security_name, Device.type.type_security_maps[item.information!!.dtype])
                        } else {
                            helper!!.setText(R.id.tv_security_name, item.information!!.dname)
                        }
                        // Lock types format pstate through DeviceControl.getLockState; for other
                        // types, "b0" shows "关" and any other value shows "开".
                        if (item.information!!.dtype == Device.type.DEVICE_TYPE_LOCK ||
                            item.information!!.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
                            helper!!.setText(R.id.tv_security_zone, DeviceControl.getLockState(item.information!!.pstate))
                        } else {
                            if (item!!.information!!.pstate == "b0") {
                                helper!!.setText(R.id.tv_security_zone, "关")
                            } else {
                                helper!!.setText(R.id.tv_security_zone, "开")
                            }
                        }

                        helper!!.setText(R.id.tv_security_time, item.information!!.time)
                        // A checkbox appears only in delete mode, and its checked state mirrors
                        // the alarm's isSelect.
                        if (isDelete) {
                            helper!!.getView<CheckBox>(R.id.cb_delete).visibility = View.VISIBLE
                            helper!!.getView<CheckBox>(R.id.cb_delete).isChecked = item.information!!.isSelect
                        } else {
                            helper!!.getView<CheckBox>(R.id.cb_delete).visibility = View.GONE
                        }
                        // Listeners are reattached on every bind, so a recycled row always carries
                        // closures for the item it now shows.
                        helper!!.getView<LinearLayout>(R.id.ll_alarm_main)
                            .onClick(SecurityAlarmFragmentSecurityAlarmAdapterConvertClosure(this, helper, item))

                        helper!!.getView<LinearLayout>(R.id.ll_alarm_main)
                            .onLongClick(SecurityAlarmFragmentSecurityAlarmAdapterConvertClosure2(this))
                    }
                    else -> {}
                }
            }

        }

    }
}
