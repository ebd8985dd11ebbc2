package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

/**
 * 验证码检测回调
 */
public interface OnCheckVerifyCodeListener {


    //验证码正确
    void onSuc();


    //验证码不存在,需要重新进行验证码的获取,然后重新进行验证
    void onCodeNotExist();


    //验证码不正确,让用户再次填写即可
    void onCodeNotCorrect();

    //发生了错误
    void onErr(XmErrInfo err);
}
