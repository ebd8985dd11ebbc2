/*
 * Plays a network camera stream through the SDK's NVMediaPlayer, in either a small embedded
 * preview or a landscape full-screen view, chosen by the "NvCameraPlayType" argument.
 * create.instance builds the fragment and hands it the DeviceCamera, and initView then restores
 * the per-MAC volume and stream settings and builds the player. play() either starts at once with
 * a login handle whose result is 0x100, or logs in on a DeviceLoginThread that posts its result to
 * handler. startPlay binds the player to LibContext and starts it. The direction press flags and
 * ptzTimerThreadID are shared with the background PTZTimerThread. stop() saves a cover frame and
 * tears everything down.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.databinding.ViewDataBinding
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralnoto.sdk.custom.DeviceInfo
import com.ralnoto.sdk.media.LibContext
import com.ralnoto.sdk.media.LoginHandle
import com.ralnoto.sdk.media.LoginHelperEX
import com.ralnoto.sdk.media.NVMediaPlayer
import com.garreto.smart.app.G
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.BitmapUtil
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.KotlinNullPointerException
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onTouch
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class NvCameraPlay : BaseFragment<ViewDataBinding>() {

    override fun layoutRes() = com.ziwuxian.c2.R.layout.fragment_nvcamera_play

    /**
     * Created only in initMediaPlay, which is skipped for the "00000000" MAC, so every call on it
     * uses a safe call or a prior null check.
     */
    var mvMediaPlayer: NVMediaPlayer? = null
    var setting: Setting? = null
    /**
     * Loaded per device MAC with a default of true. Both volume buttons toggle it and save it, and
     * startPlay reads it to decide whether audio stays paused.
     */
    private var isVoice = false
    private var isFlip = false

    private var isRecording = false

    /**
     * Set true only in startPlay, when both the login handle and the player exist. stop and
     * showStopState clear it. It gates pinch zoom, recording and the tap behaviour in
     * PTZGestureListener.
     */
    internal var isPlaying = false

    var deviceCamera: DeviceCamera? = null

    internal var isSmall = false

    internal var isTalking = false

    /**
     * Picks how much onStop tears down. onResume resets it to false in big mode, and every onStop
     * sets it to true when it finishes.
     */
    private var m_bFinish = false


    val HANDLE_MSG_CODE_LOGIN_RESULT = 0x0010


    /**
     * Set and cleared by the touch listeners on the four direction views on the UI thread.
     * PTZTimerThread polls these flags, and onFling ignores flings while any of them is set.
     */
    private var bIsLeftPressed = false
    var bIsRightPressed = false
    var bIsUpPressed = false
    var bIsDownPressed = false

    private var lTransChannelHandle: Long = 0

    private var nTestThreadID = 0
    /**
     * Generation counter for PTZTimerThread. Each thread captures the current value and loops only
     * while it still matches, so the increments in startPlay and onDestroyView make older threads
     * exit at their next loop check.
     */
    internal var ptzTimerThreadID = 0

    /**
     * Comes from the "NvCameraPlayLogin" argument in big mode, or is assigned by DeviceLoginThread
     * from its background thread.
     */
    internal var _deviceParam: LoginHandle? = null

    /**
     * Two-second interval started in play(). It is unsubscribed before being recreated, in stop
     * and in onDestroyView, so at most one instance stays active.
     */
    internal var subscription: Subscription? = null
    /**
     * Ten-second loading timeout created by showLoading and cancelled by hideLoading or
     * onDestroyView.
     */
    internal var subscription_play_time: Subscription? = null
    /**
     * Loaded per MAC with a default of 0 and passed to StartPlay. showStreamState shows the SD
     * icon for 0 and the HD icon for any other value.
     */
    internal var mStreamType = 0
    val BTN_SCREENSHOT = 10010

    /**
     * Toggled by the flip button only when m_bReversePRI is false, and reapplied to the player on
     * every startPlay.
     */
    private var mIsReverse = false

    override fun initViewMode() {

    }

    override fun initView() {
        // The mode is read before the device check, so the failure path below can tell whether to
        // close the screen (big mode) or just show a toast (small mode).
        isSmall = arguments!!.getBoolean("NvCameraPlayType", false)
        if (deviceCamera == null) {
            showToast("打开失败")
            if (!isSmall) close()
        } else {
            setting = Setting(baseActivity as Context, "ZiWuXianSmart2")
            // With the "00000000" MAC, settings are not loaded and no player is created. In that
            // case the volume icons and the touch listener on rl_play are never set up.
            if (deviceCamera!!.dev_mac!="00000000") {
                isVoice = setting!!.loadBoolean("nv_camera_vol:" + deviceCamera!!.dev_mac, true)
                mStreamType = setting!!.loadInt("nv_camera_stream:" + deviceCamera!!.dev_mac, 0)
                showVolState()
                showStreamState()
                initMediaPlay()
            }
            // Small mode starts on a still cover. The "00000000" MAC gets a fixed background and
            // no play button. Any other device shows the cover file written by saveCover, and the
            // error drawable appears when that file does not exist yet.
            if (isSmall) {
                requireView().findViewById<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
                if (deviceCamera!!.dev_mac == "00000000") {
                    requireView().findViewById<ImageView>(R.id.iv_center_play).visibility = View.GONE
                    Glide.with(baseActivity as FragmentActivity)
                            .load(com.ziwuxian.c2.R.drawable.device_nv_camera_bg)
                            .placeholder(com.ziwuxian.c2.R.drawable.device_nv_camera_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .dontAnimate()
                            .error(com.ziwuxian.c2.R.drawable.device_nv_camera_bg).into(requireView().findViewById<ImageView>(R.id.iv_cover))
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_center_play).visibility = View.VISIBLE
                    // Disk caching is disabled, so each load reads the file saveCover last wrote
                    // rather than a cached copy.
                    Glide.with(baseActivity as FragmentActivity)
                            .load(G.STORAGEPATH + "nvCamera/cover/" + "cover_" + deviceCamera!!.dev_mac + ".jpg")
                            .placeholder(com.ziwuxian.c2.R.drawable.camera_play_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .dontAnimate()
                            .error(com.ziwuxian.c2.R.drawable.device_nv_camera_bg).into(requireView().findViewById<ImageView>(R.id.iv_cover))
                }
                //播放按钮
                requireView().findViewById<ImageView>(R.id.iv_center_play).onClick(NvCameraPlayInitViewClosure(this))
                //声音按钮
                requireView().findViewById<ImageView>(R.id.iv_small_vol).onClick {
                    // Applies the change to the player at once, then saves it under the same
                    // "nv_camera_vol:" key that initView and play read. The normal icon marks
                    // sound on and the pressed icon marks muted.
                    if (isVoice) {
                        mvMediaPlayer?.pauseAudio()
                        isVoice = false
                    } else {
                        isVoice = true
                        mvMediaPlayer?.playAudio()
                    }
                    setting?.saveBoolean("nv_camera_vol:" + deviceCamera!!.dev_mac, isVoice)
                    if (isVoice) {
                        setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_audio_normal, requireView().findViewById<ImageView>(R.id.iv_small_vol))
                    } else {
                        setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_audio_press, requireView().findViewById<ImageView>(R.id.iv_small_vol))
                    }
                }
                //放大按钮
                requireView().findViewById<ImageView>(R.id.iv_small_enlarge).onClick(NvCameraPlayInitViewClosure3(this))

            } else {
                // Big mode forces landscape and hides the background layer. It needs a login
                // handle in the arguments; without one the screen closes.
                requireView().findViewById<ImageView>(R.id.iv_cover).visibility = View.GONE
                baseActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                requireView().findViewById<RelativeLayout>(R.id.rl_nv_camera_bg).visibility = View.GONE

                initBigClick()
                var info = arguments!!.getParcelable<LoginHandle>("NvCameraPlayLogin")
                if (info != null) {
                    _deviceParam = info
                } else {
                    showToast("打开失败")
                    close()
                }
            }
        }
    }

    override fun updateView() {

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Notifies playListener before any check, so the listener hears about the attempt even when
     * login fails or the screen closes.
     */
    fun play() {
        deviceCamera?.playListener?.onPlay(mvMediaPlayer)
        // A handle with result 0x100 skips the login thread. Volume and stream type are reloaded
        // so that values saved under this MAC since initView take effect.
        if (_deviceParam != null && _deviceParam!!.getnResult() == 0x100) { //已经登录了
            isVoice = setting!!.loadBoolean("nv_camera_vol:" + deviceCamera!!.dev_mac, true)
            mStreamType = setting!!.loadInt("nv_camera_stream:" + deviceCamera!!.dev_mac, 0)
            if (isSmall) {
                if (isVoice) {
                    setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_audio_normal, requireView().findViewById<ImageView>(R.id.iv_small_vol))
                } else {
                    setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_audio_press, requireView().findViewById<ImageView>(R.id.iv_small_vol))
                }
            }
            startPlay()
            // The old interval is cancelled before the new one is subscribed, so repeated play()
            // calls never leave two timers running.
            subscription?.unsubscribe()
            subscription = Observable.interval(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NvCameraPlayPlayClosure(this), NvCameraPlayPlayClosure2)
            return
        }
        // Without a usable handle, the DeviceInfo on the camera is required. Big mode closes
        // without it and small mode falls back to the stopped UI. Otherwise DeviceLoginThread runs
        // the login, and its result arrives through handler.
        var device = deviceCamera?.nvCamera
        if (device == null && !isSmall) {
            showToast("打开失败")
            close()
        } else if (device == null) {
            showToast("播放失败")
            showStopState()
        } else {
            DeviceLoginThread(device).start()
        }
    }

    fun stop() {
        // saveCover runs before StopPlay and DisableRender, while the player still has a frame to
        // screenshot.
        subscription?.unsubscribe()
        saveCover()
        isPlaying = false
        deviceCamera?.playListener?.onStop(mvMediaPlayer)
        if (mvMediaPlayer != null) {
            try {
                mvMediaPlayer?.scale(fScaleSize, fScaleSize)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            mvMediaPlayer?.StopPlay()
            mvMediaPlayer?.DisableRender()
        }
        // Reloads the cover that was just saved, bypassing both the memory and disk caches so the
        // overwritten file is shown instead of an older bitmap.
        baseActivity?.let {
            try {
                Glide.with(baseActivity as FragmentActivity)
                        .load(G.STORAGEPATH + "nvCamera/cover/" + "cover_" + deviceCamera!!.dev_mac + ".jpg")
                        .placeholder(com.ziwuxian.c2.R.color.black)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .error(com.ziwuxian.c2.R.drawable.device_nv_camera_bg).into(requireView().findViewById<ImageView>(R.id.iv_cover))
            } catch (e: KotlinNullPointerException) {
            }
        }

        // Global teardown: every stream in LibContext is stopped and the context cleared, then the
        // UI switches to the stopped state.
        LibContext.stopAll()
        LibContext.ClearContext()
        showStopState()
    }

    /**
     * Acts only in small mode. The player view is added to rl_play only when rl_play is empty,
     * because Android throws if a view that already has a parent is added again. The overlays are
     * hidden, the centre icon becomes "stop", and the ten-second loading timeout starts.
     */
    fun showPlayState() {
        if (isSmall) {
            if (requireView().findViewById<RelativeLayout>(R.id.rl_play).childCount == 0) {
                requireView().findViewById<RelativeLayout>(R.id.rl_play).addView(mvMediaPlayer)
            }
            requireView().findViewById<ImageView>(R.id.iv_cover).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_center_play).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_small_vol).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_small_enlarge).visibility = View.GONE
            Glide.with(baseActivity as FragmentActivity)
                    .load(com.ziwuxian.c2.R.drawable.device_nv_camera_stop)
                    .placeholder(com.ziwuxian.c2.R.drawable.device_nv_camera_stop)
                    .dontAnimate()
                    .into(requireView().findViewById<ImageView>(R.id.iv_center_play))
            showLoading()
        }
    }

    fun showStopState() {
        // isPlaying is cleared in both modes. Only small mode changes the views, and it detaches
        // the player from rl_play so that showPlayState can attach it again.
        isPlaying = false
        if (isSmall) {
            requireView().findViewById<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
            if (deviceCamera?.dev_mac != "00000000") {
                requireView().findViewById<ImageView>(R.id.iv_center_play).visibility = View.VISIBLE
            }
            requireView().findViewById<ImageView>(R.id.iv_small_vol).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_small_enlarge).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_play).removeAllViews()
            Glide.with(baseActivity as FragmentActivity)
                    .load(com.ziwuxian.c2.R.drawable.device_nv_camera_play)
                    .placeholder(com.ziwuxian.c2.R.drawable.device_nv_camera_stop)
                    .dontAnimate()
                    .into(requireView().findViewById<ImageView>(R.id.iv_center_play))
            hideLoading()
        }
    }

    /**
     * create.instance calls this right after construction, so deviceCamera is already set when
     * initView runs.
     */
    fun setData(deviceInfo: DeviceCamera) {
        deviceCamera = deviceInfo
    }

    fun saveScreenShot() {
        // A null screenshot does nothing. Otherwise the picture folder is created if needed, and
        // the file is named from the timestamp plus the MAC in parentheses. The media-scanner
        // broadcast asks Android to index the new file, and the toast appears only when the save
        // succeeds.
        var bitmap = mvMediaPlayer?.Screenshot()
        if (bitmap != null) {
            if (!File(G.STORAGEPATH + "nvCamera/picture/").exists()) {
                File(G.STORAGEPATH + "nvCamera/picture/").mkdirs()
            }
            var url = G.STORAGEPATH + "nvCamera/picture/" + CommonUtils.getTimestamp() + "(" + deviceCamera!!.dev_mac + ")" + ".jpg"
            var isSuc = BitmapUtil.saveBitmap(bitmap, url)
            if (isSuc) {
                baseActivity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$url")))
                showToast("截图成功")
            }
        }
    }

    /**
     * Writes one cover file per MAC, overwriting the previous one. initView and stop load this
     * same path. The save result is ignored.
     */
    fun saveCover() {
        var bitmap = mvMediaPlayer?.Screenshot()
        if (bitmap != null) {
            if (!File(G.STORAGEPATH + "nvCamera/cover/").exists()) {
                File(G.STORAGEPATH + "nvCamera/cover/").mkdirs()
            }
            var url = G.STORAGEPATH + "nvCamera/cover/" + "cover_" + deviceCamera!!.dev_mac + ".jpg"
            BitmapUtil.saveBitmap(bitmap, url)
        }
    }

    /**
     * Toggles recording while playing; when nothing is playing it only shows a toast. The video
     * folder is created on every press, whether or not playback is running. Starting a recording
     * passes a timestamped .mp4 path to StartRecord, and stopping it swaps the icons back.
     */
    fun saveRecordFile() {
        if (!File(G.STORAGEPATH + "nvCamera/video/").exists()) {
            File(G.STORAGEPATH + "nvCamera/video/").mkdirs()
        }
        if (isPlaying) {
            if (isRecording) {
                isRecording = false
                requireView().findViewById<ImageView>(R.id.iv_nv_camera_rec).visibility = View.GONE
                setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_back_normal, requireView().findViewById<ImageView>(R.id.iv_nv_camera_play_back))
                mvMediaPlayer?.StopRecord()
                showToast("录像成功")
            } else {
                isRecording = true
                requireView().findViewById<ImageView>(R.id.iv_nv_camera_rec).visibility = View.VISIBLE
                setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_back_press, requireView().findViewById<ImageView>(R.id.iv_nv_camera_play_back))
                var url = G.STORAGEPATH + "nvCamera/video/" + "nv_" + CommonUtils.getTimestamp() + "(" + deviceCamera!!.dev_mac + ")" + ".mp4"
                mvMediaPlayer?.StartRecord(url)
            }
        } else {
            showToast("视频还没有播放")
        }
    }

    fun initMediaPlay() {
        // The gesture detectors are created before the player so the touch listener set below has
        // both of them ready.
        mScaleGestureDetector = ScaleGestureDetector(baseActivity as Context, ScaleGestureListener())
        mGestureDetector = GestureDetector(baseActivity as Context, PTZGestureListener(baseActivity!!))
        mvMediaPlayer = com.ralnoto.sdk.media.NVMediaPlayer(baseActivity as Context, 1, 0)
        mvMediaPlayer?.setRenderMode(0)
        // Registers the fragment's handler with the player.
        mvMediaPlayer?.GetHandler(handler)
        // In big mode the player goes into rl_play at index 0, so later children such as the
        // controls draw above it. In small mode it is attached later by showPlayState.
        if (!isSmall) mvMediaPlayer!!.onOreintationChange(2)
        requireView().findViewById<RelativeLayout>(R.id.rl_play).removeAllViews()
        if (!isSmall)
            requireView().findViewById<RelativeLayout>(R.id.rl_play).addView(mvMediaPlayer, 0)
        // The scale detector sees every event. The gesture detector is skipped for 500 ms after
        // the last scale step; for example, a scale at t=1000 ms blocks an event at 1400 ms but
        // not one at 1600 ms, which keeps a pinch from also firing flings or taps. Returning true
        // consumes the whole sequence, so both detectors receive it.
        requireView().findViewById<RelativeLayout>(R.id.rl_play)?.setOnTouchListener { v, event ->
            mScaleGestureDetector?.onTouchEvent(event)
            if (System.currentTimeMillis() - lScaleTime > 500) {
                mGestureDetector?.onTouchEvent(event)
            }
            true
        }
    }

    fun showLoading() {
        // Any earlier timer is cancelled, so only the most recent call can time out. If the bar is
        // still visible after 10 s, big mode closes and small mode stops, and a timeout dialog is
        // shown.
        requireView().findViewById<ProgressBar>(R.id.pb_play_loading).visibility = View.VISIBLE
        if (subscription_play_time != null && !subscription_play_time!!.isUnsubscribed) {
            subscription_play_time?.unsubscribe()
        }
        subscription_play_time = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (requireView().findViewById<ProgressBar>(R.id.pb_play_loading) != null) {
                        if (requireView().findViewById<ProgressBar>(R.id.pb_play_loading).visibility == View.VISIBLE) {
                            if (!isSmall) close() else stop()
                            requireView().findViewById<ProgressBar>(R.id.pb_play_loading).visibility = View.GONE
                            showSuperDialog("提示", "连接超时，请稍后再试", NvCameraPlayShowLoadingClosure1x1)
                        }
                    }
                    subscription_play_time?.unsubscribe()
                }
    }

    fun hideLoading() {
        // Hiding the bar and cancelling the timer together means a stream that starts in time
        // never triggers the timeout.
        requireView().findViewById<ProgressBar>(R.id.pb_play_loading).visibility = View.GONE
        subscription_play_time?.unsubscribe()
    }

    private fun loginDevice(info: DeviceInfo) {
        DeviceLoginThread(info).start()
    }

    /**
     * The LibContext is cleared and bound to this player before starting. Playback starts only
     * when both the handle and the player are non-null, and isPlaying is set only in that case.
     */
    internal fun startPlay() {
        LibContext.stopAll()
        LibContext.ClearContext()
        LibContext.SetContext(mvMediaPlayer, null, null, null)
        if (_deviceParam != null && mvMediaPlayer != null) {
            isPlaying = true
            mvMediaPlayer?.EnableRender()
            mvMediaPlayer!!.StartPlay(0, 0, mStreamType, true, _deviceParam)
            mvMediaPlayer?.setReverse(mIsReverse)
            // Audio is always started and then paused when isVoice is false, so the audio state
            // matches the saved setting.
            mvMediaPlayer?.playAudio()
            if (!isVoice) mvMediaPlayer?.pauseAudio()
            // The generation is bumped on every start, which ends any earlier PTZ thread. A new
            // thread starts only in big mode and only for a handle that reports PTZ support.
            ++ptzTimerThreadID
            if (!isSmall && _deviceParam!!.isbPTZ()) {
                PTZTimerThread(ptzTimerThreadID).start()
            }
        }
    }

    fun initBigClick() {
        // A tap on the control layer first hides the PTZ pad if it is showing; otherwise it hides
        // the control bar itself.
        requireView().findViewById<RelativeLayout>(R.id.rl_nv_camera_control).onClick {
            if (requireView().findViewById<RelativeLayout>(R.id.rl_mv_camera_play_center).visibility == View.VISIBLE) {
                requireView().findViewById<RelativeLayout>(R.id.rl_mv_camera_play_center).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_nv_camera_control).visibility = View.GONE
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_nv_camera_return).onClick {
            close()
        }

        //高清标清按钮
        requireView().findViewById<ImageView>(R.id.iv_nv_camera_clarity).onClick(NvCameraPlayInitBigClickClosure3(this))
        //截图按钮
        requireView().findViewById<ImageView>(R.id.iv_nv_camera_shot).onClick {
            saveScreenShot()
        }

        //上下左右 屏幕

        requireView().findViewById<View>(R.id.v_nv_camera_up).onTouch { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    bIsUpPressed = true
                }
                MotionEvent.ACTION_UP -> {
                    bIsUpPressed = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    bIsUpPressed = false
                }
            }
            false
        }
        requireView().findViewById<View>(R.id.v_nv_camera_down).onTouch { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    bIsDownPressed = true
                }
                MotionEvent.ACTION_UP -> {
                    bIsDownPressed = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    bIsDownPressed = false
                }
            }
            false
        }
        requireView().findViewById<View>(R.id.v_nv_camera_right).onTouch { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    bIsLeftPressed = true
                }
                MotionEvent.ACTION_UP -> {
                    bIsLeftPressed = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    bIsLeftPressed = false
                }
            }
            false
        }
        requireView().findViewById<View>(R.id.v_nv_camera_left).onTouch { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    bIsRightPressed = true
                }
                MotionEvent.ACTION_UP -> {
                    bIsRightPressed = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    bIsRightPressed = false
                }
            }
            false
        }

        //上下左右 屏幕

        //点击屏幕
        requireView().findViewById<RelativeLayout>(R.id.rl_mv_camera_play_center).onTouch(NvCameraPlayInitBigClickClosure9)
        //录屏按钮
        requireView().findViewById<ImageView>(R.id.iv_nv_camera_play_back).onClick {
            saveRecordFile()
        }
        //转动按钮
        requireView().findViewById<ImageView>(R.id.iv_nv_camera_control).onClick {
            // The PTZ pad toggles only when the login handle reports PTZ support.
            if (!hasPTZXPRI()) {
                showToast("该设备不是摇头机")
            } else {
                if (requireView().findViewById<RelativeLayout>(R.id.rl_mv_camera_play_center).isShown) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_mv_camera_play_center).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_mv_camera_play_center).visibility = View.VISIBLE
                }
            }
        }
        //通话按钮
        requireView().findViewById<ImageView>(R.id.iv_nv_camera_talk).onClick(NvCameraPlayInitBigClickClosure12(this))

        //左右翻转按钮
        requireView().findViewById<ImageView>(R.id.iv_nv_camera_flip).onClick {
            // When m_bReversePRI is true, the flip is sent to the camera through
            // SetCamImageOrientation; otherwise the player mirrors the picture locally and
            // mIsReverse records the new state.
            isFlip = !isFlip
            if (isFlip) {
                setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_clarity_normal, requireView().findViewById<ImageView>(R.id.iv_nv_camera_flip))
            } else {
                setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_clarity_press, requireView().findViewById<ImageView>(R.id.iv_nv_camera_flip))
            }
            if (m_bReversePRI) {
                mvMediaPlayer?.SetCamImageOrientation(1000)
            } else {
                mIsReverse = !mIsReverse
                mvMediaPlayer?.setReverse(mIsReverse)
            }
        }

        //声音按钮
        requireView().findViewById<ImageView>(R.id.iv_nv_camera_audio).onClick {
            // Same toggle and storage key as the small-mode volume button, but it refreshes the
            // big-mode audio icon through showVolState.
            if (isVoice) {
                mvMediaPlayer?.pauseAudio()
                isVoice = false
            } else {
                isVoice = true
                mvMediaPlayer?.playAudio()
            }
            setting?.saveBoolean("nv_camera_vol:" + deviceCamera!!.dev_mac, isVoice)
            showVolState()
        }
    }

    fun showVolState() {
        if (isVoice) {
            setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_audio_normal, requireView().findViewById<ImageView>(R.id.iv_nv_camera_audio))
        } else {
            setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_audio_press, requireView().findViewById<ImageView>(R.id.iv_nv_camera_audio))
        }
    }

    fun showStreamState() {
        if (mStreamType == 0) {
            setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_sd, requireView().findViewById<ImageView>(R.id.iv_nv_camera_clarity))
        } else {
            setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_hd, requireView().findViewById<ImageView>(R.id.iv_nv_camera_clarity))
        }
    }

    /**
     * Using the same resource as the placeholder avoids a blank frame while Glide loads, and a
     * failed load shows the launcher icon.
     */
    fun setImage(id: Int, imageView: ImageView) {
        Glide.with(baseActivity as FragmentActivity)
                .load(id)
                .placeholder(id)
                .dontAnimate()
                .error(com.ziwuxian.c2.R.mipmap.ic_launcher).into(imageView)
    }

    /**
     * Defaults to true, which sends the flip button to SetCamImageOrientation rather than to the
     * local mirror.
     */
    internal var m_bReversePRI = true

    fun hasPTZXPRI(): Boolean {
        // Reports false while there is no login handle.
        return _deviceParam?.isbPTZ() ?: false
    }

    /**
     * FLING_MAX_DISTANCE equals FLING_MIN_DISTANCE, so a fling's step count is its distance
     * divided by 10; for example, a 37 px fling gives 3 steps.
     */
    private val FLING_MIN_DISTANCE = 10
    private val FLING_MIN_VELOCITY =80
    private val FLING_MAX_DISTANCE = FLING_MIN_DISTANCE
    /**
     * DeviceLoginThread posts its login result here, and initMediaPlay also registers it with the
     * player.
     */
    var handler: Handler = NvCameraPlayHandlerClosure(this)

    fun getLTransChannelHandle(): Long {
        return lTransChannelHandle
    }

    fun setLTransChannelHandle(lTransChannelHandle: Long) {
        this.lTransChannelHandle = lTransChannelHandle
    }

    fun getNTestThreadID(): Int {
        return nTestThreadID
    }

    fun setNTestThreadID(nTestThreadID: Int) {
        this.nTestThreadID = nTestThreadID
    }
    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        // Only big mode resets m_bFinish and starts the 200 ms timer, so in small mode m_bFinish
        // stays true after the first onStop.
        if (!isSmall) {
            if (mvMediaPlayer != null) {
            }
            m_bFinish = false
            Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(NvCameraPlayOnResumeClosure(this), NvCameraPlayOnResumeClosure2)

        }
    }

    override fun onStop() {
        // The first onStop after a big-mode resume only stops the streams and keeps the context.
        // Once m_bFinish is true, every later onStop also clears the context.
        showStopState()
        deviceCamera?.playListener?.onStop(mvMediaPlayer)
        if (!m_bFinish) {
            LibContext.stopAll()
        } else {
            LibContext.stopAll()
            LibContext.ClearContext()
        }
        m_bFinish = true
        super.onStop()
    }

    override fun onDestroyView() {
        // Bumping the generation makes any running PTZTimerThread exit. Both Rx timers are
        // cancelled so neither can touch the view after it is gone.
        ++ptzTimerThreadID
        subscription?.unsubscribe()
        LibContext.ClearContext()
        subscription_play_time?.unsubscribe()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Zoom level kept between 0.2 and 1. lScaleTime holds the time of the last scale step, which
     * the touch listener uses to pause the gesture detector.
     */
    private var fScaleSize = 1f
    private var lScaleTime: Long = 0
    internal var mScaleGestureDetector: ScaleGestureDetector? = null
    var mGestureDetector: GestureDetector? = null

    inner class ScaleGestureListener : ScaleGestureDetector.OnScaleGestureListener {

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        /**
         * The mapping is inverted: spreading the fingers (factor > 1) lowers fScaleSize by 0.005
         * and pinching raises it by 0.025. When a step crosses a limit, the value is clamped and
         * the player is not rescaled; for example, 0.204 → 0.199 → clamped to 0.2. Returning false
         * lets the detector keep accumulating the factor. Nothing happens while not playing.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (isPlaying) {
                System.out.println("Scale: " + detector.scaleFactor + ", " + detector.currentSpan)
                if (detector.scaleFactor > 1) {
                    fScaleSize -= 0.005f
                    if (fScaleSize < 0.2) {
                        fScaleSize = 0.2f
                    } else {
                        try {
                            mvMediaPlayer?.scale(fScaleSize, fScaleSize)
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }

                    }

                } else if (detector.scaleFactor < 1) {
                    fScaleSize += 0.025f
                    if (fScaleSize > 1) {
                        fScaleSize = 1f
                    } else {
                        mvMediaPlayer?.scale(fScaleSize, fScaleSize)
                    }
                }
                lScaleTime = System.currentTimeMillis()
            }

            return false
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {

        }
    }

    /**
     * Turns flings on the video into PTZ commands and single taps into overlay toggles. The
     * context passed to the constructor is not used.
     */
    inner class PTZGestureListener : GestureDetector.SimpleOnGestureListener {
        var nVelocityX: Double = 0.toDouble()
        var nVelocityY: Double = 0.toDouble()
        var nMoveDistanceX: Double = 0.toDouble()
        var nMoveDistanceY: Double = 0.toDouble()
        var x1: Float = 0.toFloat()
        var x2: Float = 0.toFloat()
        var y1: Float = 0.toFloat()
        var y2: Float = 0.toFloat()
        private var nStep = 0
        var bTouchLeft: Boolean = false
        var bTouchRight: Boolean = false
        var bTouchUp: Boolean = false
        var bTouchDown: Boolean = false

        constructor(context: Context) {}

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        /**
         * Flings are ignored while any direction button is held. The smaller velocity is zeroed,
         * so only the dominant axis counts. For example, velocityX=-600, velocityY=200, e1.x=300,
         * e2.x=245 gives X speed 600 and distance 55, which makes 5 steps; both limits are passed
         * and the finger moved toward smaller x, so the result is left. Flings with zero velocity
         * on both axes send no direction.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (bIsLeftPressed || bIsRightPressed || bIsUpPressed || bIsDownPressed) {
                return true
            }
            bTouchLeft = false
            bTouchRight = false
            bTouchUp = false
            bTouchDown = false

            nVelocityX = Math.abs(velocityX).toDouble()
            nMoveDistanceX = Math.abs(e1.x - e2.x).toDouble()
            nVelocityY = Math.abs(velocityY).toDouble()
            nMoveDistanceY = Math.abs(e1.y - e2.y).toDouble()
            if (nVelocityY >= nVelocityX) {
                nVelocityX = 0.0
            } else {
                nVelocityY = 0.0
            }

            if (nVelocityY < nVelocityX) {
                nStep = 0
                if (nMoveDistanceX > FLING_MIN_DISTANCE) {
                    nStep = 1
                    if (nMoveDistanceX > FLING_MAX_DISTANCE) {
                        nStep = (nMoveDistanceX / FLING_MAX_DISTANCE).toInt()
                    }
                }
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
                    if (e1.y > e2.y) {
                        bTouchUp = true
                    } else {
                        bTouchDown = true
                    }
                }
            } else if (nMoveDistanceY >= nMoveDistanceX) {
                if (nVelocityY > FLING_MIN_VELOCITY && nMoveDistanceY > FLING_MIN_DISTANCE) {
                    if (e1.y > e2.y) {
                        bTouchUp = true
                    } else {
                        bTouchDown = true
                    }
                }
            } else {
                if (nVelocityX > FLING_MIN_VELOCITY && nMoveDistanceX > FLING_MIN_DISTANCE) {
                    if (e1.x > e2.x) {
                        bTouchLeft = true
                    } else {
                        bTouchRight = true
                    }
                }
            }

            // Steps are capped at 5, so a 120 px swipe sends 5 rather than 12.
            if (nStep > 5) {
                nStep = 5
            }
            mvMediaPlayer?.SendPTZAction(bTouchLeft, bTouchRight, bTouchUp, bTouchDown, nStep)
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Logger.i("onSingleTapConfirmed")

            // In small mode while playing, a tap shows or hides the three overlay buttons
            // together, using the play button's visibility as the current state.
            if (isSmall && isPlaying) {
                if (requireView().findViewById<ImageView>(R.id.iv_center_play).isShown) {
                    requireView().findViewById<ImageView>(R.id.iv_center_play).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_small_vol).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_small_enlarge).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_small_vol).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_small_enlarge).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_center_play).visibility = View.VISIBLE
                }
            } else {
                // While the loading bar is visible, taps are ignored. In big mode while playing, a
                // tap first closes an open PTZ pad and otherwise toggles the control bar.
                if (requireView().findViewById<ProgressBar>(R.id.pb_play_loading) == null ||
                        requireView().findViewById<ProgressBar>(R.id.pb_play_loading).isShown) {
                    return false
                } else {
                    if (!isSmall && isPlaying) {
                        if (requireView().findViewById<RelativeLayout>(R.id.rl_mv_camera_play_center).visibility == View.VISIBLE) {
                            requireView().findViewById<RelativeLayout>(R.id.rl_mv_camera_play_center).visibility = View.GONE
                            return true
                        }
                        if (requireView().findViewById<RelativeLayout>(R.id.rl_nv_camera_control).isShown) {
                            requireView().findViewById<RelativeLayout>(R.id.rl_nv_camera_control).visibility = View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rl_nv_camera_control).visibility = View.VISIBLE
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * The login call runs here rather than on the main thread. It assigns _deviceParam directly
     * and then always posts exactly one message to handler, with arg1 set to
     * HANDLE_MSG_CODE_LOGIN_RESULT.
     */
    inner class DeviceLoginThread(info: DeviceInfo) : Thread() {
        var info: DeviceInfo? = info

        override fun run() {
            println("login :" + info!!.getnDevID() + ", " + info!!.strDomain + ", " + info!!.strUsername)
            _deviceParam = LoginHelperEX.getDeviceParamEX(info, 0)
            if (_deviceParam != null && _deviceParam!!.getnResult() == 0x100) {
                val msg = handler.obtainMessage()
                msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
                // arg2 is 0x100 with the handle in "device_param" on success, -0x101 when the
                // login returns null, and otherwise the raw result code.
                msg.arg2 = 0x100
                val data = Bundle()
                data.putParcelable("device_param", _deviceParam)
                msg.data = data
                handler.sendMessage(msg)
            } else if (_deviceParam == null) {
                val msg = handler.obtainMessage()
                msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
                msg.arg2 = -0x101
                handler.sendMessage(msg)
            } else {
                val msg = handler.obtainMessage()
                msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
                msg.arg2 = _deviceParam!!.getnResult()
                handler.sendMessage(msg)
            }
        }
    }

    /**
     * While any direction is held, it sends one PTZ action every 200 ms, so holding "up" for one
     * second sends about five commands. When nothing is held it polls every 50 ms. Opposite
     * directions held together cancel out.
     */
    inner class PTZTimerThread(var mThreadID: Int) : Thread() {

        override fun run() {
            while (mThreadID == ptzTimerThreadID) {
                var bLeft = bIsLeftPressed
                var bRight = bIsRightPressed
                var bUp = bIsUpPressed
                var bDown = bIsDownPressed
                if (bLeft && bRight) {
                    bLeft = false
                    bRight = false
                }
                if (bUp && bDown) {
                    bUp = false
                    bDown = false
                }

                if (bLeft || bRight || bUp || bDown) {
                    mvMediaPlayer?.SendPTZAction(bLeft, bRight, bUp, bDown, 0)
                } else {
                    try {
                        Thread.sleep(50)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    continue
                }

                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Factory for both modes. The first variant takes a DeviceCamera directly. The second parses
     * the device from JSON with Gson and stores the login handle in the arguments, where big-mode
     * initView requires it.
     */
    object create {

        fun instance(isSmall: Boolean, deviceInfo: DeviceCamera): NvCameraPlay {
            var fragment = NvCameraPlay()
            val args = Bundle()
            args.putBoolean("NvCameraPlayType", isSmall)
            fragment.arguments = args
            fragment.setData(deviceInfo)
            return fragment
        }

        fun instance(isSmall: Boolean, deviceInfo: String, login: LoginHandle): NvCameraPlay {
            var fragment = NvCameraPlay()
            val args = Bundle()
            args.putBoolean("NvCameraPlayType", isSmall)
            args.putParcelable("NvCameraPlayLogin", login)
            fragment.arguments = args
            val device = CommonUtils.getGson().fromJson(deviceInfo, DeviceCamera::class.java)
            fragment.setData(device)
            return fragment
        }
    }
}
