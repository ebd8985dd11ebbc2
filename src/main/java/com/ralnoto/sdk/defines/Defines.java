/*
 * Holds the SDK's protocol codes, setting values, result codes, frame types and buffer sizes, plus
 * process-wide mutable state, all as static members of one class, so callers use Defines.NAME and
 * never need an instance. Every static final int or String here that has a constant initializer is
 * copied into each class that reads it when that class is compiled, so changing such a value means
 * recompiling those classes too. The non-final statics hold connection details, handles, image
 * sizes and flags, and any code in the process can read or write them. The class also allocates
 * several large byte arrays and the ByteBuffers that wrap them when it is initialized.
 */
package com.ralnoto.sdk.defines;

import android.app.Application;

import java.nio.ByteBuffer;

/**
 * ClassName: Defines
 * Function: vsdl类的全局常量定义，包括版本号、文件命令、帧格式、错误码等
 */
public class Defines extends Application{

	//本地IPC字段编号定义起始
	public static final int SYSTEM_ID_IOS = 100;							//ios系统代码
	public static final int SYSTEM_ID_ANDROID = 200;						//android系统代码
	public static final int SYSTEM_ID_WINMOBILE = 300;		 				//wm系统代码
	public static final int SYSTEM_ID_WIN7 = 310;		 					//win7系统代码
	public static final int SYSTEM_ID_WIN8 = 320;		 					//win8系统代码

	//手机类型
	public static final int PHONE_TYPE_IOS = 1001;
	public static final int PHONE_TYPE_ANDROID = 1002;
	public static final int PHONE_TYPE_WP8 = 1003;
	/**
	 * OS_PHONE_TYPE is fixed to PHONE_TYPE_ANDROID (1002) when this code is compiled, not chosen
	 * at runtime.
	 */
	public static final int OS_PHONE_TYPE = PHONE_TYPE_ANDROID;

	/**
	 * Small positive protocol error numbers, kept apart from the much larger request codes below.
	 */
	public static final int ERR_NV_NOCHANNEL = 3;							//协议错误号定义：连接通道不存在
	public static final int ERR_NV_NOSOURCE = 4;							//协议错误号定义：通道没有视频源
	/**
	 * Base requests use the 1xx range, and each base response declared further down is its request
	 * plus 100. For example, WIFI_SEARCH 110 gives 210 and ALARM_SET 144 gives 244.
	 */
	public static final int NV_IPC_NO_SUPORT__REQUEST 			= -100;				//不支持请求
	public static final int NV_IPC_WIFI_SEARCH_REQUEST 			= 110;				//wifi搜索请求
	public static final int NV_IPC_WIFI_GET_CONFIG_REQUEST 		= 111;				//获取无线网络配置请求
	
	public static final int NV_IPC_NO_SUPORT__REQUEST_EX 		= -300;				//不支持请求
	/**
	 * Each extended (_EX) code is 200 above its base counterpart, and the +100 rule still gives
	 * the response: WIFI_SEARCH 110 becomes 310, with extended response 410. The unsupported
	 * markers do not follow the +200 rule (-100 becomes -300).
	 */
	public static final int NV_IPC_WIFI_SEARCH_REQUESTEX 		= 310;				//wifi搜索请求
	public static final int NV_IPC_WIFI_GET_CONFIG_REQUESTEX 	= 311;				//获取无线网络配置请求
	public static final int NV_IPC_WIFI_SET_CONFIG_REQUEST_EX 	= 312;				//设置无线网络配置请求
	public static final int NV_IPC_RECORD_CONFIG_GET_REQUESTEX 	= 313;				//录像配置获取请求
	public static final int NV_IPC_RECORD_CONFIG_SET_REQUEST_EX 	= 314;				//录像配置设置请求
	public static final int NV_IPC_TIME_GET_REQUEST_EX 			= 315;				//时间配置获取请求
	public static final int NV_IPC_TIME_SET_REQUEST_EX 			= 316;				//时间配置设置请求
	public static final int NV_IPC_USERINFO_GET_REQUESTEX 		= 317;				//用户信息配置获取请求
	public static final int NV_IPC_USERINFO_SET_REQUEST_EX 		= 318;				//用户信息配置设置请求
	public static final int NV_IPC_VERSION_INFO_GET_REQUESTEX 	= 319;				//版本信息获取请求
	public static final int NV_IPC_WIFI_SELECT_REQUEST_EX		= 320;				//无线网络选择请求
	public static final int NV_IP_SWITCH_GET_REQUESTEX 			= 321;				//ip通断检测请求
	public static final int NV_IP_SWITCH_SET_REQUEST_EX 			= 322;				//网络检测完毕
	/**
	 * Codes in this block are not in numeric order: 329 comes before 327 and 328, and 344 before
	 * 341 to 343. Look codes up by name, not by position.
	 */
	public static final int NV_IP_PTZX_REQUEST_EX 				= 329;				//IPC宝等镜头用
	public static final int NV_IP_UPDATE_CHECK_REQUESTEX 		= 327;				//远程升级检测请求
	public static final int NV_IP_UPDATE_START_REQUEST_EX		= 328;				//远程升级开始请求
	/**
	 * This is a base 1xx code placed in the extended block. Its extended form is
	 * NV_IPC_TIME_SET_REQUEST_EX (316), and its base response is 216.
	 */
	public static final int NV_IPC_TIME_SET_REQUEST 			= 116;				//时间配置设置请求
	public static final int NV_IPC_ALARM_SET_REQUEST_EX 		= 344;				//报警设置配置设置请求
	public static final int NV_IPC_FORMAT_SDCARD_REQUEST_EX	 	= 341;				//格式化sd卡请求
	public static final int NV_IPC_IP_CONFIG_GET_REQUESTEX 		= 342;				//IP配置获取请求
	public static final int NV_IPC_IP_CONFIG_SET_REQUEST_EX 	= 343;				//IP配置设置请求
	
