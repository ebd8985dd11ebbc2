/*
 * Plays one camera's video stream in one of two layouts chosen by a boolean argument: a small
 * inline tile with a cover image and a play button, or a full screen view with talk, volume,
 * snapshot, recording, stream quality and a timeline bar. The device record is handed in through
 * setData before the view is built. initView then creates the GL video view, and the
 * layout-specific setup attaches its controls and touch handling. Playback is started and stopped
 * through the shared monitor view model. The same listener objects are registered in onResume or
 * playSmallState and unregistered in onPause, stopSmallState and onDestroyView.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nordaren.core.event.XmSysEvent
import com.nordaren.core.model.XmInfoCacheState
import com.nordaren.core.model.XmStreamMode
import com.nordaren.core.sysInterface.OnGetStreamListener
import com.nordaren.core.sysInterface.OnXmRecordEventListener
import com.nordaren.core.view.decoderView.XmGlView
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.G
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.ziwuxian.c2.R
import java.io.File
import kotlin.KotlinNullPointerException
import kotlinx.android.synthetic.main.fragment_xm_camera_play.*
import org.jetbrains.anko.onClick

class NordaRenPlay : TitleFragment<ViewDataBinding>() {

    var x1: Float = 0.toFloat()
    var x2: Float = 0.toFloat()
    var y1: Float = 0.toFloat()
    var y2: Float = 0.toFloat()
    object create {
        // Only the layout flag goes into the arguments Bundle; the device object is set directly
        // on the fragment, so initView's null-device branch is what runs whenever deviceCamera has
        // not been set.
        fun instance(isSmall:Boolean,deviceInfo:DeviceCamera):NordaRenPlay{
            val fragment = NordaRenPlay()
            val args = Bundle()
            args.putBoolean("NordaRenPlayType",isSmall)
            fragment.arguments = args
            fragment.setData(deviceInfo)
            return fragment
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_xm_camera_play
    }

    internal var isSmall:Boolean = false
    internal var uuid:Int? = null
    var deviceCamera: DeviceCamera? = null
    internal var nordaRenViewMode:XmMonitorViewMode? = null
    private var type:Int? = null
    internal var name:String? = null
    private var isTalking:Boolean = false
    private var isVol:Boolean = false
    internal var isSmallPlay:Boolean = false
    internal var isClickPlay = false
    internal var isTime = false
    internal var isVideo = false
    internal var playView: XmGlView? = null

    /**
     * Handles a missing device by showing a toast, and closes only in the large layout, so a
     * failed small tile stays in place. initPlayView must run before initSmall or initLarge,
     * because both attach listeners to playView. The view model calls use ?. and are skipped if
     * initViewMode has not set nordaRenViewMode yet.
     */
    override fun initView() {
        isSmall = arguments.getBoolean("NordaRenPlayType", false)
        if (deviceCamera == null){
            showToast("打开失败")
            if (!isSmall)
            close()
        }else{
            // uuid is the device id that every later view model call and the saved volume key use;
            // the !! on it elsewhere relies on this assignment.
            uuid = deviceCamera!!.dev_id.toInt()
            name = deviceCamera!!.dev_name
            type = deviceCamera!!.lev
            setText(name!!)
            setRightVisibility(View.GONE)
            Logger.i("NordaRenPlay:"+isSmall)
            initPlayView()
            if (isSmall){
                initSmall()
            }else{
                initLarge()
            }
            // Any open talk session on this device is ended, and its TF card cache state is reset,
            // before playback begins.
            nordaRenViewMode?.xmEndTalk(uuid!!)//停止说话
            nordaRenViewMode?.xmResetCacheState(uuid!!, XmInfoCacheState.TfCardInfo)
            playView?.onGlModelEnable(true)
        }
    }

    override fun initViewMode() {
        // The view model is obtained from XmMonitorViewMode.getInstance with the application
        // object rather than the activity.
        nordaRenViewMode = XmMonitorViewMode.getInstance(BaseApplication.getInstance())
    }

    override fun updateView() {

    }

    /**
     * Puts the tile into its idle state: only the centre play button and the cover image are
     * visible until playSmallState runs.
     */
    fun initSmall(){
        // The icon mapping is inverted from the resource names: audio_normal means sound is on and
        // audio_press means it is off.
        if (isVol) {
            setImage(R.drawable.device_nv_camera_audio_normal,iv_small_vol)
        } else {
            setImage(R.drawable.device_nv_camera_audio_press,iv_small_vol)
        }

        setTitleVisibility(View.GONE)
        iv_small_enlarge.visibility = View.GONE
        iv_small_vol.visibility = View.GONE
        iv_center_play.visibility = View.VISIBLE
        // Memory and disk caching are both turned off so the cover always reflects the latest file
        // that saveCover wrote into the same nvCamera/cover directory for this MAC.
        Glide.with(baseActivity)
                .load(G.STORAGEPATH +
                        "nvCamera/cover/cover_${deviceCamera!!.dev_mac}_origin.jpg")
                .placeholder(R.color.black)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .error(R.drawable.device_nv_camera_bg)
                .into(iv_cover)
        iv_cover.visibility = View.VISIBLE

        // Toggles live audio and stores the new state under "monitor_vol" plus the device id, so
        // each camera keeps its own setting.
        iv_small_vol.onClick {
            if (isVol) {
                nordaRenViewMode?.closePlayAudio()
                setImage(R.drawable.device_nv_camera_audio_press,iv_small_vol)
                isVol = false
            } else {
                setImage(R.drawable.device_nv_camera_audio_normal,iv_small_vol)
                nordaRenViewMode?.openPlayAudio()
                isVol = true
            }
            Setting(BaseApplication.getInstance().applicationContext, "ZiWuXianSmart2")
                    .saveBoolean("monitor_vol"+uuid!!, isVol)
        }
        iv_small_enlarge.onClick(NordaRenPlayInitSmallClosure2(this))
        iv_center_play.onClick(NordaRenPlayInitSmallClosure3(this))
        playView?.setOnTouchListener(onTouchListener)
    }

    /**
     * Sets up the full screen controls. The background, the bottom bar and the time bar start
     * hidden here.
     */
    fun initLarge(){
        baseActivity?.resources?.getColor(R.color.color_xm_title)?.let { baseActivity?.setSystemBar(it) }
        baseActivity?.resources?.getColor(R.color.color_xm_title)?.let { setTitleBackgroundColor(it) }

        if (isVol) {
            setImage(R.drawable.device_nv_camera_audio_normal,iv_monitor_play_vol)
        } else {
            setImage(R.drawable.device_nv_camera_audio_press,iv_monitor_play_vol)
        }

        iv_monitor_change.setOnClickListener {
            playView?.switchMode()
        }

        // Records whether the GL model is enabled, so the mode-switch button state can follow it.
        playView?.setOnGLModelEnableListener{enable ->
            is_show_iv_monitor_change = enable
        }
        rl_nv_camera_bg.visibility = View.GONE
        rl_monitor_bottom.visibility = View.GONE
        xtv_time.visibility = View.GONE
        // When a talk session ends, live audio is reopened or kept closed according to isVol,
        // because talking changes the audio path.
        iv_monitor_play_talk.onClick{
            if (isTalking) {
                nordaRenViewMode?.xmEndTalk(uuid!!)
                setImage(R.drawable.device_nv_camera_talk_normal,iv_monitor_play_talk)
                if (isVol) {
                    nordaRenViewMode?.openPlayAudio()
                } else {
                    nordaRenViewMode?.closePlayAudio()
                }
                isTalking = false
            } else {
                setImage(R.drawable.device_nv_camera_talk_press,iv_monitor_play_talk)
                nordaRenViewMode?.xmBeginTalk(uuid!!)
                isTalking = true
            }
        }
        playView?.setOnTouchListener(onTouchListener)
        // Devices with lev 0 load the remote recording list onto the time bar. For any other
        // level, scrolling into a no-signal zone snaps the bar back to the current time.
        // isPlayBack starts true and is only set to false here, so the first entry is silent and
        // every later entry shows the toast.
        if (deviceCamera!!.lev == 0) {
            nordaRenViewMode?.xmGetRemoteDeviceListFromNet(uuid!!,xtv_time,playView!!,playListener)
        } else {
            xtv_time.setOnEnterNosignZoneListener { _, _ ->
                if (!isPlayBack) {
                    showToast("回放权限不足")
                }
                isPlayBack = false
                xtv_time.CenterScrollToCurTime()
            }
        }
        initClick()
    }

    fun initClick(){
        // The !! on isBackPlay throws if the view model is missing. While in playback, playback
        // audio is toggled using isVol before it flips: with isVol false, playback audio opens and
        // then live audio opens.
        iv_monitor_play_vol.onClick {
            if (nordaRenViewMode?.isBackPlay!!){
                if (isVol){
                    nordaRenViewMode?.closePlaybackAudio()
                }else{
                    nordaRenViewMode?.openPlaybackAudio()
                }
            }
            if (isVol) {
                nordaRenViewMode?.closePlayAudio()
                setImage(R.drawable.device_nv_camera_audio_press,iv_monitor_play_vol)
                isVol = false
            } else {
                setImage(R.drawable.device_nv_camera_audio_normal,iv_monitor_play_vol)
                nordaRenViewMode?.openPlayAudio()
                isVol = true
            }
            Setting(BaseApplication.getInstance().applicationContext, "ZiWuXianSmart2")
                    .saveBoolean("monitor_vol"+uuid!!, isVol)
        }

        iv_monitor_play_picture.onClick(NordaRenPlayInitClickClosure2(this))
        iv_monitor_play_state.onClick { showPlayState() }
        iv_monitor_play_video.onClick(NordaRenPlayInitClickClosure4(this))
    }

    /**
     * Clears any previous child first, so calling initView again replaces the video view instead
     * of stacking a second one.
     */
    fun initPlayView(){
        if (ll_play.childCount > 0) {
            ll_play.removeAllViews()
        }
        playView = XmGlView(baseActivity, null)//视频播放控件
        ll_play.addView(playView)
    }

    /**
     * stopSmallState removes every view from ll_play, so the existing playView is re-attached here
     * (or created if absent) before playback restarts.
     */
    fun playSmallState(){
        if (ll_play.childCount == 0) {
            if (playView == null){
                playView = XmGlView(baseActivity, null)//视频播放控件
            }
            ll_play.addView(playView)
        }
        nordaRenViewMode?.registerOnXmRecordEventListener(onXmRecordEventListener)
        nordaRenViewMode?.registerOnPlayDisconnectListener(onXmPlayDisconnectListener)
        nordaRenViewMode?.xmDeviceStreamListener(onGetStreamListener)
        playView?.let { nordaRenViewMode?.xmDevicePlay(it, uuid!!, playListener,false) }
        // The device's own play listener is told which view is now playing, and isSmallPlay
        // records the state so onResume can restore it.
        deviceCamera?.playListener?.onPlay(playView)
        iv_cover.visibility = View.GONE

        iv_small_enlarge.visibility = View.GONE
        iv_small_vol.visibility = View.GONE
        iv_center_play.visibility = View.GONE
        pb_security.visibility = View.VISIBLE
        Glide.with(baseActivity)
                .load(R.drawable.device_nv_camera_stop)
                .placeholder(R.drawable.device_nv_camera_stop)
                .dontAnimate()
                .into(iv_center_play)
        isSmallPlay = true
    }

    /**
     * Unregisters listeners and saves a cover before stopping the stream. Null pointer exceptions
     * thrown during teardown are caught and printed, so the UI reset below still runs. The view
     * accesses use ?. because this can run after the layout views are gone.
     */
    fun stopSmallState(){
        try {
            ll_play?.removeAllViews()
            nordaRenViewMode?.unregisterOnDevOnlineStateListener(online)
            saveCover()
            nordaRenViewMode?.unregisterOnXmRecordEventListener(onXmRecordEventListener)
            nordaRenViewMode?.unregisterOnPlayDisconnectListener(onXmPlayDisconnectListener)
            nordaRenViewMode?.xmDeviceStopPlay()
        }catch (e:KotlinNullPointerException){
            e.printStackTrace()
        }catch (e:NullPointerException){
            e.printStackTrace()
        }
        deviceCamera?.playListener?.onStop(playView)
        isSmallPlay = false
        iv_small_enlarge?.visibility = View.GONE
        iv_small_vol?.visibility = View.GONE
        iv_center_play?.visibility = View.VISIBLE
        pb_security?.visibility = View.GONE
        iv_center_play?.let {
            Glide.with(baseActivity)
                    .load(R.drawable.device_nv_camera_play)
                    .placeholder(R.drawable.device_nv_camera_play)
                    .dontAnimate()
                    .into(it)
        }
        iv_cover?.visibility = View.VISIBLE
    }

    /**
     * These listeners are created once per fragment, so the exact instances passed to register are
     * the ones later passed to unregister.
     */
    internal val online: XmSysEvent.OnXmDevOnlineStateChangeListener = NordaRenPlayOnlineClosure(this)

    private val onGetStreamListener: OnGetStreamListener = NordaRenPlayOnGetStreamListenerClosure(this)

    private val onXmPlayDisconnectListener: XmSysEvent.OnXmPlayDisconnectListener = NordaRenPlayOnXmPlayDisconnectListenerClosure(this)

    private val onXmRecordEventListener: OnXmRecordEventListener = NordaRenPlayOnXmRecordEventListenerClosure(this)

    /**
     * Index into a three-step quality cycle: 0 means adaptive, 1 fluency and 2 HD, matching the
     * icon that is shown.
     */
    private var mStreamType: Int = 0

    private val playListener = NordaRenPlayPlayListenerClosure(this)

    /**
     * Each tap moves to the next mode. From 0 it switches to fluency and stores 1, from 1 to HD
     * storing 2, and from 2 back to adaptive storing 0, so the first tap after opening selects
     * fluency.
     */
    fun showPlayState() {
        when (mStreamType) {
            0 -> {
                nordaRenViewMode?.xmDeviceSwitchStream(XmStreamMode.ModeFluency)
                mStreamType = 1
                setImage(R.drawable.device_nv_camera_sd,iv_monitor_play_state)
            }
            1 -> {
                mStreamType = 2
                nordaRenViewMode?.xmDeviceSwitchStream(XmStreamMode.ModeHd)
                setImage(R.drawable.device_nv_camera_hd,iv_monitor_play_state)
            }
            2 -> {
                mStreamType = 0
                nordaRenViewMode?.xmDeviceSwitchStream(XmStreamMode.ModeAdapter)
                setImage(R.drawable.device_nv_camera_auto,iv_monitor_play_state)
            }
        }
    }

    var isMove = false
    internal var mDouble = false
    internal var mCurrentDownEvent:MotionEvent? = null
    internal var mPreviousUpEvent:MotionEvent? = null
    /**
     * Maximum gap in milliseconds between the first release and the second press for the two taps
     * to count as a double tap.
     */
    internal val DOUBLE_TAP_TIMEOUT = 200
    internal var is_show_iv_monitor_change = false

    /**
     * The second tap must come within 200 ms and lie less than 100 px from the first release
     * (squared distance under 10000). For example, dx 60 and dy 70 give 8500, which counts, while
     * dx 80 and dy 70 give 11300, which does not.
     */
    internal fun isConsideredDoubleTap(firstDown: MotionEvent, firstUp: MotionEvent, secondDown: MotionEvent): Boolean {
        if (secondDown.eventTime - firstUp.eventTime <= DOUBLE_TAP_TIMEOUT) {
            val deltaX = firstUp.x.toInt() - secondDown.x.toInt()
            val deltaY = firstUp.y.toInt() - secondDown.y.toInt()
            return deltaX * deltaX + deltaY * deltaY < 10000
        }
        return false
    }

    private val onTouchListener: View.OnTouchListener = NordaRenPlayOnTouchListenerClosure(this)

    /**
     * Time bar listeners are cleared only in the large layout, the only one that sets them. The GL
     * view is destroyed and the stream listener detached before the superclass tears down the
     * view.
     */
    override fun onDestroyView() {
        if (!isSmall){
            xtv_time?.setOnEnterNosignZoneListener(null)
            xtv_time?.setOnEnterRealTimeListener(null)
            xtv_time?.setOnEnterPlaybackListener(null)
            xtv_time?.setOnEnterNoFilePointListener(null)
            xtv_time?.setOnCtrlLifeListener(null)
        }
        playView?.onDestory()
        nordaRenViewMode?.clear()
        nordaRenViewMode?.xmDeviceStreamListener(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    internal var isPlay = true
    private var isPlayBack = true

    override fun onPause() {
        playView?.onPause()
        // isPlay is cleared once live play is stopped, so a second pause does not stop the stream
        // again unless isPlay has been set back.
        if (isPlay) {
            nordaRenViewMode?.xmDeviceStopPlay()
            isPlay = false
        }
        // Only the large layout has a playback session and a time bar to stop and recentre.
        if (!isSmall){
            nordaRenViewMode?.xmStopPlayback()
            xtv_time?.CenterScrollToCurTime()
            pb_security?.visibility = View.GONE
        }
        nordaRenViewMode?.unregisterOnXmRecordEventListener(onXmRecordEventListener)
        nordaRenViewMode?.unregisterOnPlayDisconnectListener(onXmPlayDisconnectListener)
        nordaRenViewMode?.unregisterOnDevOnlineStateListener(online)
        super.onPause()
    }

    override fun onResume() {
        // A tile that was playing restarts playback, and any other tile is reset to its stopped
        // look with a fresh cover.
        if (isSmall){
            if (isSmallPlay) {
                playView?.onResume()
                playSmallState()
            }else
                stopSmallState()
        }else{
            playView?.onResume()
            // Only checks that some network is connected; without one, the full screen view shows
            // a toast and closes instead of trying to play.
            val isWifi = NetUtils.isNetworkConnected(baseActivity)
            if (!isWifi){
                showToast("网络错误,请稍后播放")
                close()
            }else{
                nordaRenViewMode?.registerOnXmRecordEventListener(onXmRecordEventListener)
                pb_security?.visibility = View.VISIBLE
                xtv_time?.CenterScrollToCurTime()
                playView?.let {
                    nordaRenViewMode?.xmDevicePlay(it,uuid!!,playListener,false)
                }
                nordaRenViewMode?.registerOnPlayDisconnectListener(onXmPlayDisconnectListener)
                nordaRenViewMode?.xmDeviceStreamListener(onGetStreamListener)
            }
        }
        super.onResume()
    }

    /**
     * Must be called before the view is built, since initView reads deviceCamera and treats null
     * as a failure.
     */
    fun setData(deviceInfo:DeviceCamera){
        deviceCamera = deviceInfo
        Logger.i("NordaRenPlay:"+deviceInfo)
    }

    /**
     * Using the same resource as the placeholder, with no animation, keeps the old icon from
     * flashing while the new one loads; if loading fails, the launcher icon is shown.
     */
    fun setImage(id:Int,imageView: ImageView){
        Glide.with(baseActivity)
                .load(id)
                .placeholder(id)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .into(imageView)
    }

    /**
     * Creates the cover directory if needed, then asks the view model for a thumbnail named from
     * "cover_" and the MAC. With a null device, string concatenation yields the name "cover_null".
     */
    fun saveCover() {
        if (!File(G.STORAGEPATH + "nvCamera/cover/").exists()) {
            File(G.STORAGEPATH + "nvCamera/cover/").mkdirs()
        }
        nordaRenViewMode?.xmDeviceThumbnail(G.STORAGEPATH + "nvCamera/cover/", "cover_" + deviceCamera?.dev_mac, NordaRenPlaySaveCoverListener(this))
    }
}
