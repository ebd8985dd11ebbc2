/*
 * Success handler for the TV save-learn request: it shows a confirmation toast, hides progress,
 * calls changeLearnState(false), relabels the mode text, clears pending codes and passes the
 * resulting learn state to the learn listener.
 */
package com.garreto.smart.ui.fragment.device.control

import android.widget.TextView

import com.lorrevio.c2.R

import rx.functions.Action1

class DeviceControlTvSaveLearnSuccessAction(private val subscriber: DeviceControlTvFragmentSaveLearnInlinedForEachLambda1) : Action1<Boolean> {
    override fun call(it: Boolean) {
        subscriber.fragment.showToast("保存学习成功")
        subscriber.fragment.hideProgress()
        subscriber.fragment.changeLearn.changeLearnState(false)
        // learnState is read after changeLearnState(false), so the label reflects the updated
        // state; view!! throws if the fragment has no view.
        if (subscriber.fragment.changeLearn.learnState) {
            subscriber.fragment.view!!.findViewById<TextView>(R.id.tv_change_text).text = "学习状态"
        } else {
            subscriber.fragment.view!!.findViewById<TextView>(R.id.tv_change_text).text = "控制状态"
        }
        subscriber.fragment.changeLearn.clearCode()
        // When learn is null, no listener is told of the new state.
        subscriber.fragment.learn?.onLearn(subscriber.fragment.changeLearn.learnState)
    }
}
