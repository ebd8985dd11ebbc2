/*
 * Renames a camera from the edit field. The trimmed name goes to the device through
 * nordaRenViewMode first. Only if the device accepts it is the label updated and the same name
 * sent to the server through deviceMode.modCam. setting.isChange is raised on device success and
 * cleared only when the server returns retcode 0, so a failed server call leaves it set.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmInfoCacheState
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenSettingChangeNameClosure(private val setting: NordaRenSetting, private val editText: EditText) : View.OnClickListener {
    override fun onClick(view: View?) {
        val str = editText.text.toString().trim()
        // Whitespace-only input trims to empty and is rejected here, so no request is sent.
        if (str == "") {
            setting.showToast( "名字不为空")
        } else {
            // If the camera, its MAC or its id is null, nothing happens and the user gets no
            // feedback.
            setting.deviceCamera?.dev_mac?.let {
                val str_mac: String = it
                setting.deviceCamera?.dev_id?.let { devId ->
                    val i = Integer.parseInt(devId)
                    setting.nordaRenViewMode.xmModifyDeviceName(i, str, str_mac, object : OnXmSimpleListener {
                        override fun onErr(xmErrInfo: XmErrInfo?) {
                            // The emitted string is unused; the one-item Observable only moves the
                            // dialog onto the main thread.
                            Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                                setting.showSuperDialog("提示", "修改失败，请稍后再试", View.OnClickListener { })
                            }
                        }

                        override fun onSuc() {
                            setting.isChange = true
                            setting.nordaRenViewMode.xmResetCacheState(Integer.parseInt(setting.deviceCamera!!.dev_id), XmInfoCacheState.TfCardInfo)
                            Observable.just("主线").observeOn(AndroidSchedulers.mainThread()).subscribe({ _: String? ->
                                val textView = setting.view!!.findViewById<TextView>(R.id.tv_add_name)
                                textView?.text = str
                            }) { _: Throwable? -> }

                            // This runs right after the label update is scheduled. Only retcode 0
                            // counts as success; any other code or an error leaves isChange true.
                            setting.deviceMode?.modCam(setting.user!!.userid!!, setting.user!!.user_type!!, setting.deviceCamera!!.dev_mac, str.trim(), setting.deviceCamera!!.dev_type, "", "", "", "")
                                    ?.subscribe({
                                        if (it.retcode == 0) {
                                            setting.isChange = false
                                            RxManage().post("action_update_list_device:${DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL}:DeviceHomeViewMode", "NvCamera")
                                        }
                                    }) {
                                        Logger.e("xmModifyDeviceName:$it")
                                    }
                        }
                    })
                }
            }
        }

    }

}