	/**
	 * Extended responses are the extended request plus 100. For example, ALARM_SET_REQUEST_EX 344
	 * pairs with 444 and FORMAT_SDCARD 341 pairs with 441.
	 */
	public static final int NV_IPC_WIFI_SEARCH_RESPONSE_EX 		= 410;				//wifi搜索应答
	public static final int NV_IPC_WIFI_GET_CONFIG_RESPONSEEX 	= 411;				//获取无线网络配置应答
	public static final int NV_IPC_WIFI_SET_CONFIG_RESPONSE_EX 	= 412;				//设置无线网络配置应答
	public static final int NV_IPC_RECORD_CONFIG_GET_RESPONSEEX = 413;				//录像配置获取应答
	public static final int NV_IPC_RECORD_CONFIG_SET_RESPONSE_EX = 414;				//录像配置设置应答
	public static final int NV_IPC_TIME_GET_RESPONSE_EX 			= 415;				//时间配置获取应答
	public static final int NV_IPC_USERINFO_GET_RESPONSEEX 		= 417;				//用户信息配置获取应答
	public static final int NV_IPC_USERINFO_SET_RESPONSE_EX 		= 418;				//用户信息配置设置应答
	public static final int NV_IPC_ALARM_SET_RESPONSE_EX		= 444;				//报警设置配置设置应答
	public static final int NV_IPC_VERSION_INFO_GET_RESPONSEEX 	= 419;				//版本信息获取应答
	public static final int NV_IPC_WIFI_SELECT_RESPONSE_EX		= 420;				//无线网络选择应答
	public static final int NV_IP_SWITCH_GET_RESPONSEEX 		= 421;				//ip通断检测应答
	public static final int NV_IP_SWITCH_SET_RESPONSE_EX 		= 422;				//网络检测完毕
	public static final int NV_IP_PTZX_RESPONSE_EX 				= 429;				//IPC宝等镜头用
	public static final int NV_IP_UPDATE_CHECK_RESPONSEEX		= 427;				//远程升级检测应答
	public static final int NV_IP_UPDATE_START_RESPONSE_EX		= 428;				//远程升级开始应答
	public static final int NV_IPC_TIME_SET_RESPONSE_EX 		= 416;				//时间配置设置应答
	public static final int NV_IPC_FORMAT_SDCARD_RESPONSE_EX	= 441;				//格式化sd卡响应
	public static final int NV_IPC_IP_CONFIG_GET_RESPONSEEX 	= 442;				//IP配置获取应答
	public static final int NV_IPC_IP_CONFIG_SET_RESPONSE_EX 	= 443;				//IP配置设置应答
	
	/**
	 * The base wait value 310 equals NV_IPC_WIFI_SEARCH_REQUESTEX, so the two cannot both be case
	 * labels in one switch. The extended wait value 510 is the extended request 310 plus 200.
	 */
	public static final int NV_IPC_WIFI_SEARCH_RESPONSE_WAIT 	= 310;				//wifi搜索应答等待
	public static final int NV_IPC_WIFI_SEARCH_RESPONSE_WAIT_EX = 510;				//wifi搜索应答等待
	
	public static final int NV_IPC_WIFI_SET_CONFIG_REQUEST 		= 112;				//设置无线网络配置请求
	public static final int NV_IPC_RECORD_CONFIG_GET_REQUEST 	= 113;				//录像配置获取请求
	public static final int NV_IPC_RECORD_CONFIG_SET_REQUEST 	= 114;				//录像配置设置请求
	public static final int NV_IPC_TIME_GET_REQUEST 			= 115;				//时间配置获取请求
	public static final int NV_IPC_USERINFO_GET_REQUEST 		= 117;				//用户信息配置获取请求
	public static final int NV_IPC_USERINFO_SET_REQUEST 		= 118;				//用户信息配置设置请求
	public static final int NV_IPC_VERSION_INFO_GET_REQUEST 	= 119;				//版本信息获取请求
	public static final int NV_IPC_WIFI_SELECT_REQUEST			= 120;				//无线网络选择请求
	public static final int NV_IP_SWITCH_GET_REQUEST 			= 121;				//ip通断检测请求
	public static final int NV_IP_SWITCH_SET_REQUEST 			= 122;				//网络检测完毕
	/**
	 * No response constant is declared for the keep-alive code 140.
	 */
	public static final int NV_IPC_ALIVE 						= 140;				//保活信号
	public static final int NV_IPC_FORMAT_SDCARD_REQUEST	 	= 141;				//格式化sd卡
	public static final int NV_IPC_IP_CONFIG_GET_REQUEST 		= 142;				//IP配置获取请求
	public static final int NV_IPC_IP_CONFIG_SET_REQUEST 		= 143;				//IP配置设置请求

	public static final int NV_IPC_REMOTE_GET_REQUEST 			= 880;				//远程配置获取请求
	public static final int NV_IPC_REMOTE_SET_REQUEST 			= 881;				//远程配置设置请求
	/**
	 * 881 is shared with NV_IPC_REMOTE_SET_REQUEST, so the number alone does not say which of the
	 * two was meant.
	 */
	public static final int NV_IPC_FORMAT_SDCARD_MR_REQUEST 	= 881;				//经转发服务器格式化sd卡

