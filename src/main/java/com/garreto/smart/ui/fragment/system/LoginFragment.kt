package com.garreto.smart.ui.fragment.system

import android.content.Intent
import android.databinding.ViewDataBinding
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.QQLogin
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.SystemMode
import com.lorrevio.c2.wxapi.WXEntryActivity
import com.ziwuxian.c2.R

import kotlinx.android.synthetic.main.fragment_login.*

import okhttp3.ResponseBody

import org.jetbrains.anko.onClick

import rx.functions.Action1

/**
 * Hosts the login screen and its three routes to a User: WeChat, QQ and account/password. Each
 * success path ends in loginSuccess, which hands the user to sucListener.
 */
class LoginFragment : BaseFragment<ViewDataBinding>() {


    /**
     * Set when the QQ button is tapped and cleared after the first completed QQ callback. Only a
     * completion that follows a tap starts the QQ login.
     */
    private var islogin = false
    var systemMode: SystemMode? = null

    var tencent: Tencent? = null


    /**
     * The request code passed to startActivityForResult for WXEntryActivity. onActivityResult
     * compares incoming results against it.
     */
    var wx_request = 1001

    override fun layoutRes(): Int {
        return R.layout.fragment_login
    }

    override fun initView() {
        // The Tencent instance must exist before the QQ button can log in. Every use goes through
        // ?., so a null instance makes the QQ calls do nothing.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getInstance().applicationContext)
        btn_wx.onClick {
            // If the WeChat package is not installed, the user only gets a toast and no activity
            // is started.
            if (!CommonUtils.isAppInstalled(context, "com.tencent.mm")) {
                showToast("请先安装微信客户端！")
                return@onClick
            }
            val intent = Intent(activity, WXEntryActivity::class.java)
            activity.startActivityForResult(intent, wx_request)
            // The "wx_code" key is cleared before the handler is registered, so a repeat tap
            // replaces the earlier handler. Only String payloads go on to loginByWx; anything else
            // is ignored.
            rxManager.clear("wx_code")
            rxManager.on("wx_code") { `object` ->
                if (`object` is String) {
                    showProgress(false)
                    loginByWx(`object`)
                }
            }
        }

        btn_qq.onClick {
            // The flag is set right after login is requested, so the onComplete that follows
            // passes the guard in baseUiListener.
            tencent?.login(this@LoginFragment, "all", baseUiListener)
            islogin = true
        }


        btn_wb.onClick {
        }

        // Switches from the provider buttons to the manual form. rl_left_click switches back and
        // also closes the keyboard.
        btn_common.onClick {
            ll_login.visibility = GONE
            ll_manual_login.visibility = VISIBLE
        }

        rl_left_click.onClick {
            ll_login.visibility = VISIBLE
            ll_manual_login.visibility = GONE
            CommonUtils.closeInputMethod(context, ll_manual_login)
        }


        btn_monitor_step2.onClick {
            // Both fields must be non-empty. For example, an account with an empty password shows
            // the toast and sends no request.
            if (tv_monitor_ssid.text.toString() != "" && et_monitor_pw.text.toString() != "") {
                loginYc(tv_monitor_ssid.text.toString(), et_monitor_pw.text.toString())
            } else {
                showToast("账号或者密码不为空")
            }
        }

    }

    override fun initViewMode() {
        // This needs an attached activity because of !!. Until it runs, systemMode is null, and
        // every login call through ?. silently does nothing.
        systemMode = SystemMode(baseActivity!!.baseContext)
    }

    override fun updateView() {

    }


    /**
     * Tencent.onActivityResultData in onActivityResult delivers the QQ login results to this
     * listener.
     */
    private var baseUiListener = object : IUiListener {
        override fun onComplete(o: Any) {
            if (islogin) {
                showProgress(false)
                loginByqq(o)
                islogin = false
            }
        }

        override fun onError(uiError: UiError) {
            showToast("QQ授权失败！")
            Logger.e(uiError.errorCode.toString() + ":" + uiError.errorDetail)
        }

        override fun onCancel() {
            Logger.i("cancel")
        }

    }

