/*
 * Matches asynchronous replies to waiters by an action string. Each TimeCallBack registers itself
 * in subjectMapper when built and exposes an Observable that emits the replies handOut delivers
 * for its action. One-shot callbacks from addRequest complete after the first reply or fail when
 * their timer fires, and are then unregistered. Listeners from addListener have no timer and stay
 * registered until clearListener removes them. A reply that arrives before anyone subscribes is
 * held and replayed on subscription.
 */
package com.garreto.smart.base.net

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.IrCode
import com.garreto.smart.base.utils.FromJsonUtils
import com.garreto.smart.base.utils.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Action1

class RequestQueue {

    /**
     * [RequestQueue.addRequest]未指定过期时间默认时间
     */
    private val activeTime = 5000
    /**
     * Maps each action to its live callbacks; copy-on-write lists let handOut and clearListener
     * iterate while callbacks remove themselves.
     */
    private var subjectMapper: ConcurrentMap<String, CopyOnWriteArrayList<TimeCallBack>>? = ConcurrentHashMap()

    /**
     * isCancel true means a one-shot request with a timeout; false means a long-lived listener,
     * whose timeout is not used.
     */
    inner class TimeCallBack(val api: String, val timeout: Int, val isCancel: Boolean = true) {

        private var timer: Subscription? = null
        var subscriber : Subscriber<in String>? = null
        private var early: String? = null // an answer that came before anyone subscribed (callers subscribe after the send, often on an io thread)
        // Each subscription replaces the stored subscriber, so only the latest one receives later
        // messages; the held message is read under the same lock onNext uses, so a reply cannot
        // slip in between.
        val subject: Observable<String>? = Observable.create<String>(Observable.OnSubscribe{ subscriber ->
            synchronized(this) { this.subscriber  = subscriber; early }?.let { onNext(it) }
        })

        // Registers this callback under its api and starts the timeout timer for one-shot requests
        init {
            if (this@RequestQueue.subjectMapper == null) {
                this@RequestQueue.subjectMapper = ConcurrentHashMap<String, CopyOnWriteArrayList<TimeCallBack>>()
            }
            if (this@RequestQueue.subjectMapper!![api] == null) {
                this@RequestQueue.subjectMapper!![api] = CopyOnWriteArrayList<TimeCallBack>()
            }
            this@RequestQueue.subjectMapper!![api]!!.add(this)
            Logger.i("subjectMapper add:" + api)
            Logger.i("subjectMapper" + this@RequestQueue.subjectMapper!!.size + ":::" + this@RequestQueue.subjectMapper!!.toString())
            if (isCancel) {
                // On expiry the subscriber, if any, gets a timeout error, and the callback is
                // unregistered even when nobody subscribed.
                timer = Observable.timer(timeout.toLong(), TimeUnit.MILLISECONDS).subscribe(Action1 {
                    if (subject != null) {
                        this.subscriber?.onError(Throwable("请求超时"))
                        this.subscriber?.onCompleted()
                        clear()
                    }
                })
            }
        }

        private var isClear = 0

        fun onNext(message: String) {
            // Only the latest early message is kept; a second one arriving before subscription
            // overwrites the first.
            synchronized(this) { if (subscriber == null) { early = message; return } }
            subscriber?.onNext(message)
            // One-shot callbacks complete after the first delivered message and stop their timer;
            // listeners keep emitting.
            if (isCancel) {
                timer?.unsubscribe()
                subscriber?.onCompleted()
            }
        }

        // If the action is no longer mapped, for example after clearAll, this returns before
        // unsubscribing the timer.
        fun clear() {

            if (this@RequestQueue.subjectMapper != null) {
                val callBack = this@RequestQueue.subjectMapper!!.get(api)
                if (callBack == null) {
                    return
                }

                Logger.i("subjectMapper clear:" + callBack!!)

                if (callBack!!.isEmpty()) {
                    this@RequestQueue.subjectMapper!!.remove(api)
                } else {
                    callBack!!.remove(this)
                    if (callBack!!.isEmpty()) {
                        this@RequestQueue.subjectMapper!!.remove(api)
                    }
                }

                Logger.i("subjectMapper clear:" + callBack!!)
            }

            Logger.i("subjectMapper clear:" + api)
            timer?.unsubscribe()
            Logger.i("subjectMapper" + this@RequestQueue.subjectMapper!!.size + ":::" + this@RequestQueue.subjectMapper!!.toString())
        }

        override fun toString(): String {
            return "TimeCallBack(api='$api', timeout=$timeout, isCancel=$isCancel, timer=$timer, subject=$subject, isClear=$isClear)"
        }


    }

    /**
     * A non-positive time falls back to activeTime: addRequest(a, 0) waits 5000 ms before failing.
     */
    fun addRequest(action: String, time: Int): Observable<String> {
        var time = time
        if (time <= 0) {
            time = activeTime
        }
        val mTimeCallBack = TimeCallBack(action, time, true)
        return mTimeCallBack.subject!!
    }

    fun addListener(action: String): Observable<*> {
        val mTimeCallBack = TimeCallBack(action, 0, false)
        return mTimeCallBack.subject!!
    }

    /**
     * Only listeners are cleared; one-shot requests for the same action keep waiting.
     */
    fun clearListener(action: String) {
        val list = this.subjectMapper!!.get(action)
        list?.iterator()?.forEach {
            it?.also {
                if (!it.isCancel) {
                    it.clear()
                }
            }
        }
    }

    /**
     * Empties the map without stopping timers, so pending one-shot requests still fail with the
     * timeout error.
     */
    fun clearAll() {
        subjectMapper?.clear()
    }

    fun handOut(action: String, message: String) {

        var mAction = action
        // IR info replies are keyed by the action plus the reply's data.pid, so waiters must
        // register under that combined name.
        if (mAction == CommandUtils.api.GET_IR_INFO_RETURN) {
            val base = FromJsonUtils(IrCode::class.java, message).fromJson() as BaseRespone<IrCode>
            mAction = mAction + base.data.pid
        }

        val list = this.subjectMapper!!.get(mAction)

        // Every callback for the key receives the message; one-shot ones are then unregistered,
        // while listeners stay.
        list?.iterator()?.forEach {
            it?.also {
                it.onNext(message)
                if (it.isCancel) {
                    it.clear()
                }
            }
        }
    }

    companion object {
        private var MAX_CONNECT = 1000
    }

}
