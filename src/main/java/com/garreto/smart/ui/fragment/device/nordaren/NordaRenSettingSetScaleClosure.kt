/*
 * Handles a pick in the camera mounting dialog by sending the matching install angle to the
 * device. The picked item's name is compared with the label in tv_add_scale, so picking the option
 * already shown makes no call. Index 0 maps to angle 0, 1 to 90 and 2 to 270; any other index
 * keeps the default of 90. Both callbacks switch to the Android main thread. A success writes the
 * label for that index into tv_add_scale, and a failure shows the failure dialog and leaves the
 * label unchanged. For example, picking item 2 while another label is shown sends
 * XmInstallState(270) and, on success, sets that item's label.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmInstallState
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * entities is untyped, and each element is cast to ItemDialogEntity at click time, so a list
 * holding other types throws ClassCastException there.
 */
internal class NordaRenSettingSetScaleClosure(
    private val outer: NordaRenSetting,
    private val entities: ArrayList<*>
) : ItemDialog.ItemClickListener {
    override fun onItemClick(view: View, i: Int) {

        // i must be a valid index into entities, or this throws.
        val name = (entities[i] as ItemDialogEntity).name
        val tv_add_scale = outer.view.findViewById<TextView>(R.id.tv_add_scale)
        // The match is on display text, so the dialog names must equal the labels written in onSuc
        // for the skip to work.
        if (name != tv_add_scale.text.toString()) {
            // The default angle is 90; only indexes 0 and 2 replace it with a different value.
            var `package` = XmInstallState(90)
            if (i == 0) {
                `package` = XmInstallState(0)
            } else if (i == 1) {
                `package` = XmInstallState(90)
            } else if (i == 2) {
                `package` = XmInstallState(270)
            }
            // Requires outer.deviceCamera to be set; dev_id must parse as an Int.
            outer.nordaRenViewMode.xmSetInstallState(
                outer.deviceCamera!!.dev_id.toInt(),
                `package`,
                object : OnXmSimpleListener {
                    override fun onErr(xmErrInfo: XmErrInfo) {
                        Observable.just("主线程")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                outer.showSuperDialog(
                                    "提示", "设置失败，请稍后再试",
                                    View.OnClickListener {}
                                )
                            }
                    }


                    override fun onSuc() {
                        Observable.just("主线程")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Uses the captured i rather than re-reading the name, so the
                                // label matches the angle that was sent.
                                when (i) {
                                    0 -> {
                                        val tvAddScale =
                                            outer.view.findViewById<TextView>(R.id.tv_add_scale)
                                        // The safe call skips the update if the view is no longer
                                        // found.
                                        tvAddScale?.let {
                                            it.text = "侧视"
                                        }
                                    }
                                    1 -> {
                                        val tvAddScale =
                                            outer.view.findViewById<TextView>(R.id.tv_add_scale)
                                        tvAddScale?.let {
                                            it.text = "俯视"
                                        }
                                    }
                                    2 -> {
                                        val tvAddScale =
                                            outer.view.findViewById<TextView>(R.id.tv_add_scale)
                                        tvAddScale?.let {
                                            it.text = "仰视"
                                        }
                                    }
                                }
                            }
                    }
                }
            )
        }
    }
}
