/*
 * Runs a QR-code scanning screen whose content comes from either the live camera preview or a JPEG
 * picked from the gallery and decoded on an io thread. Every decoded string goes through
 * analysisJson, which reads the "api" field and hands the data to a gateway, authorization,
 * permission-transfer, camera-share or mirror-login request on deviceMode or systemMode. Text that
 * does not parse as JSON opens in WebViewActivity instead. Most failure and cancel paths call
 * startScan again. scanPaused, kept by onPause and onResume, stops a delayed restart while the
 * screen is in the background.
 */
package com.garreto.smart.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.EditText

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.tangxiaolv.telegramgallery.GalleryActivity
import com.tangxiaolv.telegramgallery.GalleryConfig
import com.nordaren.core.model.XmDevice
import com.garreto.smart.base.TitleActivity
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.DeviceCamAuth
import com.garreto.smart.base.entity.GwSwitchAuth
import com.garreto.smart.base.entity.MirrorLogin
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.zbar.ScanCallback
import com.ziwuxian.c2.R

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import kotlin.Pair
import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.activity_scan.*

import org.jetbrains.anko.internals.AnkoInternals

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * The title bar's right button opens the gallery picker and the left button closes the screen;
 * scanning starts in onResume and stops in onPause.
 */
class ScanActivity : TitleActivity<ViewDataBinding>() {


    override fun layoutId(): Int {
       return R.layout.activity_scan
    }
    /**
     * deviceMode and systemMode are created in initPresenter; while systemMode is null, initView
     * finds no user and closes the screen.
     */
    var deviceMode:DeviceMode?=null
    var systemMode:SystemMode?=null
    /**
     * Logged-in user read once in initView; most requests below dereference it and several of its
     * fields with !!.
     */
    var user: User? =null
    override fun initView() {
        setTitleText("扫一扫")
        setRegister(true)
        setRightVisibility(View.VISIBLE)
        setRightText("相册")
        disableBack()
        user = systemMode?.queryUserNow()
        if (user==null){
            showToast("请先登录")
            close()
        }
        // iv_center's edges are only known after layout, so the crop is set in a posted runnable;
        // the argument order is top, left, right, bottom.
        iv_center.post {
            capture_preview?.setScanCrop(iv_center.top,
                    iv_center.left,iv_center.right,iv_center.bottom)
        }
        capture_preview.setScanCallback(callback)
        disableBack()
    }

    override fun initPresenter() {
        deviceMode = DeviceMode(this)
        systemMode = SystemMode(this)
    }

    /**
     * Set in onPause and cleared in onResume; the one-second timers in analysisJson read it so
     * they do not restart the camera while another activity is in front.
     */
    private var scanPaused = false

    override fun onResume() {
        super.onResume()
        scanPaused = false
        startScan()
    }

    override fun onPause() {
        super.onPause()
        scanPaused = true
        stopScan()
    }

    /**
     * Links the gallery launch in onRightClick to the check in onActivityResult.
     */
    private val reqCode=1001
    override fun onRightClick() {
        // One photo only, filtered to image/jpeg.
        var config = GalleryConfig.Build()
                .singlePhoto(true)
                .hintOfPick("选择二维码")
                .filterMimeTypes(arrayOf("image/jpeg"))
                .build()
        GalleryActivity.openActivity(this,reqCode,config)
    }

