/*
 * Handles the gateway list response for SystemLeftGwFragment. On retcode 0 it passes the list to
 * initData. It then waits 500 ms on a timer, delivered on the main thread, and hands control to
 * RefreshUserTimerAction. Any other code shows retmsg as a toast, passes it to updateError, hides
 * progress and swaps the loading layout for the list.
 */
package com.garreto.smart.ui.fragment.system

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

//处理网关列表的请求结果：成功时刷新列表，失败时提示错误
class RefreshUserGwAction(val fragment: SystemLeftGwFragment) :Action1<BaseListRespone<GwInfo>> {
    override fun call(data: BaseListRespone<GwInfo>) {
        Logger.i("gwList:$data")
        if(data.retcode==0){//0为请求成功
            //初始化各级gw的信息
            fragment.initData(data.data)
            //延迟500毫秒后在主线程继续处理
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RefreshUserTimerAction(this))

        } else{
            fragment.showToast(data.retmsg)
            fragment.updateError(data.retmsg)
            fragment.hideProgress()
            //显示列表，隐藏加载动画

            fragment.view!!.findViewById<RecyclerView>(R.id.rv_left_list).visibility=View.VISIBLE
            // Both lookups go through fragment.view!!, so the fragment must still have its view
            // when the response arrives.
            fragment.view!!.findViewById<LinearLayout>(R.id.ll_loading).visibility=View.GONE
        }


    }
}