	public static final int NV_IPC_WIFI_SEARCH_RESPONSE 		= 210;				//wifi搜索应答
	public static final int NV_IPC_WIFI_GET_CONFIG_RESPONSE 	= 211;				//获取无线网络配置应答
	public static final int NV_IPC_WIFI_SET_CONFIG_RESPONSE 	= 212;				//设置无线网络配置应答
	public static final int NV_IPC_RECORD_CONFIG_GET_RESPONSE 	= 213;				//录像配置获取应答
	public static final int NV_IPC_RECORD_CONFIG_SET_RESPONSE 	= 214;				//录像配置设置应答
	public static final int NV_IPC_TIME_GET_RESPONSE 			= 215;				//时间配置获取应答
	public static final int NV_IPC_TIME_SET_RESPONSE 			= 216;				//时间配置设置应答
	public static final int NV_IPC_ALARM_SET_RESPONSE 			= 244;				//报警设置配置设置应答
	public static final int NV_IPC_FORMAT_SDCARD_RESPONSE	 	= 241;				//格式化sd卡响应
	public static final int NV_IPC_IP_CONFIG_GET_RESPONSE 		= 242;				//IP配置获取应答
	public static final int NV_IPC_IP_CONFIG_SET_RESPONSE 		= 243;				//IP配置设置应答
	
	public static final int NV_IPC_USERINFO_GET_RESPONSE 		= 217;				//用户信息配置获取应答
	public static final int NV_IPC_USERINFO_SET_RESPONSE 		= 218;				//用户信息配置设置应答
	public static final int NV_IPC_ALARM_SET_REQUEST 			= 144;				//报警设置配置设置请求
	public static final int NV_IPC_VERSION_INFO_GET_RESPONSE 	= 219;				//版本信息获取应答
	public static final int NV_IPC_WIFI_SELECT_RESPONSE			= 220;				//无线网络选择应答
	public static final int NV_IP_SWITCH_GET_RESPONSE 			= 221;				//ip通断检测应答
	public static final int NV_IP_SWITCH_SET_RESPONSE 			= 222;				//网络检测完毕
	public static final int NV_IP_PTZX_REQUEST 					= 129;				//IPC宝等镜头用
	public static final int NV_IP_PTZX_RESPONSE 				= 229;				//IPC宝等镜头用
	public static final int NV_IP_UPDATE_CHECK_REQUEST 			= 127;				//远程升级检测请求
	public static final int NV_IP_UPDATE_CHECK_RESPONSE 		= 227;				//远程升级检测应答
	public static final int NV_IP_UPDATE_START_REQUEST 			= 128;				//远程升级开始请求
	public static final int NV_IP_UPDATE_START_RESPONSE 		= 228;				//远程升级开始应答

	//移动侦测报警宏值定义
	public static final int NV_ENABLE					=	0x3E8;
	/**
	 * NV_ENABLE is 0x3E8 (1000) and NV_DISABLE is 0x3E9 (1001), not the 1/0 pair used by
	 * VALUE_ENABLE and VALUE_DISABLE. A field written in one style is misread in the other.
	 */
	public static final int NV_DISABLE					=	0x3E9;

	//自定义传输
	public static final int NV_IPC_CUSTOM_TRANSPORT_CREATE_REQUEST		= 136;
	/**
	 * The custom transport requests 136 to 139 pair with responses 236 to 239 by the same +100
	 * rule.
	 */
	public static final int NV_IPC_CUSTOM_TRANSPORT_FREE_REQUEST		= 137;
	public static final int NV_IPC_CUSTOM_TRANSPORT_SEND_REQUEST		= 138;
	public static final int NV_IPC_CUSTOM_TRANSPORT_RECV_REQUEST		= 139;
	public static final int NV_IPC_CUSTOM_TRANSPORT_CREATE_RESPONSE		= 236;
	public static final int NV_IPC_CUSTOM_TRANSPORT_FREE_RESPONSE		= 237;
	public static final int NV_IPC_CUSTOM_TRANSPORT_SEND_RESPONSE		= 238;
	public static final int NV_IPC_CUSTOM_TRANSPORT_RECV_RESPONSE		= 239;
	
	//PTZ协议控制动作定义
	public static final int 	NV_IPC_PTZ__REQUEST										=	170;

	/**
	 * In decimal the PTZ actions run from 1001 (LEFT) to 1006 (AUTO_VERTICAL). They are kept apart
	 * from the request code 170 above.
	 */
	public static final int		NV_IPC_PTZ_ACTION_LEFT 									=	0x3E9;
	public static final int		NV_IPC_PTZ_ACTION_RIGHT									=	0x3EA;
	public static final int		NV_IPC_PTZ_ACTION_UP 									=	0x3EB;
	public static final int		NV_IPC_PTZ_ACTION_DOWN 									=	0x3EC;
	public static final int		NV_IPC_PTZ_ACTION_AUTO_HORIZONTAL 						=	0x3ED;
	public static final int		NV_IPC_PTZ_ACTION_AUTO_VERTICAL							=	0x3EE;

	/**
	 * 0x44c is 1100 and 0x44d is 1101.
	 */
	public static final int		NV_IPC_PTZ_VALUE_START									=	0x44c;
	public static final int		NV_IPC_PTZ_VALUE_STOP									=	0x44d;

	//预置位相关常量
	public static final int		NV_PRESET_ACTION_ADD									=	0x64;
	/**
	 * Counting from ADD at 0x64, the preset actions run from 100 (ADD) to 103 (LOCATION).
	 */
	public static final int		NV_PRESET_ACTION_DEL									=	0x65;
	public static final int		NV_PRESET_ACTION_RESET									=	0x66;
	public static final int		NV_PRESET_ACTION_LOCATION								=	0x67;
	
	/**
	 * In decimal the orientations run from 1000 (REVERSE) to 1004 (RIGHT).
	 */
	public static final int		NV_IPC_ORIENTATION_REVERSE								=	0x3E8;
	public static final int		NV_IPC_ORIENTATION_UP 									=	0x3E9;
	public static final int		NV_IPC_ORIENTATION_DOWN									=	0x3EA;
	public static final int		NV_IPC_ORIENTATION_LEFT									=	0x3EB;
	public static final int		NV_IPC_ORIENTATION_RIGHT								=	0x3EC;
	
