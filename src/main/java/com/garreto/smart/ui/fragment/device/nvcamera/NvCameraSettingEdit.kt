/*
 * Lets the user edit a camera's login name and password, or set new ones, on a screen built from a
 * DeviceCamera passed as JSON in the host activity's intent. initView reads the camera and the
 * current user, fills the data binding and wires three buttons. Saving logs in to the device on a
 * DeviceLoginThread, which reports to handler with a Message whose arg1 is
 * HANDLE_MSG_CODE_LOGIN_RESULT and whose arg2 is the result code. The ll_edit and ll_change panels
 * share the screen, and onLeftClick steps back from the change panel to the edit panel before
 * closing.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.ralnoto.sdk.custom.DeviceInfo
import com.ralnoto.sdk.media.LoginHandle
import com.ralnoto.sdk.media.LoginHelperEX
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.lorrevio.c2.R
import com.lorrevio.c2.databinding.FragmentNvcameraSettingEditBinding

import org.jetbrains.anko.onClick

import rx.Subscription

class NvCameraSettingEdit : TitleFragment<FragmentNvcameraSettingEditBinding>() {
	override fun layoutRes(): Int = com.ziwuxian.c2.R.layout.fragment_nvcamera_setting_edit

	internal var deviceMode: DeviceMode? = null
	private var systemMode: SystemMode? = null
	var deviceCamera: DeviceCamera? = null
	internal var user: User? = null

	val HANDLE_MSG_CODE_LOGIN_RESULT = 16
	/**
	 * Written by DeviceLoginThread on its background thread, then also sent in the message for the
	 * 256 branch.
	 */
	private var _deviceParam: LoginHandle? = null
	val BTN_SCREENSHOT = 10010

	private var user_id: String = ""
	private var user_nick: String = ""
	private var user_pwd: String = ""
	private var change_old_pwd: String = ""
	private var change_new_pwd: String = ""
	private var change_new_pwd_confirm: String = ""

	var request: Subscription? =null

	override fun initView() {
		this.setText("修改设备")
		this.setRightVisibility(View.GONE)
		this.setRegister(true)
		// systemMode is created in initViewMode; if it is still null, user stays null and the
		// screen closes below.
		this.user = this.systemMode?.queryUserNow()
		//get deviceCamera by intent string
		deviceCamera = CommonUtils.getGson().fromJson(this.baseActivity!!.intent.getStringExtra("NvCameraActivityCamera"), DeviceCamera::class.java)
		if (deviceCamera == null || this.user == null)
		{
			showToast("打开失败")
			close()
			return
		}

		deviceCamera?.let {
			// A camera with an empty stored password has no old password to check, so the screen
			// opens straight on the change panel with the old-password row hidden.
			if(it.dev_pwd=="")
			{
				view!!.findViewById<View>(R.id.v__change_old_pwd).visibility = View.GONE
				view!!.findViewById<LinearLayout>(R.id.ll__change_old_pwd).visibility = View.GONE
				view!!.findViewById<LinearLayout>(R.id.ll_change).visibility = View.VISIBLE
				view!!.findViewById<LinearLayout>(R.id.ll_edit).visibility = View.GONE
			}
			this.user_nick = it.dev_name
			this.user_id = it.dev_user
			this.user_pwd = it.dev_pwd
			(this.bind as FragmentNvcameraSettingEditBinding).let {
				it.userNick = user_nick
				it.userId = user_id
				it.changeNewPwd = change_new_pwd
				it.userPwd = user_pwd
				it.changeOldPwd = change_old_pwd
				it.changeNewPwdConfirm = change_new_pwd_confirm
			}
		}

		// Copies the typed name and password into the camera's DeviceInfo and logs in off the main
		// thread; the outcome arrives later through handler.
		view!!.findViewById<Button>(R.id.btn_save).onClick {
			showProgress()
			var camera: DeviceInfo = this@NvCameraSettingEdit.deviceCamera!!.nvCamera
			camera.strUsername = view!!.findViewById<EditText>(R.id.et_nv_edit_user).text.toString()
			camera.strPassword = view!!.findViewById<EditText>(R.id.et_nv_edit_pwd).text.toString()
			//thread work
			DeviceLoginThread(camera).start()
		}

		view!!.findViewById<Button>(R.id.btn_set_new).onClick {
			// Only lev 0 may set new credentials; the change panel then starts with the current
			// user name and all password fields cleared.
			if (deviceCamera!!.lev != 0) {
				showToast("权限不足")
			} else {
				view!!.findViewById<LinearLayout>(R.id.ll_change).visibility = View.VISIBLE
				view!!.findViewById<LinearLayout>(R.id.ll_edit).visibility = View.GONE
				view!!.findViewById<EditText>(R.id.et_nv_change_user).setText(deviceCamera!!.dev_user)
				view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd).setText("")
				view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd_confirm).setText("")
				view!!.findViewById<EditText>(R.id.et_nv_change_old_pwd).setText("")
			}
		}

		view!!.findViewById<Button>(R.id.btn_set_new_sure).onClick(NvCameraInitView3(this))
	}

	inner class DeviceLoginThread : Thread {
		var info: DeviceInfo? = null

		constructor(info: DeviceInfo) : super() {
			this.info = info
		}

		/**
		 * Sets arg2 to 256 when nResult is 256, and only then attaches the LoginHandle under
		 * device_param; a null LoginHandle becomes -257, and any other nResult passes through
		 * unchanged, so 300 gives arg2 300.
		 */
		override fun run() {
			println("login :" + info!!.nDevID.toString() + ", " + info!!.strDomain + ", " + info!!.strUsername)
			this@NvCameraSettingEdit._deviceParam = LoginHelperEX.getDeviceParamEX(info, 0)
			if (this@NvCameraSettingEdit._deviceParam == null || this@NvCameraSettingEdit._deviceParam!!.nResult != 256)
			{
				if (this@NvCameraSettingEdit._deviceParam == null)
				{
					val msg: Message = handler.obtainMessage()
					msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
					msg.arg2 = -257
					handler.sendMessage(msg)
				}
				else
				{
					val msg: Message = handler.obtainMessage()
					msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
					msg.arg2 = this@NvCameraSettingEdit._deviceParam!!.nResult
					handler.sendMessage(msg)
				}
			}
			else
			{
				val msg: Message = handler.obtainMessage()
				msg.arg1 = HANDLE_MSG_CODE_LOGIN_RESULT
				msg.arg2 = 256
				val data: Bundle = Bundle()
				data.putParcelable("device_param", _deviceParam as Parcelable)
				msg.data = data
				handler.sendMessage(msg)
			}
		}
	}

	override fun updateView() {

	}

	override fun initViewMode() {
		deviceMode = DeviceMode(this.baseActivity!! as Context)
		systemMode = SystemMode(this.baseActivity!! as Context)
	}

	/**
	 * Kept as a var so onDestroy can swap it out.
	 */
	var handler: Handler = NvCameraSettingEditHandlerClosure(this)

	override fun onDestroy() {
		request?.unsubscribe()
		// After pending messages are dropped, a plain main-looper Handler with an empty
		// handleMessage replaces it, so a login thread that finishes after destruction posts to a
		// handler that ignores the message.
		handler.removeCallbacksAndMessages(null)
		handler = Handler(Looper.getMainLooper())
		super.onDestroy()
	}

	override fun onLeftClick() {
		// With no stored password, only the change panel exists, so back closes at once. Otherwise
		// the first back leaves the change panel and hides the keyboard, and a later back closes.
		if(this@NvCameraSettingEdit.deviceCamera!!.dev_pwd =="")
		{
			this.close()
		}
		else
		{
			if (view!!.findViewById<LinearLayout>(R.id.ll_change).visibility==View.VISIBLE)
			{
				view!!.findViewById<LinearLayout>(R.id.ll_change).visibility = View.GONE
				view!!.findViewById<LinearLayout>(R.id.ll_edit).visibility = View.VISIBLE
				CommonUtils.closeInputMethod(this.baseActivity as Context?, view!!.findViewById<LinearLayout>(R.id.ll_change))
			}
			else
			{
				this.close()
			}
		}
	}

}
