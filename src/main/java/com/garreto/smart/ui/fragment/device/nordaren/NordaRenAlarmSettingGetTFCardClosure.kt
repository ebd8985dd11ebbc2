/*
 * Handles the device's reply to a TF card query for NordaRenAlarmSetting, with each callback first
 * moving to the Android main thread. A success stores the list in setting.xmTFCards, which the
 * alarm switch listener checks before it sends a change. An error either calls setting.getTFCard()
 * again or hides progress and shows a dialog asking for a TF card.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmTFCard
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.utils.Logger
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenAlarmSettingGetTFCardClosure(private val setting: NordaRenAlarmSetting) :
    OnXmListener<List<XmTFCard?>?> {
    override fun onErr(xmErrInfo: XmErrInfo) {
        Observable.just("主线程")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Retry on these error codes, otherwise ask for a TF card
                when (xmErrInfo.errCode) {
                    // This uses the same retry rule as the alarm switch state query: code 500001
                    // asks again after one second and code 15000 asks again at once.
                    500001 -> Observable.timer(1, TimeUnit.SECONDS)
                        .subscribe {
                            setting.getTFCard()
                        }

                    15000 -> setting.getTFCard()
                    else -> Observable.just("主线程")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            setting.hideProgress()
                            // Both callbacks passed to the dialog call setting.close(), so
                            // whichever one the dialog invokes ends the screen.
                            setting.showSuperDialog("提示", "请插入TF卡", {
                                setting.close()
                            }, {
                                setting.close()
                            })
                        }, {
                            it.printStackTrace()
                        })
                }
            }
    }

    override fun onSuc(xmTFCards: List<XmTFCard?>?) {
        Logger.i("xmGetTFCard:suc")
        Observable.just("主线程")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setting.canHideProgress()
                // A null or empty list is stored as it is, and the alarm switch listener treats
                // either one as no card inserted.
                setting.xmTFCards = xmTFCards
            }, {

            })
    }
}