	/**
	 * Each light action is 1000 above the matching LIGHT_STATUS_*_FOR_GET value: ON 1→1001, OFF
	 * 2→1002, AUTO 3→1003.
	 */
	public static final int		NV_IPC_ACTION_LIGHT_ON									=	0x3E9;
	public static final int		NV_IPC_ACTION_LIGHT_OFF									=	0x3EA;
	public static final int		NV_IPC_ACTION_LIGHT_AUTO								=	0x3EB;

	/**
	 * NO is 1000 and YES is 1001, the same numbers as NV_ENABLE and NV_DISABLE, but with the
	 * meanings reversed.
	 */
	public static final int 	NV_WIFI_SET_NO										=	0x3E8;
	public static final int 	NV_WIFI_SET_YES										=	0x3E9;

	//录像状态
	public static final int		NV_RECORD_ENABLE 										=	0x44c;
	/**
	 * In decimal the record states step by 100: ENABLE 1100, DISABLE 1200, RECORVER 1300, STOP
	 * 1400.
	 */
	public static final int		NV_RECORD_DISABLE										=	0x4b0;
	public static final int		NV_RECORD_OP_RECORVER									=	0x514;
	public static final int		NV_RECORD_OP_STOP 										=	0x578;

	//语言设置
	public static final int		NV_LANGUAGE_CN 											=	0x3E8;
	/**
	 * CN is 1000 and EN is 1100.
	 */
	public static final int		NV_LANGUAGE_EN 											=	0x44c;
	//固件升级
	public static final int		NV_RESULT_FAILED 										=	0x7d1;
	/**
	 * FAILED is 2001 (0x7d1), while SUCCEED is 1001 and the other outcomes are 1019 to 1021. Test
	 * for failure with the named constant, not with a numeric range.
	 */
	public static final int		NV_RESULT_SUCCEED 										=	0x3e9;
	public static final int		NV_RESULT_NO_NEW_VERSION								=	0x3fb;
	public static final int		NV_RESULT_NET_NO_SUPORT									=	0x3fc;
	public static final int		NV_RESULT_UPDATE_DETERMINE								=	0x3fd;


	/**
	 * Plain 1/0 switch values, unlike the 1000/1001 pairs used elsewhere in this class.
	 */
	public static final int		VALUE_ENABLE 											=	1;
	public static final int		VALUE_DISABLE 											=	0;

	//login state define
	public static final int 	LOGIN_FOR_PLAY										=	0;
	public static final int 	LOGIN_FOR_PLAYBACK									=	1;
	public static final int 	LOGIN_FOR_SETTING									=	2;
	public static final int 	LOGIN_FOR_OTHER										=	3;

	//错误返回信息
	public static final int		VALUE_RESULT_FAIL 										=	-1001;
	/**
	 * -1001 is also VALUE_DESC_USER_ERR and OP_RESULT_USER_ERR, and 1000 is also OP_RESULT_OK. A
	 * raw -1001 therefore matches all three names.
	 */
	public static final int		VALUE_RESULT_OK 										=	1000;

	public static final int		VALUE_DESC_DEVID_ERR 									=	-1000;
	public static final int		VALUE_DESC_USER_ERR 									=	-1001;
	public static final int		VALUE_DESC_PWD_ERR 										=	-1002;
	public static final int		VALUE_DESC_DATA_ERR 									=	-1003;
	
	/**
	 * The negative operation codes in this class cover -101 to -107 with no repeats: -101 server,
	 * -102 LOGIN_RESULT_LOGIN_FAIL, -103 MR, then the OP_FAIL_* codes -104 to -107.
	 */
	public static final int 	OP_CONN_SERVER_FAIL 									= 	-101;
	public static final int 	OP_CONN_MR_FAIL 										= 	-103;
	
	// audio enable value
	public static final int 	AUDIO_ENABLE_ON											=	1000;
	/**
	 * The audio switch uses 1000 for ON and 1001 for OFF, the same numbers as NV_ENABLE and
	 * NV_DISABLE.
	 */
	public static final int 	AUDIO_ENABLE_OFF										=	1001;

	/**
	 * OP_OK has the same value (100) as RESULT_MR_OK.
	 */
	public static final int OP_OK 							= 100;
    public static final int OP_FAIL_USER_NOT_EXIST 			= -104;
    public static final int OP_FAIL_PWD_ERR 				= -105;
    public static final int OP_FAIL_NO_PRI 					= -106;
    public static final int OP_FAIL_TIME_OUT 				= -107;
    
    public static final int RESULT_MR_OK		= 100;
	public static final int RESULT_MR_FAIL		= 101;
	public static final int LOGIN_RESULT_LOGIN_FAIL	= -102;
	/**
	 * Result codes for file operations: 1000 for success, and -1001 to -1004 for user, password,
	 * privilege and missing-file errors.
	 */
	public static final int OP_RESULT_OK 							= 1000;
	public static final int OP_RESULT_USER_ERR 						= -1001;
	public static final int OP_RESULT_PWD_ERR 						= -1002;
	public static final int OP_RESULT_NO_PRI 						= -1003;
	public static final int OP_RESULT_FILE_NOT_EXIST				= -1004;

