package com.garreto.smart.base.utils

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class RxManage {
  var mRxBus: RxBus? = null
  private val mObservables = HashMap<String, Observable<*>>()
  private val mSubscriptions = HashMap<String, Subscription>()

  init {
    mRxBus = RxBus.`$`()
  }

  fun on(eventName: String, action1: Action1<Any>): Subscription {
    val mObservable = mRxBus!!.register<Any>(eventName)

    mObservables[eventName] = mObservable

    val m = mObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(action1
                    , object : Action1<Throwable> {
              override fun call(throwable: Throwable) {
                throwable.printStackTrace()
              }
            })
    mSubscriptions[eventName] = m
    return m
  }

  public fun isExist(containsKey: String): Boolean {
    return mObservables.containsKey(containsKey) && mRxBus!!.containsKey(containsKey)
  }

  /** 保存一个订阅，clear() 时一并取消 */
  fun add(s: Subscription) {
    mSubscriptions["subscription:" + System.identityHashCode(s)] = s
  }

  fun clear() {
    for (m in mSubscriptions.values) {
      m.unsubscribe()
    }
    for (entry in mObservables.entries) {
      mRxBus!!.unregister(entry.key, entry.value)
    }
    mObservables.clear()
  }

  fun clear(eventName: String) {
    mObservables[eventName]?.let { mRxBus!!.unregister(eventName, it) }
    mSubscriptions[eventName]?.unsubscribe()

    mSubscriptions.remove(eventName)
    mObservables.remove(eventName)
  }

  fun post(tag: Any, content: Any) {
    mRxBus!!.post(tag, content)
  }

  fun postVague(tag: String?, content: Any) {
    if (tag != null) {
      mRxBus!!.postVague(tag, content)
    }
  }
}
