/*
 * An activity that shows one camera page at a time in a single content container, picked by an
 * integer page code in the launching intent. The nested skip object builds and starts those
 * intents. Each of its helpers puts the page code under "NvCameraActivity" and, where needed, adds
 * the camera as a Gson JSON string, a bundle holding a LoginHandle parcelable, or a playback
 * record list with an index. initPresenter reads the same code to hide the system bar for live
 * play and playback, and initView swaps in the matching fragment. Only the live play page checks
 * its extras here; the other fragments are built with no arguments.
 */
package com.garreto.smart.ui.activity

import android.content.Context
import android.databinding.ViewDataBinding
import android.os.Bundle
import com.ralnoto.sdk.custom.RecordFileInfo
import com.ralnoto.sdk.media.LoginHandle
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraAdd
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraHome
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraPlay
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraPlayBack
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraSearchBack
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraSetting
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraSettingAlarm
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraSettingEdit
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraSettingNet
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraSettingTime
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraSettingVideo
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraShare
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraShareQr
import com.ziwuxian.c2.R
import java.util.ArrayList
import org.jetbrains.anko.intentFor

class NvCameraActivity : BaseActivity<ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_system
    }

    override fun initView() {
        // The page to show is picked by the page code passed in the launching intent
        when (intent.getIntExtra("NvCameraActivity", skip.NV_CAMERA_HOME)) {
            skip.NV_CAMERA_HOME -> showHome()
            skip.NV_CAMERA_PLAY -> showPlay()
            skip.NV_CAMERA_SETTING -> showSetting()
            skip.NV_CAMERA_ADD -> showAdd()
            skip.NV_CAMERA_SEARCH_BACK -> showSearchBack()
            skip.NV_CAMERA_PLAY_BACK -> showPlayBack()
            skip.NV_CAMERA_SETTING_ALARM -> showAlarm()
            skip.NV_CAMERA_SETTING_EDIT -> showEdit()
            skip.NV_CAMERA_SETTING_NET -> showNet()
            skip.NV_CAMERA_SETTING_TIME -> showTime()
            skip.NV_CAMERA_SETTING_VIDEO -> showVideo()
            skip.NV_CAMERA_SHARE -> showShare()
            skip.NV_CAMERA_SHARE_QR -> showShareQr()
            else -> {

            }
        }
    }

    /**
     * Reads the same page code as initView. Only codes 1 (live play) and 10 (playback) turn off
     * isShowSystemBar; every other code leaves its value as it was.
     */
    override fun initPresenter() {
        when (intent.getIntExtra("NvCameraActivity", skip.NV_CAMERA_HOME)) {
            skip.NV_CAMERA_PLAY -> isShowSystemBar = false
            skip.NV_CAMERA_PLAY_BACK -> isShowSystemBar = false
        }
    }

    private fun showShareQr() {
        replaceFragment(R.id.fl_common_content, NvCameraShareQr())
    }

    private fun showShare() {
        replaceFragment(R.id.fl_common_content, NvCameraShare())
    }

    private fun showAdd() {
        replaceFragment(R.id.fl_common_content, NvCameraAdd())
    }

    private fun showSearchBack() {
        replaceFragment(R.id.fl_common_content, NvCameraSearchBack())
    }

    private fun showSetting() {
        replaceFragment(R.id.fl_common_content, NvCameraSetting())
    }

    /**
     * Live play needs both a camera string and a login handle. If either is missing, or the camera
     * string is empty, a toast is shown, the activity closes, and the early return skips creating
     * the fragment.
     */
    private fun showPlay() {
        // This is the Gson JSON that play() wrote. It is passed to the fragment unchanged, not
        // parsed here.
        val camera = intent.getStringExtra("NvCameraActivityCamera")
        if (camera == null || camera == "") {
            showToast("打开失败")
            close()
            return
        }
        // The login sits inside a nested bundle, matching how play() and playBack() store it with
        // putParcelable.
        val login: LoginHandle? = intent.getBundleExtra("NvCameraActivityBundle").getParcelable("NvCameraActivityLogin")
        if (login == null) {
            showToast("打开失败")
            close()
            return
        }
        replaceFragment(R.id.fl_common_content, NvCameraPlay.create.instance(false, camera, login))
    }

    private fun showHome() {
        replaceFragment(R.id.fl_common_content, NvCameraHome())
    }

    private fun showAlarm() {
        replaceFragment(R.id.fl_common_content, NvCameraSettingAlarm())
    }

    private fun showEdit() {
        replaceFragment(R.id.fl_common_content, NvCameraSettingEdit())
    }

    private fun showNet() {
        replaceFragment(R.id.fl_common_content, NvCameraSettingNet())
    }

    private fun showTime() {
        replaceFragment(R.id.fl_common_content, NvCameraSettingTime())
    }

    private fun showVideo() {
        replaceFragment(R.id.fl_common_content, NvCameraSettingVideo())
    }

    /**
     * The record list and index that playBack() stores are not read here, so this fragment gets no
     * arguments from this method.
     */
    private fun showPlayBack() {
        replaceFragment(R.id.fl_common_content, NvCameraPlayBack())
    }

    /**
     * Page codes 0 to 12 and the helpers that launch this activity with them. The codes must stay
     * distinct, because initView dispatches on equality and the first matching branch wins.
     */
    object skip {

        val NV_CAMERA_HOME = 0
        val NV_CAMERA_PLAY = 1
        val NV_CAMERA_SETTING = 2
        val NV_CAMERA_ADD = 3
        val NV_CAMERA_SETTING_ALARM = 4
        val NV_CAMERA_SETTING_EDIT = 5
        val NV_CAMERA_SETTING_NET = 6
        val NV_CAMERA_SETTING_TIME = 7
        val NV_CAMERA_SETTING_VIDEO = 8
        val NV_CAMERA_SEARCH_BACK = 9
        val NV_CAMERA_PLAY_BACK = 10
        val NV_CAMERA_SHARE = 11
        val NV_CAMERA_SHARE_QR = 12

        /**
         * Home and add carry only the page code, so their pages get no camera data through the
         * intent.
         */
        fun home(context: Context) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_HOME)
            })
        }

        fun add(context: Context) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_ADD)
            })
        }

        /**
         * The camera goes in as Gson JSON. showEdit does not read it here.
         */
        fun edit(context: Context, deviceCamera: DeviceCamera) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_SETTING_EDIT)
                putExtra("NvCameraActivityCamera", CommonUtils.gson.toJson(deviceCamera))
            })
        }

        /**
         * The login is wrapped in its own Bundle with putParcelable, so LoginHandle has to be
         * Parcelable for this to compile. showPlay unwraps it from the same two keys.
         */
        fun play(context: Context, deviceCamera: DeviceCamera, login: LoginHandle) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_PLAY)
                putExtra("NvCameraActivityCamera", CommonUtils.gson.toJson(deviceCamera))
                putExtra("NvCameraActivityBundle", Bundle().apply {
                    putParcelable("NvCameraActivityLogin", login)
                })
            })
        }

        /**
         * Besides the play extras, the record list and cur are stored. The list goes through the
         * Serializable putExtra overload because ArrayList is Serializable, so its elements must
         * serialize when the intent is marshalled.
         */
        fun playBack(context: Context, deviceCamera: DeviceCamera, login: LoginHandle, list: ArrayList<RecordFileInfo>, cur: Int) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_PLAY_BACK)
                putExtra("NvCameraActivityCamera", CommonUtils.gson.toJson(deviceCamera))
                putExtra("NvCameraActivityBundle", Bundle().apply {
                    putParcelable("NvCameraActivityLogin", login)
                })
                putExtra("NvCameraActivityBackList", list)
                putExtra("NvCameraActivityBackCur", cur)
            })
        }

        fun searchBack(context: Context, deviceCamera: DeviceCamera) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_SEARCH_BACK)
                putExtra("NvCameraActivityCamera", CommonUtils.gson.toJson(deviceCamera))
            })
        }

        fun setting(context: Context, deviceCamera: DeviceCamera) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_SETTING)
                putExtra("NvCameraActivityCamera", CommonUtils.gson.toJson(deviceCamera))
            })
        }

        /**
         * This overload takes a raw page code and an already-encoded device string and stores both
         * unchanged, so a caller can open any page. For example, type 6 opens the network settings
         * page.
         */
        fun setting(context: Context, type: Int, device: String) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", type)
                putExtra("NvCameraActivityCamera", device)
            })
        }

        /**
         * Unlike the DeviceCamera helpers, share and shareQr take the camera as a string the
         * caller has already encoded, with no Gson step here.
         */
        fun share(context: Context, deviceCamera: String) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_SHARE)
                putExtra("NvCameraActivityCamera", deviceCamera)
            })
        }

        fun shareQr(context: Context, deviceCamera: String) {
            context.startActivity(context.intentFor<NvCameraActivity>().apply {
                putExtra("NvCameraActivity", NV_CAMERA_SHARE_QR)
                putExtra("NvCameraActivityCamera", deviceCamera)
            })
        }
    }

}
