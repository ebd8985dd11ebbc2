/*
 * Groups data holders and callback interfaces as static nested types under one outer class: init
 * and login parameters, broadcast setup info, remote file info, device status, stream frames and
 * surface lookup. Most members are public fields with no checks, filled by callers or callbacks.
 * The only real logic is in XmBroadcastInfo. Its constructor encodes the SSID and password to
 * UTF-8 bytes, and it packs a dotted phone IP string into one number by way of splitWithChar.
 */
package com.nordaren.core.model;

import android.content.Context;
import android.text.format.Time;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer class only gives the nested types a namespace and declares no state of its own.
 */
public class XmSysDataDef {
    public static class XmInitInfo {
        /**
         * 属性信息：是否需要使用碎片化
         */
        public boolean isPieces;
        /**
         * 上下文
         */
        public Context mAppContext;

        /**
         * 渲染屏的ppi
         */
        public int ppi;

        /**
         * 是否使用ipv6
         */
        public boolean useIpv6;
        /**
         * 信令服务器连接地址
         */
        public String MgrIp;
        /**
         * 需要进行连接的设备类型集合
         */
        public String[] DevModels;

    }

    /**
     * @Description xm平台的登录凭证鉴权参数信息
     */
    public static class XmParamInfo{
        public String sessionid;
        public int customid;
        public int param_type;
        public int userid;
        public String token;
    }

    /**
     * @Description xm平台的登录凭证鉴权参数信息
     */
    public static class XmLoginInfo{
        /*用户类型，取值见UserType_*常量*/
        public int usertype;
        public static final int UserType_IPC365 = 0;
        public static final int UserType_SHOWMO = 1;
        public static final int UserType_IPC360 = 2;
        public String psw;
        public String username;
        public int localeLang;
        public String token;
        public int mTokenType;

        /*定义用户密码登录时的语言环境*/
        public static final int Locale_CN = 0;
        /**
         * These Locale_* codes carry the same numbers as XmLangType's (CN 0, EN 1, JP 2, PT 3), so
         * either set yields the same int.
         */
        public static final int Locale_EN = 1;
        public static final int Locale_JP = 2;
        public static final int Locale_PT = 3;

        public int platformType;

    }
    /*定义用户密码登录时的语言环境*/
    public static class XmLangType{
        public static final int Locale_CN = 0;
        public static final int Locale_EN = 1;
        public static final int Locale_JP = 2;
        public static final int Locale_PT = 3;
    }

