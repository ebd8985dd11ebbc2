package com.nordaren.core.sysInterface;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.Time;

import com.nordaren.core.exception.AnotherUserLoginedException;
import com.nordaren.core.exception.InInitTimeException;
import com.nordaren.core.exception.NotInitException;
import com.nordaren.core.log.IXmLogConfig;
import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmAppVersion;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmDeviceVersion;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmFeatureAction;
import com.nordaren.core.model.XmMgrBaseConnect;
import com.nordaren.core.model.XmPermissonAction;
import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.model.XmSharedUserInfo;

import java.util.List;

public interface IXmSystem {

    /**
     * 获取和内部系统进行工作件通讯的接口
     */
    public IXmBinderManager xmGetBinderManager();

    /**
     * 进口拓展的后台支持,
     */
    public IXmExtraBinderManager xmGetExtraBinderManager();

    /**
     * 获取和内部系统的事件分发中心
     *
     * @return
     */
    public IXmSysEventDistributor xmGetSysEventDistributor();

    /**
     * 获取账户管理器
     */
    public IXmAccountManager xmGetAccountManager();

    /**
     * 获取实时播放相机控制器
     *
     * @return
     */
    public IXmRealplayCameraCtrl xmGetRealplayController();

    /**
     * 获取回放播放相机控制器
     *
     * @return
     */
    public IXmPlaybackCameraCtrl xmGetPlaybackController();

    /**
     * 获取本地文件播放相机控制器
     *
     * @return
     */
    public  IXmFilePlayCtrl xmGetFilePlayController();


    /**
     * 获取对云台的控制权
     */
    public IXmPTZPlayCtrl xmGetPTZPlayController();

    /**
     * 获取对讲对象
     */
    public IXmTalkManager xmGetTalkManager(final int devId);

    /**
     * 得到Log配置
     *
     * @return
     */
    public IXmLogConfig xmGetLoggerConfiger();

    /**
     * 是否已经初始化完成,
     *
     * @return
     */
    public boolean isInited();

    /**
     * 得到用户登录的国家
     *
     * @return
     */
    public String xmGetUserLoginCountry();


    /**
     * 根据用户输入的国家代码得到对应的服务器代码
     */
    public boolean xmParseCountryCodeToServerCode(Context context, String countryCode, @NonNull OnXmListener<String> listener);

    /**
     * 初始化
     *
     * @param context
     * @param appId:  这个id是通道的标识(不同的第三方appid,有不同的渠道号),必须和business使用的ID一样,否则失败!!!
     * @param listener
     * @return
     */
    public boolean xmInit(Context context, String appId, OnXmSimpleListener listener);

    /**
     * 用直接给定的服务器代码,开始初始化
     *
     * @param context
     * @param serverCode
     * @param countryCode
     * @param listener
     * @return
     */
    public boolean xmInitWithServerCodeAndCountryCode(Context context, String serverCode, String countryCode, OnXmSimpleListener listener);


    /**
     * 重新定位网络国家
     *
     * @param countryCode
     * @param listener
     * @return
     */
    public boolean xmReLocateCountry(String countryCode, OnXmListener<String> listener);

    /**
     * 用户自定义的Manager服务器信息对当前管理服务器进行设定
     *
     * @param connect
     * @param listener
     * @return
     */
    public boolean xmSetMgrConnect(XmMgrBaseConnect connect, OnXmSimpleListener listener);

    /**
     * 与服务器进行连接
     *
     * @return 是否操作成功
     */
    public boolean xmMgrSignin(OnXmSimpleListener listener);


    /**
     * 请求服务器IP,用于直接连接设备
     *
     * @param devID
     * @param listener
     * @return
     */
    public boolean xmConnectToDevServer(String devID, int port, OnXmSimpleListener listener);


    /**
     * 查询是否连接到了通用管理服务器,true:已经连接到了
     *
     * @return
     */
    public boolean isXmMgrConnected();

    /**
     * 管理服务器连接状态变化的监听
     *
     * @param onXmDevConnectChangeListener
     */
    public void registerOnMgrConnectChangeListener(@NonNull OnXmMgrConnectStateChangeListener onXmDevConnectChangeListener);

    /**
     * 管理服务器连接状态变化的监听
     *
     * @param onXmDevConnectChangeListener
     */
    public void unregisterOnMgrConnectChangeListener(@NonNull OnXmMgrConnectStateChangeListener onXmDevConnectChangeListener);

    /**
     * 断开与管理服务器的连接
     */
    public boolean xmMgrDisconnect();

    /**
     * 用户使用用户名和密码登录到服务器
     */
    public boolean xmLogin(String userName, String passWord, @NonNull OnXmListener<XmAccount> listener) throws NotInitException, InInitTimeException, AnotherUserLoginedException;

