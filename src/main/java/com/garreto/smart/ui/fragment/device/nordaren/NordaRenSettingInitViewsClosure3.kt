/*
 * Applies the tip-volume seek bar to the camera once the user releases the thumb; dragging alone
 * sends nothing. hashMap1 in NordaRenSetting holds the last volume the device accepted. Success
 * stores the new value there, and an error restores the bar from it and shows a dialog.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.SeekBar
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmVolume
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

public class NordaRenSettingInitViewsClosure3(val setting: NordaRenSetting) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            // Progress is captured before the request so the success callback stores the value
            // that was sent, even if the bar moves meanwhile.
            var j = it.progress

            setting.nordaRenViewMode.xmSetVolumeValue(setting.deviceCamera!!.dev_id.toInt(), XmVolume.VolumeValueType.TipVolume, j, object : OnXmSimpleListener {
                override fun onErr(xmErrInfo: XmErrInfo) {
                    // restore the last accepted volume on failure
                    Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // The map must already hold a TipVolume entry, since !! throws if it is
                        // absent.
                        setting.view!!.findViewById<SeekBar>(R.id.sb_vol_broad).progress = setting.hashMap1.get(XmVolume.VolumeValueType.TipVolume)!!
                        setting.showSuperDialog("提示", "设置失败，请稍后再试", View.OnClickListener { })
                    }, {
                        Logger.e("sb_vol_broad:" + it.toString())
                    })
                }

                override fun onSuc() {
                    // Unlike the error path, this write stays on the callback thread. For example,
                    // releasing at 7 stores 7, and a later failed attempt at 9 snaps the bar back
                    // to 7.
                    setting.hashMap1.put(XmVolume.VolumeValueType.TipVolume, j)
                }
            })
        }
    }
}
