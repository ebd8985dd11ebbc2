/*
 * Plays back recorded camera files in landscape. initView reads the record list, the login handle
 * and the start index from the host activity's intent, puts an NVMediaPlayer inside rl_play and
 * starts the selected file. Buttons step through the list, pause and resume, mute audio and save
 * screenshots. The player posts progress messages to a Handler that moves the seek bar and the
 * elapsed-time label. isPlaying, curPosition and progress are shared by the click handlers, the
 * seek bar listener, the handler and the lifecycle callbacks. initMediaPlay must run before the
 * playback calls, because they act only on an existing mvMediaPlayer.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.databinding.ViewDataBinding
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ralnoto.sdk.custom.RecordFileInfo
import com.ralnoto.sdk.media.LibContext
import com.ralnoto.sdk.media.LoginHandle
import com.ralnoto.sdk.media.NVMediaPlayer
import com.ralnoto.sdk.media.Player
import com.garreto.smart.app.G
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.utils.BitmapUtil
import com.garreto.smart.base.utils.CommonUtils
import com.ziwuxian.c2.R

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_nvcamera_play_back.*

import org.jetbrains.anko.onClick

import rx.Observable

class NvCameraPlayBack : BaseFragment<ViewDataBinding>() {

    /**
     * Index into fileList of the file being played. The previous and next buttons keep it between
     * 0 and size - 1.
     */
    private var curPosition : Int=0

    private var fileList:ArrayList<RecordFileInfo>?=null

    override fun layoutRes(): Int= R.layout.fragment_nvcamera_play_back

    /**
     * Last progress value reported by the player, kept so that startPlayBackIndex can seek back to
     * it after a restart.
     */
    private var progress : Int =0

    /**
     * Passed to StartPlayBack on each start. The audio button flips it only while isPlaying is
     * true.
     */
    private  var mPlaySound = true

    private var deviceParam: LoginHandle? = null

    /**
     * Set only after StartPlayBack returns true. stopPlayBack clears it, and so does the seek bar
     * reaching 100. onResume uses it to decide whether to restart.
     */
    private var isPlaying :Boolean = false

    var mvMediaPlayer : NVMediaPlayer?=null
    /**
     * These codes are matched against msg.arg1 in the handler, not msg.what.
     */
    val MSG_SET_SEEKBAR_VALUE = 2
    val MSG_HIDE_TOOLVIEW = 3
    val MSG_SCREENSHOT = 4

    override fun initView() {
        baseActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fileList = baseActivity!!.intent.getParcelableArrayListExtra<RecordFileInfo>("NvCameraActivityBackList")
        deviceParam = baseActivity!!.intent.getBundleExtra("NvCameraActivityBundle").getParcelable<LoginHandle>("NvCameraActivityLogin")
        curPosition = baseActivity!!.intent.getIntExtra("NvCameraActivityBackCur",0)
        // Playback is set up only with a non-empty list and a login handle. Otherwise a toast is
        // shown and the fragment closes.
        if (fileList != null && fileList!!.isNotEmpty() && deviceParam != null){
            initMediaPlay()
            startPlayBack()
            initOnClick()
            (requireView().findViewById<TextView>(com.lorrevio.c2.R.id.tv_name)).text = fileList!![curPosition].strFileName
        }else{
            showToast("打开失败")
            close()
        }
    }

    override fun initViewMode() {

    }

    override fun updateView() {

    }

    fun initMediaPlay(){
        // The handler is given to the player so it can post progress messages. rl_play is emptied
        // first, so it holds only this player view.
        mvMediaPlayer = NVMediaPlayer(baseActivity, 2, 0)
        mvMediaPlayer?.setRenderMode(0)
        mvMediaPlayer?.GetHandler(handler)
        requireView().findViewById<RelativeLayout>(com.lorrevio.c2.R.id.rl_play).removeAllViews()
        rl_play.addView(mvMediaPlayer, 0)
        // Registers the player with LibContext. onStop releases it with ClearContext.
        LibContext.SetContext(mvMediaPlayer, null, null, null)
    }

    fun startPlayBack(){
        pb_play_loading.visibility = View.VISIBLE
        // The previous stream is stopped first. The seek bar and nPlayerTime are reset, so a new
        // file starts counting from zero.
        if (mvMediaPlayer != null && curPosition < fileList!!.size){
            Player.setPlaying(Player.CurrentSelPlayer(), true)
            stopPlayBack()
            mvMediaPlayer?.EnableRender()
            sb_schedule.progress = 0
            if (mvMediaPlayer!!.StartPlayBack(0, deviceParam, fileList!![curPosition], mPlaySound)) {
                isPlaying = true
                nPlayerTime = 0
                if (mPlaySound) {
                    mvMediaPlayer!!.playAudio()
                }
                setImage(R.drawable.nv_camera_stop_normal, iv_nv_camera_play)
                pb_play_loading.visibility = View.GONE
            }
        }
    }

    /**
     * Restarts the current file and then jumps to the saved progress. Unlike startPlayBack, it
     * keeps the seek bar value. About 400 ms after a successful start it calls
     * SetPlayIndex(progress). For example, pausing at 40 and pressing play restarts the file, then
     * seeks to 40.
     */
    fun startPlayBackIndex(){
        pb_play_loading.visibility = View.VISIBLE
        if (mvMediaPlayer != null && curPosition < fileList!!.size){
            Player.setPlaying(Player.CurrentSelPlayer(), true)
            stopPlayBack()
            mvMediaPlayer?.EnableRender()
            if (mvMediaPlayer!!.StartPlayBack(0, deviceParam, fileList!![curPosition], mPlaySound)) {
                isPlaying = true
                if (mPlaySound) {
                    mvMediaPlayer!!.playAudio()
                }
                setImage(R.drawable.nv_camera_stop_normal, iv_nv_camera_play)
                pb_play_loading.visibility = View.GONE
                Observable.timer(400 , TimeUnit.MILLISECONDS).subscribe {
                    mvMediaPlayer?.SetPlayIndex(progress)
                }
            }
        }
    }

    /**
     * isPlaying is cleared first, so the seek bar listener and the audio button treat playback as
     * stopped.
     */
    fun stopPlayBack(){
        isPlaying = false
        mvMediaPlayer?.StopPlayBack()
        mvMediaPlayer?.pauseAudio()
    }

    fun initOnClick(){
        rl_play_back.onClick {
            // Tapping the play area shows or hides the control bar.
            if (rl_nv_camera_control.isShown){
                rl_nv_camera_control.visibility = View.GONE
            }else{
                rl_nv_camera_control.visibility = View.VISIBLE
            }
        }
        iv_nv_camera_play_previous.onClick {
            // At index 0 the index is put back to 0 and a toast is shown instead of restarting
            // playback.
            curPosition -= 1
            if (curPosition < 0){
                showToast("已经是第一个视频")
                curPosition = 0
            }else{
                tv_name.text = fileList!![curPosition].strFileName
                startPlayBack()
            }
        }

        iv_nv_camera_play.onClick {
            // Resuming goes through startPlayBackIndex, so playback continues near the saved
            // progress instead of from the start.
            if (isPlaying){
                stopPlayBack()
                setImage(R.drawable.nv_camera_play_normal, iv_nv_camera_play)
            }else{
                startPlayBackIndex()
                setImage(R.drawable.nv_camera_stop_normal, iv_nv_camera_play)
            }
        }

        iv_nv_camera_play_next.onClick {
            curPosition += 1
            // With 3 files, pressing next at index 2 gives 3, which is reset to 2 with a toast.
            if (curPosition >= fileList!!.size){
                curPosition = fileList!!.size - 1
                showToast("已经是最后一个视频")
            }else{
                tv_name.text = fileList!![curPosition].strFileName
                startPlayBack()
            }
        }

        iv_nv_camera_return.onClick {
            stopPlayBack()
            close()
        }

        iv_nv_camera_audio.onClick {
            if (isPlaying) {
                mPlaySound = !mPlaySound
                if (mPlaySound) {
                    mvMediaPlayer?.playAudio()
                } else {
                    mvMediaPlayer?.pauseAudio()
                }
                showVolState()
            }
        }

        iv_nv_camera_shot.onClick {
            saveScreenShot()
        }

        sb_schedule.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Reaching 100 ends playback once. isPlaying is cleared first, so further updates
                // at 100 do not call FinishPlayback again.
                if (isPlaying && progress >= 100){
                    isPlaying = false
                    mvMediaPlayer?.pauseAudio()
                    setImage(R.drawable.nv_camera_play_normal, iv_nv_camera_play)
                    mvMediaPlayer?.FinishPlayback()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Seeking happens only when the touch is released, using the bar's value as the play
            // index.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (mvMediaPlayer != null)
                    mvMediaPlayer!!.SetPlayIndex(seekBar!!.progress)
            }

        })
    }

    fun showVolState(){
        if (mPlaySound) {
            setImage(R.drawable.device_nv_camera_audio_normal, iv_nv_camera_audio)
        } else {
            setImage(R.drawable.device_nv_camera_audio_press, iv_nv_camera_audio)
        }
    }
    // Receives playback progress from the player and updates the seek bar and elapsed time