	/**
	 * Transfer commands come in pairs: DOWNREQUEST/STOPDOWN are 100/101 and UPLOADQUEST/STOPUPLOAD
	 * are 102/103. FILESTART to FILEERROR take 110 to 113. CUSTOMBUF (254) has the same value as
	 * CMD_LOGIN_EX_RESP (0xfe).
	 */
	public static final int STOPDOWN            = 101;
	public static final int UPLOADQUEST         = 102;
	public static final int DOWNREQUEST         = 100;
	public static final int FILESTART           = 110;
	public static final int FILEDATAEND         = 111;
	public static final int FILEDATA            = 112;
	public static final int FILEERROR           = 113;
	public static final int CUSTOMBUF           = 254;
	public static final int STOPUPLOAD          = 103;
	public static final int TESTCONNECTION      = 222;
	
	
	/**
	 * MR commands use 10xx for the request and 20xx for the reply, a difference of 1000: LOGIN
	 * 1001→2001, PLAY 1002→2002, file search 1015→2015, playback 1016→2016. CMD_LOGIN_EX_MR (0x3f9
	 * = 1017) pairs with 0x7e1 (2017) in the same way.
	 */
	public static final int CMD_MR_WAIT                		= 2000;
	public static final int CMD_MR_LOGIN                	= 1001;
	public static final int CMD_MR_LOGIN_RESPONSE       	= 2001;
	public static final int CMD_MR_PLAY                 	= 1002;
	public static final int CMD_MR_PLAY_RESPONSE        	= 2002;
	public static final int CMD_MR_GET_IMAGE            	= 1003;
	public static final int CMD_REC_FILE_SEARCH_MR          = 1015;
	public static final int CMD_REC_FILE_SEARCH_RESULT_MR   = 2015;
	public static final int CMD_REC_FILE_PLAYBACK_RESPONSE_MR  = 2016;
	public static final int CMD_REC_FILE_PLAYBACK_MR        = 1016;
	/**
	 * 0xdf is 223 in decimal. It follows neither the MR numbering nor the +100 rule of
	 * REC_FILE_SEARCH_EX (0x99 = 153).
	 */
	public static final int REC_FILE_SEARCH_EX_RESP     = 0xdf;
	public static final int REC_FILE_PLAYBACK_FINISH_MR  = 2018;

	/**
	 * OPEN (0x1001) and CLOSE (0x1000) differ only in the last bit, and both are hex values.
	 */
	public static final int CMD_SOUND_CTRL                	= 0x2101;
	public static final int SOUND_CTRL_OPEN                	= 0x1001;
	public static final int SOUND_CTRL_CLOSE               	= 0x1000;

	/**
	 * 158 is 0x9e, which sits between REC_FILE_GET_DATA_ACK (0x9c) and REC_FILE_PLAYBACK_FINISH
	 * (0x9f). The MR form 1018 is in the MR 10xx range.
	 */
	public static final int REC_FILE_PLAYBACK_GET_DATA   	= 158;
	public static final int REC_FILE_PLAYBACK_GET_DATA_MR  	= 1018;
	
	/**
	 * In decimal: GET_DATA is 155, ACK is 156, RESP is 255 and END is 257.
	 */
	public static final int REC_FILE_GET_DATA            	= 0x9b;
	public static final int REC_FILE_GET_DATA_ACK        	= 0x9c;
	public static final int REC_FILE_GET_DATA_RESP       	= 0xff;
	public static final int REC_FILE_GET_DATA_END       	= 0x101;
	public static final int REC_FILE_DOWNLOAD            	= 0x97;
	/**
	 * The alarm picture codes are consecutive, 8004 to 8007.
	 */
	public static final int CMD_ALARM_PIC_GET            	= 0x1f44;
	public static final int CMD_ALARM_PIC_GET_RESPONSE  	= 0x1f45;
	public static final int CMD_ALARM_PIC_RECV_READY  		= 0x1f46;
	public static final int CMD_ALARM_PIC_FINISH        	= 0x1f47;
	
	/**
	 * Base record-file requests are 0x96 to 0x99 (150 to 153). SEARCH, DOWNLOAD and PLAYBACK get
	 * responses 0xfa to 0xfc (250 to 252), which is the request plus 100.
	 */
	public static final int REC_FILE_SEARCH            		= 0x96;
	public static final int REC_FILE_SEARCH_EX        		= 0x99;
	public static final int REC_FILE_SEARCH_RESP       		= 0xfa;
	public static final int REC_FILE_DOWNLOAD_RESP     		= 0xfb;
	public static final int REC_FILE_PLAYBACK          		= 0x98;
	public static final int REC_FILE_PLAYBACK_RESP     		= 0xfc;
	public static final int REC_FILE_PLAYBACK_FINISH   		= 0x9f;
	/**
	 * The cloud search responses are 350 and 351.
	 */
	public static final int REC_FILE_CLOUD_SEARCH_RESP 		= 0x15e;
	public static final int REC_FILE_CLOUD_SEARCH_PANO_PARAM_RESP = 0x15f;
	
	/**
	 * Login uses the +100 rule as well: 0x9a (154) goes to 0xfe (254).
	 */
	public static final int CMD_LOGIN_EX                	= 0x9a;       
	public static final int CMD_LOGIN_EX_RESP            	= 0xfe;
	public static final int CMD_LOGIN_EX_MR
													   		= 0x3f9;
	public static final int CMD_LOGIN_EX_RESULT_MR          = 0x7e1;

	/**
	 * The user check codes are consecutive, 167 to 169.
	 */
	public static final int USERVERIFY                 		= 0xa7;
	public static final int USERVERIFYRESULT           		= 0xa8;
	public static final int USERVERIFYRESULTMR         		= 0xa9;
	
	/**
	 * "final static" and "static final" mean the same thing in Java. CMD_READY is 0x1001 and
	 * CMD_WAIT_FOR_DATA is 0x104 (260).
	 */
	public static final int CMD_GET_IMAGE              		= 0x2001;
	public final static int CMD_READY                  		= 0x1001;
	public static final int CMD_WAIT_FOR_DATA          		= 0x104;

	public static final int DISCONNECT                 		= 253;
	
	public static final int SOURCE_PC_CARD					= 0;
	public static final int SOURCE_NET_DVR					= 1;
	public static final int SOURCE_IP_CAMERA				= 3;
	

	public static final String _fileName = "systemConfig.xml";
	/**
	 * The group address is stored as text. Sending and receiving use two separate ports, 10001 and
	 * 10002.
	 */
	public static final String MULTICAST_GROUP_ADDRESS = "236.19.90.05";
	public static final int MULTICAST_SEND_PORT = 10001;
	public static final int MULTICAST_RECV_PORT = 10002;
	public static final String CLOUD_RECORD_FILE_RETURN_MESSAGE = "login_handle";
	public static final String RECORD_FILE_RETURN_MESSAGE = "device_param";

