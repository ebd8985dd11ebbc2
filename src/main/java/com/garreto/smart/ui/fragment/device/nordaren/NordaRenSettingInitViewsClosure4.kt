/*
 * Pushes the intercom volume to the camera only when the user lets go of the seek bar, so changes
 * during a drag send nothing. A successful call stores the sent value in outer.hashMap1 under
 * IntercomVolume, which then serves as the last applied volume. A failed call hops to the main
 * thread, moves the sb_vol_talk bar back to that stored value and shows a failure dialog.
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

class NordaRenSettingInitViewsClosure4(private val outer: NordaRenSetting) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * One SDK call per release; the bar's position at release is the value sent.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.apply {
            // Copied to a local so onSuc stores the value that was sent, even if the bar moves
            // again before the callback arrives.
            val progress = this.progress
            // Requires outer.deviceCamera to be set, or the !! throws before any call is made.
            outer.nordaRenViewMode.xmSetVolumeValue(
                outer.deviceCamera!!.dev_id.toInt(),
                XmVolume.VolumeValueType.IntercomVolume,
                progress,
                object : OnXmSimpleListener {
                    override fun onErr(xmErrInfo: XmErrInfo) {
                        // The emitted string only triggers the chain; observeOn runs the view work
                        // on the Android main thread, whatever thread reports the error.
                        Observable.just("主线程")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // Restore the last successfully applied volume
                                    val sb = outer.view.findViewById<SeekBar>(R.id.sb_vol_talk)
                                    // Throws if no IntercomVolume entry has been stored yet, and
                                    // the cast below needs that entry to be an Int.
                                    val vol1 = outer.hashMap1[XmVolume.VolumeValueType.IntercomVolume]!!
                                    sb.progress = vol1 as Int
                                    outer.showSuperDialog(
                                            "提示", "设置失败，请稍后再试",
                                            View.OnClickListener {}
                                    )
                                },
                                { e -> Logger.e("sb_vol_talk:$e") }
                        )
                    }

                    override fun onSuc() {
                        // Runs on the callback's thread without switching, since it only updates
                        // the map, not a view.
                        outer.hashMap1[XmVolume.VolumeValueType.IntercomVolume] = progress
                    }
                }
            )
        }

    }
}
