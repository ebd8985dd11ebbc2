/*
 * Runs a camera screen that logs in to a device on a background thread and, on success, plays
 * video and audio on an NVMediaPlayer placed in the layout. DeviceLoginThread stores the login
 * result in a shared field and posts a code to handler, and handler starts playback or shows a
 * toast. Pinch gestures zoom the player, and flings become pan/tilt commands. A polling thread
 * repeats pan/tilt commands while the press flags are set, and ptzTimerThreadID works as a
 * generation counter: raising it makes the running poller exit. Lifecycle callbacks stop and clear
 * the library context, and testTrans runs a blocking send/receive loop on a transport channel.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.content.Context
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import com.ralnoto.sdk.custom.DeviceInfo
import com.ralnoto.sdk.media.LibContext
import com.ralnoto.sdk.media.LoginHandle
import com.ralnoto.sdk.media.LoginHelperEX
import com.ralnoto.sdk.media.NVMediaPlayer
import com.ralnoto.sdk.stransport.TransportManager
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.utils.Logger
import com.ziwuxian.c2.R

import kotlin.text.Charsets

import kotlinx.android.synthetic.main.fragment_nvcamera_home.*
import org.jetbrains.anko.onClick

class NvCameraHome : TitleFragment<ViewDataBinding>() {

    /**
     * Pan/tilt press flags. PTZTimerThread reads all four on every pass, and onFling ignores
     * swipes while any of them is true.
     */
    private var bIsLeftPressed = false
    var bIsRightPressed = false
        private set
    var bIsUpPressed = false
        private set
    var bIsDownPressed = false
        private set

    private var mScaleGestureDetector: ScaleGestureDetector? = null

    /**
     * Time of the latest onScale call in epoch milliseconds. The touch listener compares against
     * it to gate the fling detector.
     */
    private var lScaleTime: Long = 0

    /**
     * Zoom factor passed to the player for both axes. It starts at 1, and ScaleGestureListener
     * keeps it between 0.2 and 1.
     */
    private var fScaleSize = 1f

    var mGestureDetector: GestureDetector? = null

    var mvMediaPlayer: NVMediaPlayer? = null

    /**
     * Written by DeviceLoginThread on its own thread. startPlay reads it after handler delivers
     * the success code.
     */
    private var _deviceParam: LoginHandle? = null
    var info: DeviceInfo? = null
    var lTransChannelHandle = 0L

    /**
     * Generation number for testTrans: changing it from another thread ends a running loop at its
     * next check.
     */
    var nTestThreadID = 0
    @Volatile
    private var ptzTimerThreadID = 0

    override fun layoutRes() = R.layout.fragment_nvcamera_home
    /**
     * Raised before each login, so the first login is numbered 1.
     */
    private var m_loginID = 0

    /**
     * Placed in Message.arg1 by DeviceLoginThread and matched by handler to route login results.
     */
    val HANDLE_MSG_CODE_LOGIN_RESULT = 16
    val BTN_SCREENSHOT = 10010
    /**
     * True once onStop has run since the last onResume. A second onStop in a row also clears the
     * library context.
     */
    private var m_bFinish: Boolean = false

    override fun initView() {
        setText("home")
        setRightVisibility(View.GONE)

        btn_nvcamera_start.onClick {
            // Scales the level by 1.3, truncates it, then divides by 20 as integers. For example,
            // 50 becomes 65, which gives 3.
            val nBatteryLevel = (mvMediaPlayer!!.GetDeviceBatteryLev() * 13f / 10f).toInt() / 20
            println("BatteryLev = $nBatteryLevel")
            // The `as String` cast throws if the device name is not a String. The player exists
            // here because initView creates it before any click can arrive.
            LoginHelperEX.setPeroidTime(mvMediaPlayer!!.GetDeviceName() as String, 0, 23)
            loginDevice()
        }

        btn_nvcamera_stop.onClick {
        }

        btn_nvcamera_play.onClick {
            loginDevice()
        }
        val mScaleGestureListener = ScaleGestureListener()
        mScaleGestureDetector = ScaleGestureDetector(baseActivity, mScaleGestureListener)

        val ptzGestureLister = PTZGestureListener(baseActivity!!)
        mGestureDetector = GestureDetector(baseActivity, ptzGestureLister)

        // The player is itself a View added to ll_play, so touches on it reach the listener set
        // below.
        mvMediaPlayer = NVMediaPlayer(baseActivity, 1, 0)
        mvMediaPlayer?.setRenderMode(0)
        mvMediaPlayer?.GetHandler(handler)
        mvMediaPlayer!!.onOreintationChange(1)
        val viView = mvMediaPlayer
        ll_play.addView(viView)
        // Each touch goes to the pinch detector first. Returning true consumes the event, so both
        // detectors receive the whole gesture, including the up event.
        ll_play?.setOnTouchListener { v, event ->
            if (mScaleGestureDetector != null) {
                mScaleGestureDetector!!.onTouchEvent(event)
            }
            // pan/tilt gestures are ignored for a short time after a pinch
            if (System.currentTimeMillis() - lScaleTime > 500) {
                if (mGestureDetector != null) {
                    mGestureDetector!!.onTouchEvent(event)
                }
            }
            true
        }
        // Registers the player with LibContext, which onStop and onDestroy later stop and clear.
        LibContext.SetContext(mvMediaPlayer, null, null, null)
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    private fun loginDevice() {

        // When info is null, no thread starts and no result message is ever posted.
        val nLoginID = ++m_loginID
        if (info != null) {
            DeviceLoginThread(info!!, nLoginID).start()
        }
    }


    /**
     * Created during fragment construction, so it binds to that thread's Looper, and handleMessage
     * runs there rather than on the login thread.
     */
    var handler: Handler = object : Handler() {


        override fun handleMessage(msg: Message?) {

            // arg1 selects the message kind. A null message gives a null key, which matches no
            // branch.
            when (msg?.run { msg.arg1 }) {
                // Code 256 starts playback. Each listed negative code shows its own toast, and any
                // other code shows a generic failure toast.
                HANDLE_MSG_CODE_LOGIN_RESULT -> when (msg?.arg2) {
                    256 -> startPlay()
                    -260 -> showToast("用户名错误")
                    -261 -> showToast("密码错误")
                    -259 -> showToast("用户名或密码错误")
                    -257 -> showToast("服务器不在线")
                    -262 -> showToast("版本太旧了")
                    else -> showToast("登录失败")
                }
                BTN_SCREENSHOT -> {
                }
                3 -> {
                }
                1 -> {
                }
            }
        }
    }


    /**
     * Does nothing unless a login has stored _deviceParam and the player exists.
     */
    private fun startPlay() {
        if (_deviceParam != null && mvMediaPlayer != null) {

            mvMediaPlayer!!.EnableRender()
            mvMediaPlayer!!.StartPlay(0, 0, 1, true, _deviceParam)
            mvMediaPlayer!!.setReverse(false)
            mvMediaPlayer!!.playAudio()

            // Bumping the generation makes any earlier PTZTimerThread leave its loop at its next
            // check. A new poller starts only when the login result reports PTZ support.
            ++ptzTimerThreadID
            if (_deviceParam!!.isbPTZ()) {
                val ptzTimerThread = PTZTimerThread(ptzTimerThreadID)
                ptzTimerThread.start()
            }
        }
    }


    /**
     * Blocks the calling thread for up to two minutes of one-second exchanges.
     */
    fun testTrans() {
        println("lTransChannelHandle  start")
        lTransChannelHandle = TransportManager.CreateTransportChannel(info)
        val strTest = "test"
        println("lTransChannelHandle = $lTransChannelHandle")
        if (lTransChannelHandle > 0) {
            var nSendID = 0
            var nRecvID = 0
            val lStart = System.currentTimeMillis()
            // Snapshot of the generation. The loop ends as soon as nTestThreadID changes
            // elsewhere.
            val nTID = nTestThreadID
            while (nTestThreadID == nTID) {
                val strData = strTest + nSendID
                nSendID++
                TransportManager.SendData(lTransChannelHandle, strData.toByteArray(Charsets.UTF_8), strData.length)
                println(">>>>  $nSendID > $strData")
                // Waits up to 3000 for a reply. Only result code 256 counts as a receive.
                val transData = TransportManager.RecvData(lTransChannelHandle, 3000)
                if (transData != null && transData.getnResultCode() == 256) {
                    nRecvID++
                    try {
                        val strRecvResult = String(transData.data, charset = Charsets.UTF_8)
                        println("<<<<${nRecvID} < ${strRecvResult}" + "\n")
                    } catch (e: Exception) {

                    }

                }
                // Hard limit of 120000 ms from the start, checked after each exchange.
                if (System.currentTimeMillis() - lStart > (60 * 2) * 1000) break
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }
        println("lTransChannelHandle end")
        // Runs even when channel creation returned 0 or less.
        TransportManager.DestroyTransportChannel(lTransChannelHandle)
    }


    override fun onResume() {
        super.onResume()

        m_bFinish = false
        mvMediaPlayer?.onResume()
    }


    /**
     * Both paths stop all playback. The context is also cleared only when onStop runs twice
     * without an onResume in between.
     */
    override fun onStop() {
        if (!m_bFinish) {
            LibContext.stopAll()
        } else {
            LibContext.stopAll()
            LibContext.ClearContext()
        }
        m_bFinish = true
        super.onStop()
    }

    /**
     * Raising the generation first ends the PTZ poller before the library context is torn down.
     */
    override fun onDestroy() {
        ++ptzTimerThreadID
        LibContext.stopAll()
        LibContext.ClearContext()
        super.onDestroy()
    }

    inner class DeviceLoginThread : Thread {
        var info: DeviceInfo? = null

        constructor(info: DeviceInfo, nLoginID: Int) {
            this.info = info
        }

        override fun run() {
            println("login :" + info!!.getnDevID() + ", " + info!!.getStrDomain() + ", " + info!!.getStrUsername())
            // Blocking login call. Its result is stored in the shared field before any message is
            // sent, so startPlay finds it when the success code arrives.
            _deviceParam = LoginHelperEX.getDeviceParamEX(info, 0)
            if (_deviceParam != null && _deviceParam?.getnResult() == 256) {
                val msg = handler.obtainMessage()
                msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
                msg.arg2 = 256
                val data = Bundle()
                data.putParcelable("device_param", _deviceParam)
                msg.data = data
                handler.sendMessage(msg)
            } else {
                // A null result is reported as -257, which handler maps to that code's toast.
                if (_deviceParam == null) {
                    val msg = handler.obtainMessage()
                    msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
                    msg.arg2 = -257
                    handler.sendMessage(msg)

                } else {
                    val msg = handler.obtainMessage()
                    msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
                    msg.arg2 = _deviceParam!!.getnResult()
                    handler.sendMessage(msg)
                }
            }
        }
    }


    /**
     * Distances are in pixels and velocity in pixels per second. Because the maximum equals the
     * minimum, every 10 px of travel counts as one step.
     */
    private val FLING_MIN_DISTANCE = 10
    private val FLING_MIN_VELOCITY = 80
    private val FLING_MAX_DISTANCE = FLING_MIN_DISTANCE

    inner class PTZGestureListener(context: Context) : GestureDetector.SimpleOnGestureListener() {
        var x1 = 0f
        var x2 = 0f
        var y1 = 0f
        var y2 = 0f
        var nVelocityX = 0.0
        var nVelocityY = 0.0
        var nMoveDistanceX = 0.0
        var nMoveDistanceY = 0.0

        var bTouchLeft = false
        var bTouchRight = false
        var bTouchUp = false
        var bTouchDown = false

        private var nStep: Int = 0

        /**
         * Returning false leaves scrolls unhandled, so only flings move the camera.
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // While a direction is held, the timer thread drives movement, and swipes are consumed
            // without sending anything.
            if (bIsLeftPressed || bIsRightPressed || bIsUpPressed || bIsDownPressed) {
                return true
            }
            bTouchLeft = false
            bTouchRight = false
            bTouchUp = false
            bTouchDown = false

            nVelocityX = Math.abs(velocityX.toDouble())
            nMoveDistanceX = Math.abs(e1.x - e2.x).toDouble()
            nVelocityY = Math.abs(velocityY.toDouble())
            nMoveDistanceY = Math.abs(e1.y - e2.y).toDouble()
            // Zeroes the slower axis so only the dominant direction can trigger. On a tie, the
            // vertical axis wins.
            if (nVelocityY >= nVelocityX) {
                nVelocityX = 0.0
            } else {
                nVelocityY = 0.0
            }
            if (nVelocityY < nVelocityX) {
                nStep = 0
                // For example, 37 px of travel passes the 10 px minimum, and 37/10 then gives step
                // 3. Travel of exactly 10 px leaves step 0.
                if (nMoveDistanceX > FLING_MIN_DISTANCE) {
                    nStep = 1
                    if (nMoveDistanceX > FLING_MAX_DISTANCE) {
                        nStep = (nMoveDistanceX / FLING_MAX_DISTANCE).toInt()
                    }
                }

                // A direction needs both more than 80 velocity and more than 10 px. A leftward
                // move has e1.x greater than e2.x.
                if (nVelocityX > FLING_MIN_VELOCITY && nMoveDistanceX > FLING_MIN_DISTANCE) {
                    if (e1.x > e2.x) {
                        bTouchLeft = true
                    } else {
                        bTouchRight = true
                    }
                }
            } else if (nVelocityY > nVelocityX) {
                nStep = 0
                if (nMoveDistanceY > FLING_MIN_DISTANCE) {
                    nStep = 1
                    if (nMoveDistanceY > FLING_MAX_DISTANCE) {
                        nStep = (nMoveDistanceY / FLING_MAX_DISTANCE).toInt()
                    }
                }
                if (nVelocityY > FLING_MIN_VELOCITY && nMoveDistanceY > FLING_MIN_DISTANCE) {
                    // Screen y grows downward, so a start below the end means an upward swipe.
                    if (e1.y > e2.y) {
                        bTouchUp = true
                    } else {
                        bTouchDown = true
                    }
                }
            } else {
                if (nMoveDistanceY >= nMoveDistanceX) {    //上下滑动
                    if (nVelocityY > FLING_MIN_VELOCITY && nMoveDistanceY > FLING_MIN_DISTANCE) {
                        if (e1.y > e2.y) {
                            bTouchUp = true
                        } else {
                            bTouchDown = true
                        }
                    }
                } else if (nVelocityX > FLING_MIN_VELOCITY && nMoveDistanceX > FLING_MIN_DISTANCE) {//左右滑
                    if (e1.x > e2.x) {
                        bTouchLeft = true
                    } else {
                        bTouchRight = true
                    }
                }
            }
            // Caps the step at 5, so a 120 px swipe sends 5, not 12.
            if (nStep > 5) {
                nStep = 5
            }
            // Sent on every fling that reaches this point, even when no direction flag was set.
            if (mvMediaPlayer != null) {
                mvMediaPlayer?.SendPTZAction(bTouchLeft, bTouchRight, bTouchUp, bTouchDown, nStep)
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Logger.i("onSingleTapConfirmed")

            return false
        }
    }

    /**
     * Repeats held directions until its generation is replaced.
     */
    inner class PTZTimerThread : Thread {
        var mThreadID: Int = 0

        constructor(nThreadID: Int) {
            mThreadID = nThreadID
        }

        override fun run() {
            // Exits once ptzTimerThreadID moves away from the value captured at construction.
            while (mThreadID == ptzTimerThreadID) {
                var bLeft = bIsLeftPressed
                var bRight = bIsRightPressed
                var bUp = bIsUpPressed
                var bDown = bIsDownPressed
                // Opposite directions cancel each other: left plus right sends neither, while up
                // or down may still be sent.
                if (bLeft && bRight) {
                    bLeft = false
                    bRight = false
                }
                if (bUp && bDown) {
                    bUp = false
                    bDown = false
                }
                // Sends the held direction with step 0 every 200 ms. When nothing is held, it
                // polls again after 50 ms.
                if (bLeft || bRight || bUp || bDown) {
                    if (mvMediaPlayer != null) {
                        mvMediaPlayer?.SendPTZAction(bLeft, bRight, bUp, bDown, 0)
                    }
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                } else {
                    try {
                        Thread.sleep(50)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                }

            }
        }
    }

    inner class ScaleGestureListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {//处理当多指操作，执行放缩
            println("Scale: " + detector.scaleFactor + ", " + detector.currentSpan)
            // Spreading the fingers lowers fScaleSize by 0.005 per event, down to 0.2. Pinching
            // raises it by 0.025, up to 1. For example, ten spreading events from 1.0 give 0.95.
            // An event that hits a limit clamps the value but does not call scale.
            if (detector.scaleFactor > 1) {
                fScaleSize = fScaleSize - 0.005f
                if (fScaleSize < 0.2) {
                    fScaleSize = 0.2f
                } else {
                    if (mvMediaPlayer != null) {
                        mvMediaPlayer?.scale(fScaleSize, fScaleSize)
                    }
                }
            } else if (detector.scaleFactor < 1) {
                fScaleSize = fScaleSize + 0.025f
                if (fScaleSize > 1) {
                    fScaleSize = 1f
                } else {
                    if (mvMediaPlayer != null) {
                        mvMediaPlayer?.scale(fScaleSize, fScaleSize)
                    }
                }
            }
            // Recorded on every scale event, which keeps the fling detector off until 500 ms after
            // the last one.
            lScaleTime = System.currentTimeMillis()
            // Returning false keeps the detector measuring scaleFactor against the span at the
            // start of the gesture.
            return false
        }

        /**
         * Returning true lets the detector go on delivering onScale for this gesture.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {

        }
    }
}
