/*
 * Handles the reply to a TF card query for the NordaRenSetting screen, hopping onto the Android
 * main thread with observeOn before reacting. On error it re-queries through outer.getTFCard(),
 * either after a one-second timer held in timeSub4 or at once, depending on the error code; any
 * other code hides progress, shows a failure toast and closes the screen. On success it stores the
 * card list on outer and fills the picture or video status and space labels for each matching
 * partition.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmTFCard
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NordaRenSettingGetTFCardClosure internal constructor(val outer: NordaRenSetting) : OnXmListener<List<XmTFCard>> {

    override fun onErr(xmErrInfo: XmErrInfo) {
        // Errors that arrive after the screen is no longer alive are dropped, so no retry or toast
        // is started.
        if (outer.isAlive) {
            Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (xmErrInfo.errCode == 500001) {
                        // Unsubscribing first means a repeated 500001 error replaces the pending
                        // retry timer in timeSub4 instead of stacking a second one.
                        outer.timeSub4?.unsubscribe()
                        outer.timeSub4 = Observable.timer(1, TimeUnit.SECONDS)
                            .subscribe {
                                outer.getTFCard()
                            }
                    } else if (xmErrInfo.errCode == 15000) {
                        // Code 15000 retries at once, with no delay and nothing stored in
                        // timeSub4, so repeated 15000 errors re-query back to back.
                        outer.getTFCard()
                    } else {
                        Observable.just("主线程")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                outer.hideProgress()
                                outer.showToast("打开失败")
                                outer.close()
                            }
                    }
                }
        }
    }

    override fun onSuc(xmTFCards: List<XmTFCard>) {
        Logger.i("xmGetTFCard:suc")
        // The success handoff reuses timeSub4, so it also cancels any retry timer still pending
        // from an earlier error.
        outer.timeSub4?.unsubscribe()
        outer.timeSub4 = Observable.just("主线程")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    outer.canHideProgress()
                    outer.xmTFCards = xmTFCards

                    // Only partNum 1 (picture labels) and 0 (video labels) are matched; other
                    // partitions are skipped, and an empty list leaves every label unchanged.
                    for (xmTFCard in xmTFCards) {
                        if (xmTFCard.partNum == 1) {
                            // Status 0 is shown as normal; any other status value is shown as not
                            // enabled.
                            if (xmTFCard.status == 0) {
                                val tvSettingPictureStatus =
                                    outer.view!!.findViewById<TextView>(R.id.tv_setting_picture_status)
                                tvSettingPictureStatus.text = "正常"
                            } else {
                                val tvSettingPictureStatus =
                                    outer.view!!.findViewById<TextView>(R.id.tv_setting_picture_status)
                                tvSettingPictureStatus.text = "未启用"
                            }
                            val tvSettingPictureTotalSpace =
                                outer.view!!.findViewById<TextView>(R.id.tv_setting_picture_totalSpace)
                            // Sizes are printed as the plain number with an M suffix, e.g.
                            // totalSpace 30000 shows as 30000M.
                            tvSettingPictureTotalSpace.text = xmTFCard.totalSpace.toString() + "M"
                            val tvSettingPictureRemainSpace =
                                outer.view!!.findViewById<TextView>(R.id.tv_setting_picture_remainSpace)
                            tvSettingPictureRemainSpace.text = xmTFCard.remainSpace.toString() + "M"
                        } else if (xmTFCard.partNum == 0) {
                            if (xmTFCard.status == 0) {
                                val tvSettingVideoStatus =
                                    outer.view!!.findViewById<TextView>(R.id.tv_setting_video_status)
                                tvSettingVideoStatus.text = "正常"
                            } else {
                                val tvSettingVideoStatus =
                                    outer.view!!.findViewById<TextView>(R.id.tv_setting_video_status)
                                tvSettingVideoStatus.text = "未启用"
                            }
                            val tvSettingVideoTotalSpace =
                                outer.view!!.findViewById<TextView>(R.id.tv_setting_video_totalSpace)
                            tvSettingVideoTotalSpace.text = xmTFCard.totalSpace.toString() + "M"
                            val tvSettingVideoRemainSpace =
                                outer.view!!.findViewById<TextView>(R.id.tv_setting_video_remainSpace)
                            tvSettingVideoRemainSpace.text = xmTFCard.remainSpace.toString() + "M"
                        }
                    }
                }
                , { }
            )
    }

}