	/**
	 * Get/set results come in pairs 0x10 apart (0x30/0x40, 0x50/0x60, 0x70/0x80), but the user
	 * pair jumps from 0x90 to 0x100 (256). The codes after that go up one at a time to 0x109.
	 */
	public static final int HANDLE_MSG_CODE_GET_NETWORK_RESULT = 0x30;
	public static final int HANDLE_MSG_CODE_SET_NETWORK_RESULT = 0x40;

	public static final int HANDLE_MSG_CODE_GET_RECORD_RESULT = 0x50;
	public static final int HANDLE_MSG_CODE_SET_RECORD_RESULT = 0x60;

	public static final int HANDLE_MSG_CODE_GET_DATETIME_RESULT = 0x70;
	public static final int HANDLE_MSG_CODE_SET_DATETIME_RESULT = 0x80;

	public static final int HANDLE_MSG_CODE_GET_USER_RESULT = 0x90;
	public static final int HANDLE_MSG_CODE_SET_USER_RESULT = 0x100;

	public static final int HANDLE_MSG_CODE_GET_VERSION_RESULT = 0x101;

	public static final int HANDLE_MSG_CODE_DOWNLOAD_RECORD_FILES = 0x104;
	public static final int HANDLE_MSG_CODE_GET_RECORD_FILES_END = 0x103;
	public static final int HANDLE_MSG_CODE_GET_ALARM_PROMPTS_RESULT = 0x105;
	public static final int HANDLE_MSG_CODE_SET_ALARM_PROMPTS_RESULT = 0x106;
	
	/**
	 * 0x106 is also HANDLE_MSG_CODE_SET_ALARM_PROMPTS_RESULT, so a switch over these codes can
	 * have only one branch for both.
	 */
	public static final int HANDLE_MSG_CODE_RECORD_FILES_RECV = 0x106;

	public static final int HANDLE_MSG_CODE_SETTING_LOGIN_RESULT_FOR_GET = 0x107;
	public static final int HANDLE_MSG_CODE_SETTING_LOGIN_RESULT_FOR_SET = 0x108;
	public static final int HANDLE_MSG_CODE_SETTING_LOGIN_RESULT = 0x109;

	/**
	 * The record file filters run from 0 (all) to 3.
	 */
	public static final int FILE_TYPE_ALL = 0;
	public static final int FILE_TYPE_NORMAL = 1;
	public static final int FILE_TYPE_MOTION = 2;
	public static final int FILE_TYPE_ALARM = 3;


	public static final String MV_DOMAIN_SUFFIX = ".device.example";

	/**
	 * The fields from here down are plain statics with no volatile or locking. Every thread in the
	 * process reads and writes the same copies, and the starting values (-1, false, null, 0) are
	 * what anything reads before they are assigned.
	 */
	public static long _lHandle = -1;
	public static int _nDeviceID = -1;

	public static boolean _isMRMode = false;
	public static String _strMRServer = null;
	public static int _nMRPort = 0;
	public static String _strPassword = null;
	public static String _strUserName = null;
	public static long _lHandleGetTime = 0;

	public static String _MRServer= "127.0.0.1";
	public static int _MRPort = 8800;
	public static int _OnLinePort = 8900;

	/**
	 * With no access modifier, _bUseMRServer (like _SockBuf below) can be reached only from
	 * classes in com.ralnoto.sdk.defines.
	 */
	static boolean _bUseMRServer=true;
	public static int _MRServerIndex = 0;

	public static String AP_MODE_IP = "192.168.1.1";
	public static int AP_UDP_PORT = 4000;
	/**
	 * These codec ids have the same numbers as VIDEO_TYPE_H264, _MPEG4 and _MJPEG (1001 to 1003).
	 * Unlike those constants they are not final, so they can be reassigned.
	 */
	public static int NV_CODEC_ID_H264 = 1001;
	public static int NV_CODEC_ID_MPEG4 = 1002;
	public static int NV_CODEC_ID_MJPEG = 1003;

	/**
	 * The save types 1011 to 1013 are also non-final.
	 */
	public static int SERVER_SAVE_TYPE_ADD = 1011;
	public static int SERVER_SAVE_TYPE_SEARCH = 1012;
	public static int SERVER_SAVE_TYPE_DEMO = 1013;

	public static boolean _isAutoLoginEnable = true;

	public static boolean isResourrceLoaded = false;
	/**
	 * The array and buffer allocations below run in the class's static initializer. Java runs it
	 * on first use of a non-constant member such as _capbuffer or _lHandle. Reading a compile-time
	 * constant like OP_OK does not run it. The large arrays together take exactly 14 MiB
	 * (14,680,064 bytes).
	 */
	public static byte[] _playFaceYUVData =new byte[10];
	/**
	 * 524,288 bytes is 512 KiB, the same size as MAX_BUFFER_SIZE.
	 */
	static byte[] _SockBuf = new byte[524288];//0.5M 缓冲

	/**
	 * 9,437,184 bytes is MAX_W × MAX_H × 3 (2048 × 1536 × 3). ByteBuffer.wrap shares this array
	 * without copying, so writes through either _ImagePixel or _capbuffer show in the other. If a
	 * new array is assigned to _ImagePixel, _capbuffer still points to the old one.
	 */
	public static byte[] _ImagePixel = new byte[9437184];
	public static ByteBuffer _capbuffer = ByteBuffer.wrap(_ImagePixel);
	/**
	 * The default 640 × 480 = 307,200 pixels, far below the MAX_W × MAX_H limit of 3,145,728.
	 */
	public static int _capWidth = 640;
	public static int _capHeight = 480;

	public static float _PTZXWidth = 120;
	public static float _PTZXHeight = 80;