    override fun onLeftClick() {
        close()
    }
    /**
     * A null result only restarts scanning; a non-null one goes to analysisJson, whose own
     * branches decide whether scanning resumes.
     */
    private val callback = object :ScanCallback(){
        override fun onScanResult(content: String?) {
            CommonUtils.vibrate(this@ScanActivity,100)
            if (content!=null){
                analysisJson(content)
            }else{
                startScan()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, and a null data Intent, are ignored; resultCode is not
        // checked.
        if (requestCode==reqCode){
            // Observable.just("") only triggers the chain: ScanActivityQrDecoder runs on the io
            // scheduler and the string comes back on the main thread, where null and "" both count
            // as a failed decode.
            if (data!=null){
                // 在后台线程识别所选图片中的二维码
                Observable.just("").subscribeOn(Schedulers.io()).map(ScanActivityQrDecoder(data)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<String?> { qrCodeString->
                    if (qrCodeString!=null&&qrCodeString!=""){
                        analysisJson(qrCodeString)
                    }else{
                        showToast("二维码识别失败")
                    }

                }, Action1<Throwable> { e->
                    Logger.e("scan:"+e)
                    // A decode error shows the same toast as an empty result; the camera is left
                    // to restart in onResume.
                    showToast("二维码识别失败")
                })
            }

        }
    }


    /**
     * Asks for a name for the controller whose MAC came from the QR code; closing the dialog with
     * its cancel image resumes scanning.
     */
    fun showAddGw(gw_mac: String) {
        val mDialog = CommonDialog(this, R.layout.layout_dialog_input)
        var input = mDialog.getContent()
        var editText = input.findViewById(R.id.et_input) as EditText
        //将输入框视图添加到dialog
        mDialog.setView(input)
        mDialog.setTitleText("输入智能控制器的名字")
        mDialog.setOnCancelImageView (object : View.OnClickListener {
            override fun onClick(v: View?) {
                startScan()
            }
        })
        mDialog.setOnSureButton(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var gw_name = editText.text.toString()
                gw_name = gw_name.trim()
                // The name is trimmed first, so blank input falls back to the user's name plus
                // "的家", e.g. user_name "abc" gives "abc的家".
                if (gw_name != "") {
                    addGwClose(gw_mac, gw_name)
                }else{
                    addGwClose(gw_mac, "${user!!.user_name}的家")
                }

            }
        })
        mDialog.show()
    }

    /**
     * Sends the MAC in lower case with a fixed last argument of 0; ScanActivityAddGwCloseClosure
     * handles success, and on error the progress is hidden and scanning restarts.
     */
    fun addGwClose(gw_mac: String, gw_name: String) {
        showProgress(false,"正在添加")
        deviceMode?.addGw(user!!.userid!!,user!!.user_type!!,gw_mac.toLowerCase(),gw_name,0)
                ?.subscribe(ScanActivityAddGwCloseClosure(this,gw_mac,gw_name)
                        , Action1<Throwable> { e->
                    startScan()
                    hideProgress()
                    showToast("添加失败，请稍后再试")
                    Logger.e("addGw:"+e)
                })
    }