    /**
     * 设备一键连接的传播消息包含内容
     */
    public static class XmBroadcastInfo {
        /**
         * Splits orgstr at every ch and keeps empty pieces: "a..b" with '.' gives ["a", "", "b"],
         * "1.2." gives ["1", "2", ""], and an empty string gives one empty piece. A null orgstr
         * throws NullPointerException at length().
         */
        public static List<String> splitWithChar(String orgstr, char ch) {

            int i = 0;
            List<String> arraylist = new ArrayList<String>();
            String tmpstr = new String();

            for (i = 0; i < orgstr.length(); ++i) {
                if (orgstr.charAt(i) == ch) {
                    arraylist.add(tmpstr);
                    tmpstr = new String();
                } else {
                    tmpstr += String.valueOf(orgstr.charAt(i));
                }
            }

            // The last piece is added after the loop, so the list always holds one more entry than
            // the number of separators found.
            arraylist.add(tmpstr);
            return arraylist;
        }
        /**
         * The no-arg constructor leaves every field null or zero; the fields are public, so
         * callers fill them directly.
         */
        public XmBroadcastInfo()
        {

        }
        /**
         * Copies the strings and numbers as given, stores macAddr by reference and derives
         * ssidBytes, pswBytes and phoneIp.
         */
        public XmBroadcastInfo(String tmpssid,byte[] tmpextssid,String tmppsw,String tmpkeytype,String tmpdata,String phoneip,long tmpmgrip,String tmpserver,String tmplanguage,long tmpuserid,byte[] tmpmacaddr) {
            ssid = tmpssid;
            psw = tmppsw;

            try {
                // A supplied tmpextssid wins. Only when it is null are ssid's UTF-8 bytes used,
                // and if both are null ssidBytes stays null.
                if(tmpextssid == null)
                {
                    if(ssid != null)
                    {
                        tmpextssid = ssid.getBytes("UTF-8");
                    }
                }

                byte[] tmppswbyte = null;
                if(psw != null)
                {
                    tmppswbyte = psw.getBytes("UTF-8");
                }

                ssidBytes = tmpextssid;
                pswBytes = tmppswbyte;

            }catch (Exception e){
                ssidBytes = null;
                pswBytes  = null;
            }
            keytype = tmpkeytype;
            data = tmpdata;
            mgrIp = tmpmgrip;
            serverAddr = tmpserver;
            language = tmplanguage;
            userid= tmpuserid;
            // 将点分形式的手机IP按字节拼成一个数值
            phoneIp = 0;
            // phoneip needs at least four dot-separated decimal parts. Fewer parts make get()
            // throw IndexOutOfBoundsException, a non-numeric part makes Integer.valueOf throw
            // NumberFormatException, and parts past the fourth are ignored.
            List<String> arraylist = splitWithChar(phoneip,'.');
            phoneIp |= Integer.valueOf(arraylist.get(0));
            phoneIp <<= 8;
            phoneIp |= Integer.valueOf(arraylist.get(1));
            phoneIp <<= 8;
            phoneIp |= Integer.valueOf(arraylist.get(2));
            phoneIp <<= 8;
            phoneIp |= Integer.valueOf(arraylist.get(3));
            macAddr = tmpmacaddr;
            lengthOffset = 0;
        }
        public String ssid;
        public String psw;
        public String keytype;
        public String data;
        public long mgrIp;
        public long userid;
        public long phoneIp;
        public byte[] macAddr;
        public int lengthOffset;
        public byte[] ssidBytes;
        public byte[] pswBytes;
        public String serverAddr;
        public String language;
    }

    /**
     * 设备的启用设置参数,其中暂时只有播放参数设置
     */
    public static class XmDeviceStartedInfo{
        /*将网络类型设置为，广域网，局域网*/
        public int playNetType;
        public static final int PublicNetType = 0;
        public static final int LocalNetType = 1;
        public int playCameraId;
    }

    /**
     * 文件信息
     */
    public static class XmRemoteFileInfo {
        public String fileName;
        public Time startTime;
        public Time endTime;
        public int fileSize;

        /**
         * Prints the four fields for logging; a null Time or name appears as the text "null"
         * through string concatenation.
         */
        @Override
        public String toString() {
            return "XmRemoteFileInfo{" +
                    "fileName='" + fileName + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", fileSize=" + fileSize +
                    '}';
        }
    }


    /**
     * 设备信息实时回调
     */
    public interface XmIPCStatusCallback {
        public void onGetIPCStatus(XmIPCStatus info);
    }

    public static class XmIPCStatus{
        /**
         * 连接状态:<br/>
         * 0：wifi连接摄像头成功</br>
         * 1：mgr连接TCP成功</br>
         * 2：mgr连接TCP失败，错误信息见err</br>
         */
        public int status;
        public static final int ConnectWifiSuc = 0;
        public static final int ConnectMgrSuc = 1;
        public static final int ConnectMgrFai = 2;
        public String mac;
        public int reserve1;
        public int reserve2;
        public int err;

    }
    /**
     * Download reporting is split into success with two image buffers, plain failure, a progress
     * position, and a password-check failure that carries an XmSecurityEvent.
     */
    public interface OnXmPTZImageDownloadListener{

