/*
 * Handles a tap on a controller row. Tapping the current controller does nothing; any other row
 * asks for confirmation and then makes that controller current.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View
import com.garreto.smart.app.G
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.net.NetCenter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class SystemGwListFragmentAdapterConvertClosure1x1(private val adapter: SystemGwListFragmentAdapterClosure, private val item: GwInfo) : ((View?) -> Unit) {
    override fun invoke(view: View?) {
        if (adapter.fragment.gw_mac != item.gw_mac) {      //点击切换控制器
            adapter.fragment.showSuperDialog("提示", "是否切换到智能控制器：" + item.gw_name, View.OnClickListener {
                // The !! on gw_mac and gw_name throws if the row lacks either. The new controller
                // is saved and the TCP connection dropped before the refresh.
                adapter.fragment.deviceMode?.saveGwNow(item.gw_mac!!, item.gw_name!!, item.lev, item.svr_addr, item.app_port)
                adapter.fragment.gw_mac = item.gw_mac!!
                NetCenter.getInstance().tcpClient.disconnect()
                adapter.fragment.showProgress(false,"切换中..")
                // Progress stays up for a fixed three seconds, then G.refreshAll runs on the main
                // thread. The list redraw below happens at once, not after the timer.
                Observable.timer(3,TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1 {
                            adapter.fragment.hideProgress()
                            adapter.fragment.showToast("切换成功")
                            G.refreshAll()
                        })
                adapter.notifyDataSetChanged()  //通知数据修改
            })
        }
    }

}
