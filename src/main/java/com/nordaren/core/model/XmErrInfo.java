/*
 * Holds one error report in three public fields: errId, errCode and the text in discribe. It also
 * defines the int and String constants that fill those fields. Apart from the two constructors and
 * toString, every member is a constant. The ERR_NO_ codes fall into ranges such as 800–802,
 * 11501–11509, 12000–12005, 100001–100008, 500000–500010 and 600010–600013. The ERR_ID_ numbers
 * reuse 102 and 104, which are also ERR_NO_ codes, so a bare int only has meaning together with
 * the field it came from.
 */
package com.nordaren.core.model;

/**
 * 错误信息类<br>
 */

public class XmErrInfo {

    /**
     * A long, unlike errCode. The three-argument constructor stores the full long, and toString
     * prints it first.
     */
    public long   errId;

    /**
     * Filled by narrowing the constructor's long argument, so only the low 32 bits of a larger
     * value survive.
     */
    public int   errCode;

    /**
     * May be null; StringBuilder then appends the word null, so toString still works.
     */
    public String discribe;
	
	
    /**
     * Leaves errId and errCode at 0 and discribe null, for callers that set the public fields
     * directly.
     */
    public XmErrInfo(){
    }
    
    /**
     * code is cast from long to int: 40003L stays 40003, but 4294967297L (2^32 + 1) becomes 1,
     * because the cast keeps only the low 32 bits.
     */
    public XmErrInfo(long id,long code,String dbinfo) {
    	errId = id;
    	errCode = (int) code;
    	discribe = dbinfo;
    }
    
    @Override
    public String toString() {
    	// Gives a single line such as [errid:103 errcode:104 discribe:null] when discribe was
    	// never set.
    	return new StringBuilder().append("[errid:").append(errId)
    			.append(" errcode:").append(errCode)
    			.append(" discribe:").append(discribe)
    			.append("]").toString();
    }

    public final static int    ERR_NO_FEATURE_DENIED			= 40003;
    
    
    public final static int    ERR_NO_PERMISSION_DENIED			= 40002;
	
	/** 服务器验证码下发失败*/
    public final static int    ERR_NO_USER_SEND_VERIFYCODE		= 800;
    
    /**
     * With 800 above and 802 below, this forms the consecutive 800–802 verify-code series.
     */
    public final static int    ERR_NO_USER_VERIFYCODE_NULL		= 801;
    
    public final static int    ERR_NO_USER_VERIFYCODE_WRONG		= 802;
    
	/** 服务器中没有此用户*/
    public final static int    ERR_NO_USER_NOTEXIST			= 102;
	/** 密码不对*/
    public final static int    ERR_NO_USER_KEYERR			= 104;
    
    /** device have login already*/
    public final static int    ERR_NO_USER_LOGINREPEAT 		= 1201;

	/** no manager server*/
    public final static int    ERR_NO_MGR_NOLINK			= 11501;
	/** no video server*/
    public final static int    ERR_NO_VIDEO_NOLINK			= 11502;
	/** ipc has no link*/
    public final static int    ERR_NO_IPC_NOLINK			= 11503;
	
    /**
     * Continues the documented codes 11501–11503 above; the series runs from 11501 to 11509 with
     * no gaps.
     */
    public final static int    ERR_NO_LOGIN_NOLINK			= 11504;

    public final static int    ERR_NO_IPC_NOIP				= 11505;
	
    public final static int    ERR_NO_IPC_CONN				= 11506;

    public final static int    ERR_NO_LOGIN_CONN			= 11507; 
	
    public final static int    ERR_NO_IPC_UPGRADEING		= 11508; 
	
    public final static int    ERR_NO_NOTSUPPORT			= 11509; 
	
	/** create socket*/
    public final static int    ERR_NO_SOCKET_CREATE			= 12000;

	/** socket connect */
    public final static int    ERR_NO_SOCKET_CONNECT		= 12001;
	
	/** socket bind*/
    public final static int    ERR_NO_SOCKET_BIND			= 12002;
	
	/**socket send fail */
    public final static int    ERR_NO_SEND_FAILED			= 12003;
	
	/** DEVICE OFFLINE*/
    public final static int    ERR_NO_DEVICE_OFFLINE    	= 12005;

	/** no data for device*/
    public final static int    ERR_NO_DATA_NOMATCH			= 13000;
	/** error input parameter's value*/
    public final static int    ERR_NO_ILLEGAL_PARAM			= 14000;

    /** time out*/
    public final static int    ERR_NO_TIMEOUT				= 15000;

    /**pic is downing*/
    public final static int    ERR_NO_PICDOWNING = 16000;

    public final static int    ERR_NO_INIT_PARSEIP 			= 30001;

    public final static int    ERR_NO_DEVICE_NOT_EXIST 		= 50001;
	
	/**error use default playersecurity code to play */
    public final static int    ERR_NO_PLAER_SECURITY_DEFAULT_ERR = 100002;
	