        public void onPTZImageDownloadSuc(byte imgbuff[],byte[] byteImgBuff);
        public void onPTZImageDownloadFai();
        public void onPTZImageDownloadPos(int pos);
        public void onPTZImageSecurityErr(XmSecurityEvent securityEvent);
    }
    /**
     * 云台全景拼图的进度
     */
    public interface OnXmPTZUnionStateListener {
        public void onPTZPicUnionOver();
        public void onPTZPicInputOver();
        public void onPTZNoNextPoint();
    }
    /**
     * Three hooks per stream: a readiness check by camera id, delivery of each XmPlayStreamInfo,
     * and a query whether that stream needs software decoding, each answered with a boolean.
     */
    public interface  XmPlayStreamCallback{
        public boolean isReadyToCallback(int camerId);

        public boolean onPlayStreamCallback(XmPlayStreamInfo streamInfo);

        public boolean isVedioNeedSoftDecoder(XmPlayStreamInfo playStreamInfo);
    }
    public static class XmPlayStreamInfo{
        public int width;
        public int height;
        public int synId;
        public byte[] sps;//H264的帧信息
        public byte[] pps;
        public int fps;
        public byte[] headbuff;//最简头文件
        public int streamType;//流类型
        public static final int VedioStreamIFrame = 0;
        public static final int VedioStreamPFrame = 1;
        public static final int AudioStreamFrame  = 2;//音频数据
        public static final int AudioStreamPCMFrame  = 3;//PCM音频数据
        public static final int ImageStreamJPG  = 8;

        /**
         * There are two payload slots, buff and byteBuffer, and byteBuffer starts null; buffersize
         * is held apart from either array's length.
         */
        public int buffersize;
        public ByteBuffer byteBuffer = null;
        public byte[] buff;
        public int streamCategory;
        /*实时流*/
        public static final int RealCategory = 0;
        /*录像流*/
        public static final int RcdCategory = 1;
        /*文件流*/
        public static final int FileCategory = 2;
        public int encryptType;//加密类型
        /*不加密*/
        public static final int NoEncrypt = 0;
        /*加密*/
        public static final int Encrypted = 1;
        /*解密*/
        public static final int Decrypted = 2;
        public float mCenterX = 0.0f;
        public float mCenterY = 0.0f;
        public float mRadius = 0.0f;
        public int mTilt; /*手持的倾斜度0:未倾斜，1：倾斜*/
        public String jpgFilename;
        /**
         * 图片类型
         */
        public static final int JpgCategory_file  = 3;//下载的文件
        /**
         * The JPG category numbers 3 and 4 do not overlap RealCategory to FileCategory (0 to 2).
         */
        public static final int JpgCategory_stream  = 4;//实时抓拍的图片

    }

    public interface XmPlaybackPosCallback{
        public void onPlaybackPos(int sec);
    }

    /**
     * Test holder: its three callback methods have empty bodies, and its fields cover all eight
     * Java primitive types plus a String.
     */
    public static class XmTestInfo{
        public static void testStaticCbFunc(String tmpstr)
        {
        }

        public void testCbFunc(String tmpstr)
        {
        }

        public void testCbObjFunc(XmLoginInfo tmpobj)
        {
        }

        /**
         * mStaticLong is static and not final, so it starts at 1001 and one value is shared by
         * every instance.
         */
        public static long mStaticLong = 1001;
        public String mstr;
        public int mint;
        public long mlong;
        public short mshort;
        public char mchar;
        public byte mbyte;
        public boolean mbool;
        public float mfloat;
        public double mdouble;
        /**
         * Prints every instance field but leaves out the static mStaticLong.
         */
        @Override
        public String toString(){

            return "XmTestInfo{" +
                    "mstr='" + mstr + '\'' +
                    ", mint=" + mint +
                    ", mlong=" + mlong +
                    ", mshort=" + mshort +
                    ", mchar=" + mchar +
                    ", mbyte=" + mbyte +
                    ", mbool=" + mbool +
                    ", mfloat=" + mfloat +
                    ", mdouble=" + mdouble +
                    '}';
        }
    }

    /**
     * Asks for a Surface by camera id and surface id, and takes a Surface back through
     * validSurface.
     */
    public interface XmSurfaceQuery {
        /**
         * 按需查询用于渲染的Surface
         */
         Surface querySurface(int cameraId,int surfaceId);
         void validSurface(Surface surface);
    }
}
