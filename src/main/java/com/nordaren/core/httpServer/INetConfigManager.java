package com.nordaren.core.httpServer;

import android.content.Context;

import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.model.XmPanoEx;
import com.nordaren.core.sys.DevTypeEntry;

/**
 * Config lookups and device bind checks. The bind checks return a Boolean where null means the
 * server reply could not be recognised, which is distinct from false.
 */
public interface INetConfigManager {
    /**
     * 设置logger
     */
    void setLogger(IXmLogger logger);

    /**
     * 更新上下文
     *
     * @param context 上下文信息
     * @param country 当前国家
     */
    void updateContext(Context context, String country);

    /**
     * 检测设备与App是否绑定
     *
     * @param deviceId 设备id
     * @param prefix   id前缀
     */
    Boolean checkBind(String deviceId, String prefix);

    /**
     * 检测设备与App是否绑定
     *
     * @param deviceId 设备id
     * @param prefix   id前缀
     */
    Boolean checkBindWithJump(String deviceId, String prefix);

    /**
     * 获取设备model列表
     */
    String[] getDevModels();

    /**
     * 获取设备镜头配置列表
     */
    XmPanoEx[] getDevPanoEx();

    /**
     * 获取设备型号表列表
     */
    DevTypeEntry[] getDevTypeMap();

    /**
     * 获取当前国家对应的服务器编号
     */
    String getServerCode();

    /**
     * 获取服务器IP
     *
     * @param server 服务器名
     */
    String getServerIp(String server);
}
