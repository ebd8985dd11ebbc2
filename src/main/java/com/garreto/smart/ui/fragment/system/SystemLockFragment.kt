/*
 * Lets the user either set a pattern lock or verify one, as chosen by the "SystemActivityType"
 * intent extra. In verify mode the saved "lock_pwd" string is loaded into PwdNow, and each
 * completed pattern is compared with it. In set mode the pattern is captured as PwdSet in step 1
 * and as PwdNow in step 2. The Next button moves between the steps and saves the pattern once both
 * strings match. Each exit through close() sets the activity result with an "isSuc" extra. The
 * isResult flag keeps onDestroy from sending a second, failing result.
 */
package com.garreto.smart.ui.fragment.system

import android.app.Activity
import android.databinding.ViewDataBinding
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.lorrevio.c2.R

import android.content.Intent

import org.jetbrains.anko.onClick

//手势锁界面：设置手势密码或验证手势密码
class SystemLockFragment : TitleFragment<ViewDataBinding>() {
    /**
     * initView overwrites this from the intent, and getIntExtra falls back to 0, which is
     * LOCK_TYPE_SET, when the extra is absent.
     */
    private var mode = type.LOCK_TYPE_SET
    private var setting: Setting? = null
    /**
     * Holds the saved pattern in verify mode, but the confirmation drawing in set mode.
     */
    private var PwdNow = ""
    private var PwdSet = ""
    /**
     * True once a result has been sent, so onDestroy skips its fallback failure result.
     */
    private var isResult = false
    //设置模式下的步骤：1为首次输入，2为再次输入确认
    private var setStep = 1

    override fun layoutRes(): Int {
        return com.ziwuxian.c2.R.layout.fragment_system_lock
    }

    override fun initView() {
        baseActivity?.intent?.let {
            mode = it.getIntExtra("SystemActivityType", 0)
        }
        // The set-mode save and the verify-mode load both use the key "lock_pwd" through this
        // instance.
        setting = Setting(baseActivity, "ZiWuXianSmart2")
        view!!.findViewById<PatternLockView>(R.id.plv_main).addPatternLockListener(object : PatternLockViewListener {
            override fun onCleared() {
            }

            override fun onStarted() {
            }

            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {
            }

            // In set mode nothing is checked here; redrawing within the same step just overwrites
            // that step's string until Next is pressed.
            override fun onComplete(pattern: MutableList<PatternLockView.Dot>?) {
                val Pwd = PatternLockUtils.patternToString(view!!.findViewById<PatternLockView>(R.id.plv_main), pattern)
                Logger.i("addPatternLockListener")
                if (mode == type.LOCK_TYPE_CONTROL) {
                    if (PwdNow == Pwd) {
                        val intent = Intent()
                        intent.putExtra("isSuc", true)
                        isResult = true
                        baseActivity?.setResult(Activity.RESULT_OK, intent)
                        RxManage().post("lock_pwd", true)
                        close()
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_info).text = "密码错误，请重试"
                    }
                } else {
                    if (setStep == 1) {
                        PwdSet = Pwd
                    } else {
                        PwdNow = Pwd
                    }
                }
            }
        })
        // Verify mode has no Next button; success happens directly in onComplete.
        if (mode == type.LOCK_TYPE_CONTROL) {
            setting?.loadString("lock_pwd")?.let { PwdNow = it }
        } else {
            (view!!.findViewById<Button>(R.id.btn_next)).visibility = View.VISIBLE
            setStep = 1
            view!!.findViewById<Button>(R.id.btn_next).onClick {
                if (setStep == 1) {
                    // An empty PwdSet means no pattern has been completed in step 1 yet.
                    if (PwdSet != "") {
                        view!!.findViewById<TextView>(R.id.tv_info).text = "请再次输入手势"
                        view!!.findViewById<Button>(R.id.btn_next).text = "完成"
                        // Clearing the pattern gives the confirmation a blank grid; PwdNow stays
                        // "" until a second pattern is completed.
                        view!!.findViewById<PatternLockView>(R.id.plv_main).clearPattern()
                        setStep = 2
                    } else {
                        showToast("请输入手势")
                    }
                } else {
                    if (PwdNow != "") {
                        // If step 1 gave "0124" and step 2 gave "0124", it saves; if step 2 gave
                        // "012", it shows the mismatch toast and stays in step 2 so the user can
                        // redraw.
                        if (PwdSet == PwdNow) {
                            setting?.saveString("lock_pwd", PwdNow)
                            showToast("设置成功")
                            val intent = Intent()
                            intent.putExtra("isSuc", true)
                            isResult = true
                            baseActivity?.setResult(Activity.RESULT_OK, intent)
                            close()
                        } else {
                            showToast("前后不一致")
                        }
                    } else {
                        showToast("请再次输入手势确认")
                    }
                }
            }
        }

        // The title text is blanked, and the title and system bars use the lock colour.
        setText("")
        baseActivity?.resources?.getColor(com.ziwuxian.c2.R.color.color_lock)?.let {
            setTitleBackgroundColor(it)
        }
        setRightVisibility(View.GONE)
        baseActivity?.resources?.getColor(com.ziwuxian.c2.R.color.color_lock)?.let {
            baseActivity?.setSystemBar(it)
        }
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    override fun onLeftClick() {
        // Back cancels with isSuc false in verify mode or in step 1. In step 2 it instead resets
        // both strings and the labels and returns to step 1.
        if (mode == type.LOCK_TYPE_CONTROL || setStep == 1) {
            val intent = Intent()
            isResult = true
            intent.putExtra("isSuc", false)
            baseActivity?.setResult(Activity.RESULT_OK, intent)
            RxManage().post("lock_pwd", false)
            close()
        } else {
            view!!.findViewById<TextView>(R.id.tv_info).text = "请输入手势"
            view!!.findViewById<Button>(R.id.btn_next).text = "下一步"
            PwdSet = ""
            PwdNow = ""
            view!!.findViewById<PatternLockView>(R.id.plv_main).clearPattern()
            setStep = 1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports failure, as a cancel does, when the screen goes away without any result having
        // been sent.
        if (!isResult) {
            val intent = Intent()
            intent.putExtra("isSuc", false)
            baseActivity?.setResult(Activity.RESULT_OK, intent)
            RxManage().post("lock_pwd", false)
            close()
        }
    }

    /**
     * The value 0 for LOCK_TYPE_SET matches the getIntExtra default used in initView.
     */
    object type {
        val LOCK_TYPE_SET = 0
        var LOCK_TYPE_CONTROL = 1
            private set
    }
}