	/**
	 * Frame type values have gaps: I 0, P 1, MP2 4, ULAWPCM 5, B 6, MD 8, JPEG 9, SYSHEADER 16,
	 * audio 21 to 24, MR states 32 to 34, MPEG4 36 and 37. FRAMETYPE_END (38) is the largest.
	 */
	public final static int FRAMETYPE_SYSHEADER  = 16;
	public final static int FRAMETYPE_I  = 0;
	public final static int FRAMETYPE_P  = 1;
	public final static int FRAMETYPE_B  = 6;
	public final static int FRAMETYPE_MP2 = 4;
	public final static int FRAMETYPE_ULAWPCM = 5;
	public final static int FRAMETYPE_PCM = 21;
	public final static int FRAMETYPE_ADPCM = 22;
	public final static int FRAMETYPE_MP3 = 23;
	public final static int FRAMETYPE_AAC = 24;
	public final static int FRAMETYPE_MD  = 8;
	public final static int FRAMETYPE_JPEG  = 9;
	public final static int FRAMETYPE_MR_MAKING_HOLE = 32;
	public final static int FRAMETYPE_MR_CONNETING = 33;
	public final static int FRAMETYPE_MR_DISCONNET = 34;
	public final static int FRAMETYPE_MEPG4_I = 36;
	public final static int FRAMETYPE_MEPG4_P = 37;
	public final static int FRAMETYPE_END = 38;

	/**
	 * The PARAM values are 0x3000 to 0x3002 and do not overlap any frame type.
	 */
	public final static int PARAM_NONE  = 0x3000;
	public final static int PARAM_IFRAME  = 0x3001;
	public final static int PARAM_PRAME  = 0x3002;
	/**
	 * The sub-frame values 2, 3 and 7 fall in the gaps between FRAMETYPE values, so both sets can
	 * share one switch.
	 */
	public final static int SUBFRAMETYPE_B = 7;
	public final static int SUBFRAMETYPE_I  = 2;
	public final static int SUBFRAMETYPE_P  = 3;

	/**
	 * The zones are numbered 0 to 12 with no gaps, giving 13 distinct values.
	 */
	public static final int ZONE_AUTO = 0;
	public static final int ZONE_CHINA = 1;
	public static final int ZONE_AS1 = 2;
	public static final int ZONE_AS2 = 3;
	public static final int ZONE_AS3 = 4;
	public static final int ZONE_AS4 = 5;
	public static final int ZONE_NA1 = 6;
	public static final int ZONE_SA1 = 7;
	public static final int ZONE_EU1 = 8;
	public static final int ZONE_EU2 = 9;
	public static final int ZONE_OA1 = 10;
	public static final int ZONE_AF1 = 11;
	public static final int ZONE_AF2 = 12;

	/**
	 * 2048 × 1536 = 3,145,728 pixels, the same as the length of y0Buf.
	 */
	public final static int MAX_W  = 2048;
	public final static int MAX_H = 1536;

	public static final int nBuildCount = 11;

	public static final int MEDIA_PACKET_HEADER_SIZE = 8;
	/**
	 * 0x208 is 520 bytes. The two MR sizes are both 0x100 (256).
	 */
	public static final int LOGIN_COMMUNICATION_BUFFER_SIZE = 0x208;
	public static final int MR_LOGIN_COMMUNICATION_BUFFER_SIZE = 0x100;
	public static final int CONFIG_BUFFER_SIZE_MR = 0x100;
	/**
	 * 0x19c − 8 = 404 bytes, and adding the 8-byte header gives MEDIA_PACKET_SIZE and
	 * CONFIG_BUFFER_SIZE of 412 (0x19c). The literal 8 here is separate from
	 * MEDIA_PACKET_HEADER_SIZE, so changing that constant alone moves the packet size away from
	 * 0x19c.
	 */
	public static final int MEDIA_BLOCK_SIZE = (0x19c-8);
	public static final int MEDIA_PACKET_SIZE = MEDIA_BLOCK_SIZE + MEDIA_PACKET_HEADER_SIZE;
	public static final int CONFIG_BUFFER_SIZE = MEDIA_PACKET_SIZE;
	public static final int CONFIG_BUFFER_SIZE_RECEIVE = 16;
	/**
	 * The state buffers are 16 × 4 = 64 bytes and, for V20, 16 × 2 = 32 bytes.
	 */
	public static final int CONFIG_BUFFER_SIZE_STATE = (CONFIG_BUFFER_SIZE_RECEIVE*4);
	public static final int CONFIG_BUFFER_SIZE_STATE_V20 = (CONFIG_BUFFER_SIZE_RECEIVE*2);
	/**
	 * 1,216,512 bytes is 1188 KiB. MAX_BUFFER_SIZE matches the length of _SockBuf.
	 */
	public static final int FRAME_BUF_MAX_SIZE = 1216512;
	public static final int MAX_BUFFER_SIZE = 524288;
	public static final int MAX_STREAMHEADSIZE = 80;
	public static final int DEFAULT_SEND_PORT = 10008;
	public static final int DEFAULT_RECV_PORT = 10009;
	public static final int TRANS_BUFFER_SIZE = 128;
	public static final int TRANS_BUFFER_HEADER_SIZE = 8;
	/**
	 * 128 − 8 leaves 120 bytes of payload for each transfer buffer.
	 */
	public static final int TRANS_BUFFER_LIMIT_SIZE = TRANS_BUFFER_SIZE-TRANS_BUFFER_HEADER_SIZE;

	public static final int MSG_HIDE_PROGRESSBAR = 0;
	public static final int MSG_SHOW_PROGRESSBAR = 1;
	public static final int MSG_SET_SEEKBAR_VALUE = 2;
	public static final int MSG_HIDE_TOOLVIEW = 3;
	public static final int MSG_SCREENSHOT = 4;
	public static final int MSG_INIT_VIDEO_DECODER_FAIL = 5;

