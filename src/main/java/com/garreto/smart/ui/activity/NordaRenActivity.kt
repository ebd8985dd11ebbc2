/*
 * Hosts all the NordaRen camera screens in one activity. A launcher in the nested skip object puts
 * a screen code into the intent extras, usually with the camera serialized to JSON by the shared
 * Gson instance. On creation, initView reads that code and swaps the matching fragment into the
 * fl_common_content container. initPresenter uses the same code to hide the system bar for the
 * alarm-play-setting screen. Only the play screen decodes the camera here, and a missing or
 * unreadable camera closes the activity with a toast.
 */
package com.garreto.smart.ui.activity

import android.content.Context
import android.databinding.ViewDataBinding

import com.nordaren.core.model.XmMotionParam
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenAdd
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenAlarmPlaySetting
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenAlarmSetting
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenHome
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenPlay
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenSetting
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenShareMgt
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenShareQr
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenShowPhoto
import com.ziwuxian.c2.R

import org.jetbrains.anko.startActivity

class NordaRenActivity : BaseActivity<ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_system
    override fun initView() {
        // The code defaults to XM_CAMERA_ADD, so an intent without the extra opens the add screen;
        // a code outside 0 to 8 matches no branch and leaves the container empty.
        when(intent.getIntExtra("NordaRenActivity",skip.XM_CAMERA_ADD)){
            skip.XM_CAMERA_ADD->{
                showAdd()
            }
            skip.XM_CAMERA_PLAY->{
                showPlay()
            }
            skip.XM_CAMERA_HOME->{
                showHome()
            }
            skip.XM_CAMERA_SETTING->{
                showSetting()
            }
            skip.XM_CAMERA_ALARM_SETTING->{
                showAlarmSetting()
            }
            skip.XM_CAMERA_ALARM_PLAY_SETTING->{
                showAlarmPlaySetting()
            }
            skip.XM_CAMERA_ALARM_PHOTO_SHOW->{
                showAlarmPhoto()
            }
            skip.XM_CAMERA_SHARE_MGT->{
                showShareMgt()
            }
            skip.XM_CAMERA_SHARE_QR->{
                showShareQr()
            }
        }
    }

    /**
     * Like the other show methods, this creates a new fragment on each call and hands it to
     * replaceFragment with the shared content container id.
     */
    private fun showShareQr() {
        replaceFragment(R.id.fl_common_content,NordaRenShareQr())
    }

    private fun showShareMgt() {
        replaceFragment(R.id.fl_common_content,NordaRenShareMgt())
    }

    private fun showAlarmPhoto() {
        replaceFragment(R.id.fl_common_content,NordaRenShowPhoto())
    }

    private fun showAlarmPlaySetting() {
        replaceFragment(R.id.fl_common_content,NordaRenAlarmPlaySetting())
    }

    private fun showAlarmSetting() {
        replaceFragment(R.id.fl_common_content,NordaRenAlarmSetting())
    }

    private fun showSetting() {
        replaceFragment(R.id.fl_common_content,NordaRenSetting())
    }

    private fun showHome() {
        replaceFragment(R.id.fl_common_content,NordaRenHome())
    }

    private fun showPlay() {
        // The camera arrives as JSON written by the skip launchers; null covers launches that
        // never set it, such as xmAdd or xmAlarmPhotoPlay.
        val xmStr=intent.getStringExtra("NordaRenActivityCamera")
        if (xmStr==null||xmStr==""){
            showToast("打开失败")
            close()
            return
        }
        // Gson returns null for a JSON null literal, which the next check treats like a missing
        // extra; malformed JSON is not caught here and throws.
        val xm:DeviceCamera? = CommonUtils.getGson().fromJson(xmStr, DeviceCamera::class.java)
        if (xm==null){
            showToast("打开失败")
            // No return is needed, because the fragment is only added in the else branch.
            close()
        }else{
            replaceFragment(R.id.fl_common_content, NordaRenPlay.create.instance(false,xm))
        }
    }

    override fun initPresenter() {
        // Reads the same extra with the same default as initView, so both agree on the screen;
        // only code 5 changes isShowSystemBar.
        when(intent.getIntExtra("NordaRenActivity",skip.XM_CAMERA_ADD)){
            skip.XM_CAMERA_ALARM_PLAY_SETTING->{
                isShowSystemBar = false
            }
        }
    }

    fun showAdd() {
        replaceFragment(R.id.fl_common_content,NordaRenAdd())
    }

    /**
     * Screen codes 0 to 8 must stay distinct and match the branches in initView; each launcher
     * writes one of them under the NordaRenActivity key.
     */
    object skip {
        val XM_CAMERA_ADD:Int=0
        val XM_CAMERA_PLAY:Int=1
        val XM_CAMERA_HOME:Int=2
        val XM_CAMERA_SETTING:Int=3
        val XM_CAMERA_ALARM_SETTING:Int=4
        val XM_CAMERA_ALARM_PLAY_SETTING:Int=5
        val XM_CAMERA_ALARM_PHOTO_SHOW:Int=6
        val XM_CAMERA_SHARE_MGT:Int=7
        val XM_CAMERA_SHARE_QR:Int=8

        fun xmAdd(context: Context){
            context.startActivity<NordaRenActivity>("NordaRenActivity" to XM_CAMERA_ADD)
        }

        /**
         * Serializes the camera with the same Gson instance that showPlay uses to parse it, so
         * writing and reading stay symmetric.
         */
        fun xmPlay(context: Context,deviceCamera: DeviceCamera){
            context.startActivity<NordaRenActivity>(
                "NordaRenActivity" to XM_CAMERA_PLAY,
                "NordaRenActivityCamera" to CommonUtils.getGson().toJson(deviceCamera)
            )
        }

        fun xmSetting(context: Context,deviceCamera: DeviceCamera){
            context.startActivity<NordaRenActivity>(
                    "NordaRenActivity" to XM_CAMERA_SETTING,
                    "NordaRenActivityCamera" to CommonUtils.getGson().toJson(deviceCamera)
            )
        }

        fun xmAlarmSetting(context: Context,deviceCamera: DeviceCamera){
            context.startActivity<NordaRenActivity>(
                    "NordaRenActivity" to XM_CAMERA_ALARM_SETTING,
                    "NordaRenActivityCamera" to CommonUtils.getGson().toJson(deviceCamera)
            )
        }

        /**
         * Unlike the camera, the motion parameter is passed as an object, so Anko accepts it only
         * if it is a supported extra type such as Serializable or Parcelable.
         */
        fun xmAlarmPlaySetting(context: Context,deviceCamera: DeviceCamera,xmMotionParam: XmMotionParam){
            context.startActivity<NordaRenActivity>(
                    "NordaRenActivity" to XM_CAMERA_ALARM_PLAY_SETTING,
                    "NordaRenActivityCamera" to CommonUtils.getGson().toJson(deviceCamera),
                    "NordaRenActivityXmMotionParam" to xmMotionParam
            )
        }

        /**
         * Sends name and url as plain strings with no camera JSON, so the camera extra is absent
         * for this screen.
         */
        fun xmAlarmPhotoPlay(context: Context,name:String,url:String){
            Logger.i("xmAlarmPhotoPlay:$name :: $url")
            context.startActivity<NordaRenActivity>(
                    "NordaRenActivity" to XM_CAMERA_ALARM_PHOTO_SHOW,
                    "NordaRenActivityName" to name,
                    "NordaRenActivityUrl" to url
            )
        }

        /**
         * The share management and share QR launchers differ only in their screen code.
         */
        fun xmShareMgt(context: Context,deviceCamera: DeviceCamera){
            context.startActivity<NordaRenActivity>(
                    "NordaRenActivity" to XM_CAMERA_SHARE_MGT,
                    "NordaRenActivityCamera" to CommonUtils.getGson().toJson(deviceCamera)
            )
        }

        fun xmShareQr(context: Context,deviceCamera: DeviceCamera){
            context.startActivity<NordaRenActivity>(
                    "NordaRenActivity" to XM_CAMERA_SHARE_QR,
                    "NordaRenActivityCamera" to CommonUtils.getGson().toJson(deviceCamera)
            )
        }
    }
}
