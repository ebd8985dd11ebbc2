/*
 * Handles messages for an NvCameraPlay screen, picking the action from arg1. For login results it
 * reads the result code from arg2. Code 256 starts playback. Any other code cancels the pending
 * subscription and shows a notice dialog whose text depends on the code. Every button in those
 * dialogs runs the same exit path. Two further arg1 values show or hide the loading indicator. The
 * handler only reads and changes state on the shared play object.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View

/**
 * Handler() with no Looper argument binds to the Looper of the thread that constructs it. It must
 * therefore be created on a thread that has a Looper, and every callback below runs on that
 * thread.
 */
@SuppressLint("HandlerLeak")
class NvCameraPlayHandlerClosure(private val play: NvCameraPlay) :
    Handler() {

    /**
     * A null message gives a null ret, so it skips every keyed branch and ends up hiding the
     * loading indicator.
     */
    override fun handleMessage(msg: Message?) {

        val ret = msg?.arg1
        if (ret != null && ret == play.HANDLE_MSG_CODE_LOGIN_RESULT) {
            // The when has no range checks, so each listed code is matched exactly. Any value not
            // listed, positive or negative, goes to the generic failure branch.
            when (msg.arg2) {
                // Success does nothing at all when baseActivity is null. _deviceParam must be
                // non-null here, or the !! throws inside the handler.
                256 -> if (play.baseActivity != null) {
                    // The reverse flag is copied from the device parameters before startPlay is
                    // called, so it is already set when playback begins.
                    play.m_bReversePRI = play._deviceParam!!.isbReversePRI()
                    play.startPlay()
                }
                -257 -> {
                    // The subscription is cancelled even when baseActivity is null and no dialog
                    // can be shown.
                    play.subscription?.unsubscribe()
                    if (play.baseActivity != null) play.showSuperDialog(
                        "提示", "服务器不在线", View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        }, View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        })
                }
                -259 -> {
                    // Same cancel-then-dialog sequence as the other failure codes; only the
                    // message text differs.
                    play.subscription?.unsubscribe()
                    if (play.baseActivity != null) play.showSuperDialog(
                        "提示", "用户名或密码错误", View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        }, View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        })
                }
                -260 -> {
                    play.subscription?.unsubscribe()
                    if (play.baseActivity != null) play.showSuperDialog(
                        "提示", "用户名错误", View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        }, View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        })
                }
                -261 -> {
                    play.subscription?.unsubscribe()
                    if (play.baseActivity != null) play.showSuperDialog(
                        "提示", "密码错误", View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        }, View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        })
                }
                -262 -> {
                    play.subscription?.unsubscribe()
                    if (play.baseActivity != null) play.showSuperDialog(
                        "提示", "版本太旧了", View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        }, View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        })
                }
                else -> {
                    // Any result code not matched above lands here and shows a generic
                    // login-failed message through the same exit path.
                    play.subscription?.unsubscribe()
                    if (play.baseActivity != null) play.showSuperDialog(
                        "提示", "登录失败", View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        }, View.OnClickListener {
                            if (!play.isSmall) play.close() else {
                                play.deviceCamera?.playListener?.onStop(
                                    play.mvMediaPlayer
                                )
                                play.showStopState()
                            }
                        })
                }
            }
        } else if (ret != null && ret == play.BTN_SCREENSHOT) {

        } else if (ret != null && ret == 3) {

        } else if (ret != null && ret == 1) {
            // arg1 equal to 1, when it matches none of the earlier keys, shows the loading
            // indicator.
            play.showLoading()
        } else {
            // Every other arg1, and a null message, hides the loading indicator.
            play.hideLoading()
        }
    }
}