	/**
	 * The transport modes are 0 to 2. WRAP_CONTENT is -2, the same value as Android's
	 * ViewGroup.LayoutParams.WRAP_CONTENT.
	 */
	public static final int UDPMODE = 0;
	public static final int TCPMODE = 1;
	public static final int MULTIMODE = 2;
	public static final int WRAP_CONTENT = -2;

	/**
	 * These flags are ints from 160 to 162. A Java byte that holds 0xA0 reads as -96, so compare
	 * (b & 0xFF) against them. The two header flags below, 0x7F and 0x1F, fit in a signed byte and
	 * are declared as byte.
	 */
	public final static int PACKET_FLAG_END					= 0xA0;
	public final static int PACKET_FLAG_PICTURE				= 0xA1;
	public final static int PACKET_FLAG_POSITION			= 0xA2;
	/**
	 * The playing states are -1 (stop), 0 (pause) and 1 (playing).
	 */
	public static final int PLAYING_STAT_STOP = -1;
	public static final int PLAYING_STAT_PAUSE = 0;
	public static final int PLAYING_STAT_PLAYING = 1;

	public static final int _YUVWidth = 0;
	public static final int _YUVHeight = 0;
	public static final byte PACKET_HEADER_FLAG = 0x7F;
	public static final byte PACKET_HEADER_PLAYBACK_FLAG = 0x1F;

	public static final int EXALARMMODE_EXTERNAL = 10;
	public static final int EXALARMMODE_INTERNAL = 11;
	public static final int EXALARMMODE_MANUALOFF = 12;
	public static final int EXALARMMODE_MANUALON = 13;
	/**
	 * In decimal, OFF is 100, LAN is 101 and WAN is 102. READY is 0 and UNKNOW is -1, outside that
	 * range.
	 */
	public static final int ON_LINE_STAT_LAN = 0x65;
	public static final int ON_LINE_STAT_WAN = 0x66;
	public static final int ON_LINE_STAT_OFF = 0x64;
	public static final int ON_LINE_STAT_READY = 0x0;
	public static final int ON_LINE_STAT_UNKNOW = -1;

	/**
	 * The light status returned by a get is 1 to 3, with 0 meaning not supported.
	 */
	public static final int LIGHT_STATUS_ON_FOR_GET = 1;
	public static final int LIGHT_STATUS_OFF_FOR_GET = 2;
	public static final int LIGHT_STATUS_AUTO_FOR_GET = 3;
	public static final int LIGHT_STATUS_NOT_SUPPORT_FOR_GET = 0;

	/**
	 * Codec and resolution codes use the same numbers: 1001 is both H264 and 720P, 1002 both MPEG4
	 * and D1, 1003 both MJPEG and VGA, 1004 both H265 and CIF. Which set a value belongs to must
	 * come from the field it was read from.
	 */
	public static final int VIDEO_TYPE_H264 = 1001;
	public static final int VIDEO_TYPE_MPEG4 = 1002;
	public static final int VIDEO_TYPE_MJPEG = 1003;
	public static final int VIDEO_TYPE_H265 = 1004;
	public static final int VIDEO_TYPE_1080P = 1000;
	public static final int VIDEO_TYPE_720P = 1001;
	public static final int VIDEO_TYPE_VGA = 1003;
	public static final int VIDEO_TYPE_QVGA = 1005;
	public static final int VIDEO_TYPE_D1 = 1002;
	public static final int VIDEO_TYPE_CIF = 1004;
	public static final int VIDEO_TYPE_QCIF = 1006;
	public static final int VIDEO_TYPE_960P = 1007;

	public static final int ALARM_VERSION_OSS_20 = 20;
	/**
	 * y0Buf is 3 × 1024 × 1024 = 3,145,728 bytes. u0Buf and v0Buf are each a quarter of that,
	 * 786,432 bytes.
	 */
	public static byte[] y0Buf = new byte[1024*1024*3];
	public static byte[] u0Buf = new byte[1024*1024*3/4];
	public static byte[] v0Buf = new byte[1024*1024*3/4];
	/**
	 * The sets numbered 1 to 3 are one-byte arrays.
	 */
	public static byte[] y1Buf = new byte[1];
	public static byte[] u1Buf = new byte[1];
	public static byte[] v1Buf = new byte[1];
	public static byte[] y2Buf = new byte[1];
	public static byte[] u2Buf = new byte[1];
	public static byte[] v2Buf = new byte[1];
	public static byte[] y3Buf = new byte[1];
	public static byte[] u3Buf = new byte[1];
	public static byte[] v3Buf = new byte[1];
	/**
	 * These final ByteBuffers wrap the arrays they were given at class initialization, without
	 * copying. Assigning a new array to y1Buf later leaves y1 on the old array with a capacity of
	 * 1.
	 */
	public final static ByteBuffer y0 = ByteBuffer.wrap(y0Buf);
	public final static ByteBuffer u0 = ByteBuffer.wrap(u0Buf);
	public final static ByteBuffer v0 = ByteBuffer.wrap(v0Buf);
	public final static ByteBuffer y1 = ByteBuffer.wrap(y1Buf);
	public final static ByteBuffer u1 = ByteBuffer.wrap(u1Buf);
	public final static ByteBuffer v1 = ByteBuffer.wrap(v1Buf);
	public final static ByteBuffer y2 = ByteBuffer.wrap(y2Buf);
	public final static ByteBuffer u2 = ByteBuffer.wrap(u2Buf);
	public final static ByteBuffer v2 = ByteBuffer.wrap(v2Buf);
	public final static ByteBuffer y3 = ByteBuffer.wrap(y3Buf);
	public final static ByteBuffer u3 = ByteBuffer.wrap(u3Buf);
	public final static ByteBuffer v3 = ByteBuffer.wrap(v3Buf);

}
