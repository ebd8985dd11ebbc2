package com.garreto.smart.base.net;

public class APiUrl {

    /**
     * 配置APP
     * 请求参数：无
     */
    public static final String initApp = "index.php?m=g2&c=system&a=initApp";

    /**
     * 首页轮播图
     * 请求参数：无
     */
    public static final String homeAdv = "http://server.example/index.php?m=biandou&c=adv&a=zjzlAdv";
}
