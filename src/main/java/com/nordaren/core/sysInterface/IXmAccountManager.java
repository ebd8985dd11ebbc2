package com.nordaren.core.sysInterface;

import android.support.annotation.NonNull;

public interface IXmAccountManager {

    /**
     * 设置验证码时间限制监听器
     *
     * @param listener
     */
    void setOnVerifyCodeTimeLimitListener(@NonNull OnXmVerifyCodeTimeLimitListener listener);

    /**
     * 检查验证码
     *
     * @param username
     * @param verifyCode
     * @param onCheckVerifyCodeListener
     */
    boolean xmCheckVerifyCode(@NonNull String username, @NonNull String verifyCode,
                              @NonNull OnCheckVerifyCodeListener onCheckVerifyCodeListener);



	/**
	 * 检测用户是否存在
	 *
	 * @param username 用户名
	 * @param listener 返回检测结果
	 * @return true 条件合格发送异步  false 条件不合格
	 */
	boolean xmCheckAccountExist(@NonNull String username, @NonNull OnXmListener<Boolean> listener);


    /**
     * 注册用户
     *
     * @param username
     * @param password
     * @param extraInfo
     * @param listener：注册结果监听器
     * @return
     */
    boolean xmRegisterAccount(@NonNull String username, @NonNull String password, @NonNull String extraInfo, @NonNull OnXmSimpleListener listener);

    /**
     * 获取验证码
     *
     * @param username
     * @param listener：结果监听器
     * @return
     */
    boolean xmGetVerifycode(@NonNull String username, @NonNull OnXmSimpleListener listener);


    /**
     * 用户通过验证码重置密码
     *
     * @param username
     * @param verifyCode
     * @param newPsw
     * @param onXmSimpleListener
     * @return
     */
    boolean xmResetPswByVerifycode(@NonNull String username, String verifyCode, @NonNull String newPsw, @NonNull OnXmSimpleListener onXmSimpleListener);

    /**
     * 通过旧密码重置
     *
     * @param username
     * @param oldPsw
     * @param newPsw
     * @param onXmSimpleListener
     * @return
     */
    boolean xmResetPswByOldPsw(@NonNull String username, @NonNull String oldPsw, @NonNull String newPsw, @NonNull OnXmSimpleListener onXmSimpleListener);

}