    fun analysisJson(json:String) {
        if (CommonUtils.isJsonFormat(json)) {
            try{
                val parser = JsonParser()
                val obj = parser.parse(json)
                val jsonObj = obj.asJsonObject
                // A missing "api" key makes get return null, so asString throws a
                // NullPointerException, which the RuntimeException handler below turns into the
                // "二维码错误" toast.
                val apiValue = jsonObj.get("api").asString
                // An "api" value not listed here leaves the when without any action.
                when (apiValue) {
//                    绑定设备
                    "dev" -> {
                        // Only dtype "0001" is handled; other values do nothing.
                        val dtype = jsonObj.get("dtype").asString
                        when (dtype) {
                            "0001" -> {
                                val did = jsonObj.get("did").asString//gw_mac
                                showAddGw(did.toLowerCase())
                            }
                        }
                    }
//                    授权
                    "auth" -> {
                        showProgress(false,"授权中")
                        val data = jsonObj.get("data").asJsonObject
                        val apply = CommonUtils.getGson().fromJson(data, AuthApply::class.java)!!
                        // The signature input joins userid, user_type, gw_mac, lev and exp_time
                        // with no separators, so changing the order or a field changes the digest.
                        var sign = CommonUtils.EncryptMD5ByKey(apply.userid + apply.user_type + apply.gw_mac + apply.lev.toString() + apply.exp_time)
                        // Both keys are read from the application's manifest meta-data.
                        var appkey = CommonUtils.readMetaDataFromApplication("JPUSH_APPKEY")
                        var appSecret = CommonUtils.readMetaDataFromApplication("JPUSH_SECRET")
                        systemMode!!.allowAuth(user!!.userid!!,user!!.user_type!!,apply.gw_name,apply.gw_mac,apply.userid,apply.user_type,
                                apply.user_name,"0",apply.lev.toString(),apply.exp_time,sign,appkey,appSecret)
                                ?.subscribe(ScanActivityAnalysisJsonClosure(this,apply)
                                        , Action1<Throwable> { e->
                                    hideProgress()
                                    e.printStackTrace()
                                    startScan()
                                    showToast("授权失败，请稍后再试")
                                })
                    }
//                    操作权限转移（分享设备）
                    "switchAuth" -> {
                        val data = jsonObj.get("data").asJsonObject
                        val gwAuth =CommonUtils.getGson().fromJson(data, GwSwitchAuth::class.java)
                        if (gwAuth == null) {
                            showToast("二维码错误")
                            startScan()
                        }
                        gwSwitchAuth(gwAuth)
                    }
//                    获取摄像头
                    "camAuth" -> {
                        val data = jsonObj.get("data").asJsonObject
                        var dev_auth=CommonUtils.getGson().fromJson(data, DeviceCamAuth::class.java)
                        if (dev_auth == null) {
                            showToast("二维码错误")
                            startScan()
                        }
                        shareCam(dev_auth)
                    }
//                    同意获取摄像头权限
                    "getCamAuth" ->{
                        val data = jsonObj.get("data").asJsonObject
                        var dev_auth=CommonUtils.getGson().fromJson(data, DeviceCamAuth::class.java)
                        if (dev_auth == null) {
                            showToast("二维码错误")
                            startScan()
                        }
                        getCamAuth(dev_auth)
                    }
//                    镜子登陆
                    "mirror_login"->{
                        // Unlike the other branches, this one maps the whole scanned JSON, not its
                        // "data" object, to MirrorLogin.
                        var login = CommonUtils.getGson().fromJson(json,MirrorLogin::class.java)
                        if (login!=null){
                            mirrorLogin(login)
                        }else{
                            showToast("二维码错误")
                            startScan()
                        }
                    }
                }
            }catch (e:JsonSyntaxException){
                //其他非json，一般为url
                WebViewActivity.skip(this, json,"扫一扫")
                // Opening WebViewActivity pauses this screen and sets scanPaused; after one second
                // the camera restarts only if the screen is already back in front.
                Observable.timer(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1<Long?> {  s->
                    if (!scanPaused) startScan()
                })
            }catch (e:RuntimeException){
                Logger.e("analysisJson:"+e)
                showToast("二维码错误")
                startScan()
            }
        } else {
            // Text that fails isJsonFormat takes the same web-view-and-delayed-restart path as
            // unparsable JSON.
            WebViewActivity.skip(this, json,"扫一扫")
            Observable.timer(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1<Long?> {  s->
                if (!scanPaused) startScan()
            })
        }
    }

    /**
     * Requires a logged-in user and a current gateway with a non-empty gw_mac; the gateway level
     * is sent as a string built with ""+gw.lev.
     */
    private fun mirrorLogin(login: MirrorLogin) {

        if (user==null){
            startScan()
            showToast("请登录")
        }else{
            var gw = deviceMode?.gwNow
            if (gw==null||gw.gw_mac==null||gw.gw_mac==""){
                startScan()
                showToast("请先添加网关")
            }else{
                showProgress(false,"正在登录..")
                systemMode?.mirrorLogin(user!!.userid!!,user!!.user_type!!,login.did,gw.gw_mac!!,login.sign,""+gw.lev)
                        ?.subscribe(ScanActivityMirrorLoginSuccess(this,login),ScanActivityMirrorLoginFailure(this))
            }
        }
    }
    /**
     * Requests the camera device list; ScanActivityMirrorShareCallback receives the result
     * together with the login data.
     */
    fun startMirrorShare(login: MirrorLogin){
        XmMonitorViewMode.getInstance(this).xmGetDeviceList(ScanActivityMirrorShareCallback(this,login))
    }

    /**
     * xmShare removes the head of this list on each call; removeFirst throws
     * NoSuchElementException when the list is empty.
     */
    var queue = LinkedList<XmDevice>()

