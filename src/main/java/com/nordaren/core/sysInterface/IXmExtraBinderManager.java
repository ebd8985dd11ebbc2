package com.nordaren.core.sysInterface;

import android.content.Context;

/**
 * 绑定相关的功能性接口
 */
public interface IXmExtraBinderManager {
    /**
     * A LAN search delivers what it finds through IXmOnLanSearchDevListener.onSearchedLanDev, one
     * XmDevice per call.
     */
    boolean xmAddLanSearchListener(IXmOnLanSearchDevListener listener);

    boolean xmRemoveLanSearchListener(IXmOnLanSearchDevListener listener);

    /**
     * 开始在局域网内搜索满足条件的设备
     *
     * @param context
     * @param cb
     * @return
     */
    boolean xmBeginSearchDevInLan(Context context,  OnXmSimpleListener cb);

    /**
     * 指定ip开始在局域网内搜索满足条件的设备
     * ips为IPv4格式
     * @return
     */
    boolean xmBeginSearchDevInLan_withIP(Context context, String[] ips,  OnXmSimpleListener cb);

    /**
     * 结束局域网搜索
     *
     * @param cb
     * @return
     */
    boolean xmEndSearchDev( OnXmSimpleListener cb);

    /**
     * 查询当前局域网是否在搜索
     *
     * @return
     */
    boolean xmIsLanSearching();
}
