package com.nordaren.core.sysInterface;

/**
 * 验证码时限的读秒
 */
public interface OnXmVerifyCodeTimeLimitListener {


    //转换时间的总字符串，和剩余的秒数
    public void onTimeChange(String txt, int timeLeft);// 如果变化是"" 就说明读秒结束了

}