    fun loginByqq(o: Any) {
        Logger.i(o.toString())
        // The SDK result is turned back into JSON text and parsed as QQLogin. A null result or a
        // missing access_token ends the flow with a toast.
        val qqLogin = CommonUtils.getGson().fromJson(o.toString(), QQLogin::class.java)
        if (qqLogin == null || qqLogin.access_token == null) {
            hideProgress()
            showToast("授权失败")
            return
        }
        // The open id and token are stored on the Tencent instance before the union id is
        // requested with the same token.
        tencent?.openId = qqLogin.openid
        tencent?.setAccessToken(qqLogin.access_token, qqLogin.expires_in)
        systemMode?.getQQUnionid(qqLogin.access_token!!)?.subscribe(Action1<ResponseBody> { body ->
            Logger.i("getQQUnionid:" + body.string())
            hideProgress()
        }, Action1 { tr ->
            hideProgress()
            showToast("授权失败")
            Logger.e("getQQUnionid:$tr")
        })
    }

    fun loginByWx(code: String) {
        Logger.i("wx:$code")
        // Three requests are chained, each started in the previous one's success callback: the
        // code is exchanged for a token, the token and openid fetch the user profile, and the
        // profile logs in as "wechat". A failure at any stage hides the progress and shows a
        // toast.
        systemMode?.getWXToken(code)?.subscribe(Action1 { wxToken ->
            Logger.i("getWXToken$wxToken")
            systemMode?.getWXUser(wxToken.access_token!!, wxToken.openid!!)
                    ?.subscribe(Action1 { wxUser ->
                        Logger.i("getWXUser$wxUser")
                        systemMode?.login(wxUser.unionid!!, wxUser.nickname!!, wxUser.sex!!, wxUser.headimgurl!!, null, null,
                                "wechat")
                                ?.subscribe(Action1 { base ->
                                    Logger.i("loginwx:$base")
                                    // A retcode of 0 means success; any other value keeps the user
                                    // on this screen.
                                    if (base.retcode == 0) {
                                        loginSuccess(base.data)
                                    } else {
                                        hideProgress()
                                        showToast("登录失败，请稍后再试")
                                    }
                                }, Action1 { tr ->
                                    hideProgress()
                                    showToast("登录失败，请稍后再试")
                                    Logger.e("loginwx:$tr")
                                })
                    }, Action1 { tr ->
                        hideProgress()
                        showToast("授权失败")
                        Logger.e("getWXUser:$tr")
                    })
        }, Action1 { tr ->
            hideProgress()
            showToast("授权失败")
            Logger.e("getWXToken:$tr")
        })
    }

    fun loginYc(userName: String, userPwd: String) {
        showProgress(false)
        // The password goes through CommonUtils.EncryptMD5 before it is sent. A non-zero retcode
        // shows the server's retmsg in a dialog.
        systemMode?.ycLogin(userName, CommonUtils.EncryptMD5(userPwd), "yc")?.subscribe(Action1 { base ->
            hideProgress()
            Logger.i("loginYc:$base")
            if (base.retcode == 0) {
                loginSuccess(base.data)
            } else {
                showSuperDialog("提示", base.retmsg, View.OnClickListener { })
            }
        }, Action1 { tr ->
            hideProgress()
            showSuperDialog("提示", "登录失败，请稍后再试", View.OnClickListener { })
            Logger.e("loginYc:$tr")
        })
    }


    /**
     * Holds the "wx_code" subscription made in the WeChat click handler. onDestroy releases it.
     */
    var rxManager = RxManage()

    fun loginSuccess(user: User) {
        // Puts the provider buttons back, records the auto-login flag, saves the user, and only
        // then notifies sucListener.
        ll_manual_login?.visibility = GONE
        ll_login?.visibility = VISIBLE
        hideProgress()
        Setting(baseActivity, "ZiWuXianSmart2").saveBoolean("login_is_auto", true)
        val userinfo_gw = user.gw_list
        systemMode?.saveUser(user)
        sucListener?.onSuccess(user)
    }


    interface LoginSuc {
        fun onSuccess(user: User)
    }

    /**
     * Set by the host. If it is null, a successful login is saved but nobody is notified.
     */
    var sucListener: LoginSuc? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the Tencent SDK, whatever its request code. The QQ result
        // reaches baseUiListener this way.
        Tencent.onActivityResultData(requestCode, resultCode, data, baseUiListener)

        //微信登录
        if (requestCode == wx_request && data != null) {
            Logger.i("wx:$requestCode")
            val code = data.getStringExtra("wx_code")
            if (code != null && code != "") {

            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun onRestart() {

    }


    override fun onDestroy() {
        // The handlers are cleared before the superclass teardown, so no "wx_code" handler
        // outlives the fragment.
        rxManager.clear()
        super.onDestroy()
    }


}