	/**need use default playersecurity code to play */
    public final static int    ERR_NO_PLAER_SECURITY_DEFAULT_NEED = 100001;
	
	/**error use playersecurity code to play */
    public final static int    ERR_NO_PLAER_SECURITY_CUSTOM_ERR = 100004;
	
	/**need use playersecurity code to play */
    public final static int    ERR_NO_PLAER_SECURITY_CUSTOM_NEED = 100003;

    /**
     * Together with 100001–100004 above, these five codes follow the same order as event types 5–9
     * in XmFileReadEvent: need default, default wrong, need custom, custom wrong, data error.
     */
    public final static int    ERR_NO_PLAER_SECURITY_DATA_ERR = 100005;
	
    /**
     * 100006 to 100008 extend the same series past the security codes.
     */
    public final static int    ERR_NO_PLAYER_FILE_ERR = 100006;
	
    public final static int    ERR_NO_LAN_IPC_CANNOT_ACCESS = 100007;
	
    public final static int    ERR_NO_LAN_IPC_MAC_DIFFERENT = 100008;
	/** task already runing*/
    public final static int    ERR_NO_TASK_ALREADY_RUNNING      = 500001;

	/** same server code*/
    public final static int    ERR_NO_SAME_SERVERCODE      = 500003;

	/** SDK not init*/
    public final static int    ERR_NO_NOT_INITED			      = 500002;
	/**state error*/
    public final static int    ERR_NO_ILLEGAL_STATE			  = 500000;
	/**device not be found*/
    public final static int    ERR_NO_NOTFOUND_DEV            = 500004;
	
    /**
     * 500000 through 500009 run without gaps; 500010 is declared further down as
     * ERR_NO_BIND_CHECK_ERR.
     */
    public final static int    ERR_NO_NOSDKMETA         = 500005;
	
    public final static int    ERR_NO_VERIFY_LIMIT        = 500006;

    public final static int    ERR_NO_PTZ_PATH_ERR        = 500007;

    public final static int    ERR_NO_PTZ_EXEC_ERR      = 500008;

    public final static int    ERR_NO_PTZ_EXEC_ALREADY_RUNING    = 500009;
    
    /** have not login*/
    public final static int    ERR_NO_HAVE_NOT_LOGIN    = 5000010;
    /** have no memery*/
    public final static int    ERR_NO_HAVE_NO_MEMERY		  = 600010;
    
    /**
     * 600010 to 600013 form one series, with ERR_NO_HAVE_NO_MEMERY above as its first entry.
     */
    public final static int    ERR_NO_CREATE_FILE    = 600011;
    
    public final static int    ERR_NO_RECORD_TIME_TOO_SHORT = 600012;
    
    public final static int    ERR_NO_HAVE_NO_TFCARD				= 600013;

    /**
     * Declared after the 600000 series, but by value it is the eleventh code of the 500000 series.
     */
    public final static int    ERR_NO_BIND_CHECK_ERR	= 500010;
    
    /**
     * 416 to 418 are consecutive and lower than every other ERR_NO_ code except 102 and 104.
     */
    public final static int    ERR_NO_SHARE_TO_OWNER	= 416;
    
    public final static int    ERR_NO_SHARE_COUNT_LIMIT	= 417;
    
    public final static int    ERR_NO_SHARE_NOT_OWNER	= 418;
    /** 任务已经在执行*/
    public final static String ERR_DISCRIBE_ALREADY_RUNNING = "task already running!!";

    /**
     * The ERR_DISCRIBE_ values are message text, not codes; being Strings, they fit the dbinfo
     * argument and the discribe field.
     */
    public final static String ERR_DISCRIBE_NO_MEMERY = "have no enough memory in your phone or error path!!";
    
    /** 非登陆时操作登陆*/
    public final static String ERR_DISCRIBE_HAVE_NOT_LOGIN		= "you must login first!!";
	/** 默认错误描述*/
    public final static String ERR_DISCRIBE_ILLEGAL_STATE	= "illegal state!!";

    /**
     * ERR_ID_ numbers rise by one from 100 to 156, then resume at 163 and run to 174, so 157 to
     * 162 are unassigned. 102 and 104 clash with ERR_NO_ codes of the same value.
     */
    public final static int    ERR_ID_INIT					 = 100;

    public final static int    ERR_ID_SEARCH_FILE			 = 101;	

    public final static int    ERR_ID_GET_DEVICES			 = 102;	
    
    public final static int    ERR_ID_LOGIN					 = 103;
	/** 注销*/
    public final static int    ERR_ID_LOGOUT				 = 104;
	/** MGR注册*/
    public final static int    ERR_ID_MGR_SIGNIN			 = 105;
	/** 在线查询*/				
    public final static int    ERR_ID_ONLINE_QUERY			 = 106;
	/** 视频回放时加锁*/			
    public final static int    ERR_ID_PLAYBACK_LOCK			 = 107;	
	/** 停止视频回放,解锁*/		
    public final static int    ERR_ID_PLAYBACK_UNLOCK		 = 108;
    