    /**
     * 用户使用零成本的登录方式联系上管理服务器,
     */
    public boolean xmLocalLogin(OnXmListener<XmAccount> listener) throws NotInitException, InInitTimeException, AnotherUserLoginedException;


    /**
     * 使用亚马逊的方式登录.
     */
    public boolean xmAmazonLogin(String aki, String ask, String st, int expTime, @NonNull OnXmListener<XmAccount> listener) throws NotInitException, InInitTimeException, AnotherUserLoginedException;

    /**
     * 给出的是 token 的登录.
     */
    public boolean xmLoginDemo(@NonNull OnXmListener<XmAccount> listener) throws NotInitException, InInitTimeException;

    /**
     * 用户登出系统,但不断开和通用服务器的连接,
     */
    public boolean xmLogout();

    /**
     * 得到当前的登录的账户,如果没登录,就返回null
     *
     * @return
     */
    public XmAccount xmGetCurAccount();


    /**
     * 得到用户的设备列表,
     *
     * @return
     */
    public boolean xmGetDeviceList(@NonNull OnXmListener<List<XmDevice>> listener);


    /**
     * 刷新设备列表
     */
    public boolean xmRefreshDeviceList(@NonNull OnXmListener<List<XmDevice>> listener);


    /**
     * 用设备id寻找设备,如果没找到就返回null
     *
     * @param devId
     * @return
     */
    public XmDevice xmFindDevice(int devId);


    /**
     * 得到系统错误信息
     *
     * @return
     */
    public XmErrInfo xmGetErrInfo();


    /**
     * 得到SDK版本信息
     *
     * @return
     */
    public String xmGetSDKVersion();


    /**
     * 得到SDK的版本代码
     *
     * @return
     */
    public int xmGetSDKVersionCode();


    /**
     * 得到主程序版本信息
     */
    public boolean xmGetAppVersion(OnXmListener<XmAppVersion> listener);


    /**
     * 创建一个信息管理者
     */
    public IXmInfoManager xmGetInfoManager(final int devid);


    /**
     * 获取服务器地址
     *
     * @return
     */
    public String xmGetMgrIp();


    /**
     * 得到服务器的服务器代码
     *
     * @return
     */
    public String xmGetServerCode();


    /**
     * 当前的code来源于哪里
     * <p>
     * -1：没有设置的值，使用网络默认值
     * 1：高德api
     * 8：本地设置的code
     * 256：DNS
     */
    public int xmGetServercodeConfigType();


    /**
     * 检查设备是否迁移
     *
     * @param devId
     * @return true:已经迁移 false：没有迁移
     */
    public boolean xmCheckDevIsCommonServer(int devId);

    /**
     * 本地删除设备
     *
     * @param devId      设备ID
     * @param identifier 设备标示符
     */
    public boolean xmDeleteDevice(int devId, String identifier, @NonNull OnXmSimpleListener listener);


    /**
     * 获取远程设备更新的信息
     *
     * @param devId
     * @param listener
     * @return
     */
    public boolean xmGetDeviceVersion(int devId, @NonNull OnXmListener<XmDeviceVersion> listener);

    /**
     * 获取用户权限
     *
     * @param action
     * @return
     */
    public boolean xmCheckAccountPermisstion(XmPermissonAction action);


    /**
     * 查看设备权限(目前支持回放(XmPermissonAction.ACTION_PLAYBACK)或者对讲(XmPermissonAction.ACTION_TALKBACK))
     *
     * @param action
     * @param devId
     * @return
     */
    public boolean xmCheckPermisson(XmPermissonAction action, int devId);


    /**
     * 检查客户端登陆的账号是否有该设备的某项功能权限
     */
    public boolean xmCheckFeature(XmFeatureAction action, int feature);


    /**
     * 根据设备用户id获取设备用户分享列表
     */
    public boolean xmGetDeviceSharedUsers(int devId, @NonNull OnXmListener<List<XmSharedUserInfo>> listener);


    /**
     * 分享设备
     *
     * @param devid
     * @param account
     * @param nickname
     * @param listener
     * @return
     */
    public boolean xmShareDevice(int devid, String account, String nickname, @NonNull OnXmListener<Integer> listener);


    /**
     * 删除分享设备用户
     *
     * @param devid
     * @param userId
     * @param listener
     * @return
     */
    public boolean xmDeleteShareDevice(final int devid, final int userId, @NonNull OnXmSimpleListener listener);


    /**
     * 获取记录
     *
     * @param devId
     * @param timeStart
     * @param timeEnd
     */
    public boolean xmGetRemoteDeviceListFromNet(int devId, Time timeStart, Time timeEnd, @NonNull OnXmListener<List<XmRemoteFile>> listener);

    /**
     * 查看设备是否在线
     */
    public boolean xmGetOnlineState(int devId, OnXmSimpleListener listener);
}