    /**
     * Blocks the calling thread while it polls every 500 ms, so a call on the main thread would
     * freeze the UI for up to 15 seconds.
     */
    fun xmShare(it: XmDevice, login: MirrorLogin): Boolean {
        var xmReuslt:Boolean=false
        // 由回调置为true，超时后也会结束等待
        val flag = Ref.BooleanRef()
        flag.element = false
        var time = 0
        queue.removeFirst()
        XmMonitorViewMode.getInstance(this).xmShareDevice(it.getmCameraId(),it.getmUuid(),
                CommonUtils.EncryptMD5(login.did),
                ScanActivityXmShareListener(this,flag,login))
        while (!flag.element){
            Thread.sleep(500)
            time++
            if (time>=30) {
                flag.element=true
            }
        }
        xmReuslt = flag.element
        return xmReuslt
    }



    /**
     * Needs user_name and user_icon to be non-null as well, or the !! throws before any request is
     * made.
     */
    private fun getCamAuth(dev_auth: DeviceCamAuth) {
        val appkey = CommonUtils.readMetaDataFromApplication("JPUSH_APPKEY")
        val appSecret = CommonUtils.readMetaDataFromApplication("JPUSH_SECRET")
        systemMode?.getCamAuth(user!!.userid!!,user!!.user_name!!,user!!.user_type!!,user!!.user_icon!!,dev_auth.admin_id,dev_auth.admin_name,
                dev_auth.admin_type,appkey,appSecret,
                dev_auth.dev_mac,dev_auth.dev_type,dev_auth.exp_time,dev_auth.dev_id,dev_auth.dev_name)
                ?.subscribe(ScanActivityGetCamAuthClosure(this)
                        , Action1<Throwable> { e->
                    showToast("授权失败，请稍后再试")
                    Logger.e("getCamAuth:"+e)
                    startScan()
                })
    }

    /**
     * Forwards the sharer's signature and expiry from the QR data unchanged; errors restart
     * scanning.
     */
    fun shareCam(dev_auth: DeviceCamAuth) {
        deviceMode?.camAuth(user!!.userid!!,user!!.user_type!!,dev_auth.dev_mac,
                dev_auth.dev_type,dev_auth.dev_name,dev_auth.admin_id,dev_auth.admin_type,dev_auth.lev
                ,dev_auth.sign,dev_auth.exp_time)?.subscribe(ScanActivityShareCamCallback(this)
                , Action1<Throwable> { e->
            showToast("授权失败，请稍后再试")
            Logger.e("shareCam:"+e)
            startScan()
        })
    }

    /**
     * Errors show a toast and restart scanning; ScanActivityGwSwitchAuthClosure handles success
     * with the parsed data.
     */
    fun gwSwitchAuth(gwAuth: GwSwitchAuth) {
        deviceMode?.switchAuth(user!!.userid!!,user!!.user_type!!,gwAuth.dev_mac,gwAuth.admin_id,gwAuth.admin_type,gwAuth.sign)
                ?.subscribe(ScanActivityGwSwitchAuthClosure(this,gwAuth)
                        , Action1<Throwable> { e->
                    showToast("权限转移失败，请稍后再试")
                    Logger.e("switchAuth:"+e)
                    startScan()
                })

    }

    /**
     * Keeps the camera and the frame animation in step; stopScan undoes both.
     */
    fun startScan(){
        capture_preview.start()
        startAnim()
    }
    private fun stopScan(){
        capture_preview.stop()
        stopAnim()
    }
    private var animP: AnimationDrawable?=null
    /**
     * The drawable is loaded only when animP is null, and stopAnim clears animP, so each start
     * after a stop reloads scan_anim.
     */
    fun startAnim() {
        if (animP==null){
            iv_center.setImageResource(R.drawable.scan_anim)
            animP = iv_center .drawable as AnimationDrawable
        }
        animP?.start()
    }

    fun stopAnim() {
        animP?.stop()
        animP = null
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    object skip {
        /**
         * Starts ScanActivity with no extras.
         */
        fun scan(context: Context) {
            val intent = AnkoInternals.createIntent(context, ScanActivity::class.java, arrayOf<Pair<String, Any?>>())
            context.startActivity(intent)
        }
    }

}