private val handler : Handler =
        object : Handler() {
            // For arg1 == MSG_SET_SEEKBAR_VALUE, arg2 carries the progress value. MSG_SCREENSHOT
            // messages are accepted but do nothing.
            override fun handleMessage(msg: Message?) {
                if (msg != null) {
                    when (msg.arg1) {
                        MSG_SCREENSHOT -> {
                        }

                        MSG_SET_SEEKBAR_VALUE -> {
                            progress = msg.arg2
                            sb_schedule.progress = msg.arg2
                            // Each progress message adds one to the counter, so the label counts
                            // messages received. A count of 75 shows "1:15", 65 shows "1:5" and 5
                            // shows "00:5".
                            nPlayerTime += 1
                            val strPlayer : String
                            strPlayer = if (nPlayerTime >= 60) {
                                (nPlayerTime / 60).toString() + ":" + nPlayerTime % 60
                            } else {
                                "00:$nPlayerTime"
                            }
                            tv_play_time.text = strPlayer
                        }
                    }
                }
            }
        }

    override fun onPause() {
        super.onPause()
        mvMediaPlayer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mvMediaPlayer?.onResume()
        // A stream that was playing before the pause starts again from the beginning of the
        // current file through startPlayBack.
        if (isPlaying){
            startPlayBack()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops all playback in LibContext and drops the context registered in initMediaPlay.
        LibContext.stopAll()
        LibContext.ClearContext()
    }

    /**
     * Elapsed-time counter shown in tv_play_time. startPlayBack resets it to 0, startPlayBackIndex
     * does not.
     */
    private var nPlayerTime =0

    /**
     * Loads a drawable resource through Glide. The same id serves as placeholder so the view is
     * not blank while loading, and a failed load shows the launcher icon.
     */
    fun setImage(id : Int,imageView: ImageView ){
        Glide.with(baseActivity as FragmentActivity)
                .load(id)
                .placeholder(id)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .into(imageView)
    }

    fun saveScreenShot(){
        val bitmap = mvMediaPlayer?.Screenshot()
        if (null != bitmap) {
            // Each directory level is created in turn, because mkdir creates only the last level
            // of a path.
            if (!File(G.STORAGEPATH).exists()){
                File(G.STORAGEPATH).mkdir()
            }

            if (!File(G.STORAGEPATH + "nvCamera/").exists()){
                File(G.STORAGEPATH + "nvCamera/").mkdir()
            }

            if (!File(G.STORAGEPATH + "nvCamera/picture/").exists()){
                File(G.STORAGEPATH + "nvCamera/picture/").mkdir()
            }

            // The file name is a timestamp followed by the device ID in parentheses, with a .jpg
            // extension.
            val url : String = G.STORAGEPATH + "nvCamera/" + "picture/" + CommonUtils.getTimestamp()+"(${deviceParam!!.getnDeviceID()})"+".jpg"
            var isSuc = BitmapUtil.saveBitmap(bitmap, url)
            if (isSuc) {
                // The media scanner broadcast makes the new image visible to gallery apps. The
                // success toast is shown only when saveBitmap returns true.
                baseActivity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$url")))
                showToast("截图成功")
            }

        }
    }

}
