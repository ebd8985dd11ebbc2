/*
 * Receives the result of a shared-user query for NordaRenShareMgt and moves the follow-up work
 * onto the Android main thread. The success path first hides the fragment's progress indicator on
 * the calling thread. It then hands the user list, with null entries dropped, to
 * NordaRenShareMgtInitDataOnSucClosure1x1.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmSharedUserInfo
import com.nordaren.core.sysInterface.OnXmListener
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**数据回调*/
class NordaRenShareMgtInitDataClosure(val fragment: NordaRenShareMgt) :
        OnXmListener<List<XmSharedUserInfo?>?> {


    /**
     * The emitted string only triggers the switch to the main thread; the error details are not
     * passed on.
     */
    override fun onErr(xmErrInfo: XmErrInfo) {
        /**视图更新*/
        Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NordaRenShareMgtInitDataOnErrClosure1x1(this))
    }

    override fun onSuc(XmSharedUserInfos: List<XmSharedUserInfo?>?) {
        /**视图更新*/
        fragment.hideProgress()
        // A null list stays null after the safe call, and the success action treats that the same
        // as an empty list.
        Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NordaRenShareMgtInitDataOnSucClosure1x1(this, XmSharedUserInfos?.filterNotNull()))
    }


}