    public final static int    ERR_ID_PLAYBACK_PLAY		 = 109;
    
    public final static int    ERR_ID_REAL_LOCK		 	= 110;

    public final static int    ERR_ID_REAL_UNLOCK		 = 111;

    public final static int    ERR_ID_REAL_PLAY	 	= 112;
	
	public final static int    ERR_ID_REAL_STOP	 	= 113;
	
	public final static int    ERR_ID_REAL_SWITCH_STREAM 	= 114;
	
	public final static int    ERR_ID_RESET_PSW 	= 115;
	
	public final static int    ERR_ID_RESET_PSW_EX 	= 116;

	public final static int    ERR_ID_GetVerifyCode 	= 117;
	
	public final static int    ERR_ID_CheckVerifyCode 	= 118;
	
	public final static int    ERR_ID_CheckAccountExist 	= 119;
	
	public final static int    ERR_ID_RegisterAccount 	= 120;

	public final static int    ERR_ID_AlarmPicDownload 	= 121;

	public final static int    ERR_ID_TalkState 	= 122;

	public final static int    ERR_ID_CtrlTalk 	= 123;

	public final static int    ERR_ID_SendTalkData 	= 124;

	public final static int    ERR_ID_CtrlBright 	= 125;

	/**set Brightness*/
	public final static int    ERR_ID_Brightness 	= 126;
	
	public final static int    ERR_ID_GetVolume 	= 127;

	/**set volume*/
	public final static int    ERR_ID_SetVolume 	= 128;
	
	public final static int    ERR_ID_GetWifi 	= 129;
	
	public final static int    ERR_ID_GetTFCard 	= 130;

	/**get timezone*/
	public final static int    ERR_ID_GetTimezone 	= 131;

	/**set timezone*/
	public final static int    ERR_ID_SetTimezone 	= 132;
	
	public final static int    ERR_ID_GetLanguage 	= 133;
	
	public final static int    ERR_ID_SetLanguage 	= 134;

	public final static int    ERR_ID_GetAlarmSwitch 	= 135;
	
	public final static int    ERR_ID_SetAlarmSwitch 	= 136;
	
	public final static int    ERR_ID_ModifyDevname 	= 137;
	
	public final static int    ERR_ID_GetBindstate 	= 138;
	
	public final static int    ERR_ID_GetCameraId 	    = 139;
	
	public final static int    ERR_ID_GetUuidBySsid 	= 140;
	
	public final static int    ERR_ID_ShareDev 	        = 141;
	
	public final static int    ERR_ID_DeleteShareDev 	= 142;
	
	public final static int    ERR_ID_DeleteDev			= 143;
	
	public final static int    ERR_ID_GetAppVersion 	= 144;
	
	public final static int    ERR_ID_GetDeviceVersion 	= 145;
	
	public final static int    ERR_ID_LoginDemoAccount 	= 146;
	
	public final static int    ERR_ID_BindDev 	            = 147;
	
	public final static int    ERR_ID_StartUpgrade 	    = 148;
	
	public final static int    ERR_ID_StopUpgrade 	    = 149;
	
	public final static int    ERR_ID_SetInstallState  	= 150;
	
	public final static int    ERR_ID_GetInstallState 	= 151;
	
	public final static int    ERR_ID_GetDevUsers 	    	= 152;
	
	public final static int    ERR_ID_Capture 	    = 153;
	
	public final static int    ERR_ID_SetMotionParam 	    = 154;
	
	public final static int    ERR_ID_GetMotionParam 	    = 155;
	
	public final static int    ERR_ID_PTZ 	            = 156;
	
	/**
	 * The sequence resumes here at 163 after ERR_ID_PTZ at 156.
	 */
	public final static int    ERR_ID_Calibrate 		    = 163;
	
	public final static int    ERR_ID_Reboot 				= 164;
	
	public final static int    ERR_ID_SET_SECURITY 	    = 165;
	
	public final static int    ERR_ID_CHECKJPG 	        = 166;
	
	public final static int    ERR_ID_GETCONFIGALL 	    = 167;

	public final static int    ERR_ID_SETENCRYPTION 	    = 168;

	public final static int    ERR_ID_DECRYPTIONFILE 	    = 169;

	public final static int    ERR_ID_CHECKFILE 	        = 170;

	public final static int    ERR_ID_FORMATTFCARD 	        = 171;

	public final static int    ERR_ID_GETENCRYPTION 	        = 172;

	public final static int    ERR_ID_SETPTZTRACK 	        = 173;

	public final static int    ERR_ID_GETPTZTRACK 	        = 174;
	
	/**
	 * The only negative ERR_ID_ value, so a range check such as id >= ERR_ID_INIT leaves it out.
	 */
	public final static int    ERR_ID_Relocate 	= -100;
}
