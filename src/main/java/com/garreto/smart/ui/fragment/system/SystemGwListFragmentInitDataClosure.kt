/*
 * Handles the gateway-list response. When retcode is 0, the list goes to owner.initData and the
 * progress indicator is hidden 500 ms later on the main thread. Any other code shows retmsg, hides
 * progress at once and closes the owner.
 */
package com.garreto.smart.ui.fragment.system

import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.utils.Logger

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class SystemGwListFragmentInitDataClosure(val owner: SystemGwListFragment): Action1<BaseListRespone<GwInfo>> {
    override fun call(res: BaseListRespone<GwInfo>?) {
        Logger.i("gwList:$res")
        if(res!!.retcode==0) {
            owner.initData(res.data)
            // The timer delays hideProgress by 500 ms after initData.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { owner.hideProgress() }
        } else {
            owner.showToast(res.retmsg)
            owner.hideProgress()
            owner.close()
        }
    }
}
