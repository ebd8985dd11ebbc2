/*
 * Groups integer result, status, privilege-flag and message codes as compile-time constants, with
 * no methods or mutable state. Some groups are computed as offsets from one base constant, so
 * changing that base moves every value derived from it. Several groups reuse the same numbers, so
 * a raw int cannot always be mapped back to a single constant name.
 */
package com.ralnoto.sdk.defines;

/**
 * Static final ints set from constant expressions are inlined into the classes that read them, so
 * a changed value here takes effect there only after those classes are recompiled.
 */
public class ResultCode {
    public static final int TRANS_REUSLT_OK = 100;
    /**
     * Offsets from TRANS_REUSLT_OK give 100 - 201 = -101 here, then -102 through -105 on the next
     * four lines; -102 is also the value of LOGIN_RESULT_LOGIN_FAIL.
     */
    public static final int TRANS_REUSLT_FAIL = TRANS_REUSLT_OK - 201;
    public static final int TRANS_REUSLT_CHENNEL_EXIST = TRANS_REUSLT_OK - 202;
    public static final int TRANS_REUSLT_DATA_SIZE_LIMIT = TRANS_REUSLT_OK - 203;
    public static final int TRANS_REUSLT_DATA_BAD = TRANS_REUSLT_OK - 204;
    public static final int TRANS_REUSLT_CHANNEL_ERR = TRANS_REUSLT_OK - 205;
    /**
     * -11 and -12 are also the values of VERIFY_DES_HANDLE_EXPIRTED and VERIFY_DES_HANDLE_ERR, so
     * one switch cannot list both names of a pair as separate cases.
     */
    public static final int RESULT_CODE_HANDLE_OVERDUE = -11;
    public static final int RESULT_CODE_HANDLE_OVERDUE2 = -12;
    public static final int RESULT_CODE_SUCCESS = 256;
    public static final int RESULT_CODE_PROCESSING = 258;
    public static final int RESULT_CODE_SERVER_CONNECT = 259;
    public static final int RESULT_CODE_CODE_FAIL_PWD_ERR = -272;
    public static final int RESULT_CODE_FAIL_PWD_ERROR = -261;
    public static final int RESULT_CODE_CODE_FAIL_PWD_ERR_STATION = -265;
    public static final int RESULT_CODE_FAIL_PWD_ERR_AP = -264;
    /**
     * The codes from here to RESULT_CODE_LOGIN_AGAIN derive from -272: USER_NOEXIST -260,
     * SERVER_CONNECT_FAIL -257, COMMUNICAT_FAIL -258, VERIFY_FAILED -259, OLD_VERSON -262 and
     * ID_ERR -263, then USER_NULL -273 down to LOGIN_AGAIN -276.
     */
    public static final int RESULT_CODE_FAIL_USER_NOEXIST = RESULT_CODE_CODE_FAIL_PWD_ERR + 12;
    public static final int RESULT_CODE_FAIL_SERVER_CONNECT_FAIL = RESULT_CODE_CODE_FAIL_PWD_ERR + 15;
    public static final int RESULT_CODE_FAIL_COMMUNICAT_FAIL = RESULT_CODE_CODE_FAIL_PWD_ERR + 14;
    public static final int RESULT_CODE_FAIL_VERIFY_FAILED = RESULT_CODE_CODE_FAIL_PWD_ERR + 13;
    public static final int RESULT_CODE_FAIL_OLD_VERSON = RESULT_CODE_CODE_FAIL_PWD_ERR + 10;
    public static final int RESULT_CODE_FAIL_ID_ERR = RESULT_CODE_CODE_FAIL_PWD_ERR + 9;
    public static final int RESULE_CODE_FAIL_USER_NULL = RESULT_CODE_CODE_FAIL_PWD_ERR - 1;
    public static final int RESULE_CODE_FAIL_PARAM_ERR = RESULT_CODE_CODE_FAIL_PWD_ERR - 2;
    public static final int RESULE_CODE_FAIL_CMD_NO_SUPORT = RESULT_CODE_CODE_FAIL_PWD_ERR - 3;
    public static final int RESULT_CODE_LOGIN_AGAIN = RESULT_CODE_CODE_FAIL_PWD_ERR - 4;
    // (LoginCode)
    public static final int LOGIN_RESULT_LOGIN_FAIL = -102;
    // (本地)
    // 登录成功不返回结果
    public static final int VERIFY_DES_SOCK5CONNECTSUCCEED_NOREPLY = -3;
    // 登录成功不返回结果
    public static final int VERIFY_DES_TCPCONNECTSUCCEED_NOREPLY = -4;
    // 登录成功不返回结果
    public static final int VERIFY_DES_UDPMAKEHOLESUCCEED_NOREPLY = -2;
    // 密码错误
    public static final int VERIFY_DES_ERROR = -1;
    // Sock5连接失败
    public static final int VERIFY_DES_SOCK5CONNECTFAILED = -5;
    // TCPWapper连接失败
    public static final int VERIFY_DES_TCPCONNECTFAILED = -6;
    // 打洞失败
    public static final int VERIFY_DES_MAKEHOLE_FAILED = -7;
    // VNN服务器连接不上
    public static final int VERIFY_DES_MAKEHOLE_VNNSERVERNOCONNECT = -8;
    // 并联打洞超时
    public static final int VERIFY_DES_MAKEHOLE_TIMEOUT = -9;
    // 无互联网连接
    public static final int VERIFY_DES_MAKEHOLE_INTERNETNOCONNECT = -10;
    // 过期
    public static final int VERIFY_DES_OLD_VERSERON = -11;
    /**
     * Shares -11 with VERIFY_DES_OLD_VERSERON and RESULT_CODE_HANDLE_OVERDUE, and the next line
     * shares -12 with RESULT_CODE_HANDLE_OVERDUE2.
     */
    public static final int VERIFY_DES_HANDLE_EXPIRTED = -11;
    public static final int VERIFY_DES_HANDLE_ERR = -12;
    // 验证失败
    public static final int VERIFY_FAILED = -1;
    // 登录成功返回状态码
    public static final int LOGIN_RESULT_OK = 1;
    // 登录失败返回状态码
    public static final int LOGIN_RESULT_FAILED = 0;
    // 用户不存在
    public static final int USER_NOT_EXIST = 0;
    // 密码错误
    public static final int PWD_ERROR = 1;
    // ID/Device Id 错误
    public static final int VERIFY_DEV_ID_ERROR = -2;
    /**
     * Each privilege value is a single distinct bit (8, 2, 16 and 32), so several can be combined
     * with | and each one tested with &.
     */
    public static final int CTRL_PRI = 0x08;
    public static final int NO_PRI = 0x02;
    public static final int PLAYBACK_PRI = 0x10;
    public static final int RECEIVE_PRI = 0x20;
    /**
     * The message codes from 48 to 144 step by 16, while 256, 258 and 259 repeat
     * RESULT_CODE_SUCCESS, RESULT_CODE_PROCESSING and RESULT_CODE_SERVER_CONNECT.
     */
    public static final int HANDLE_MSG_CODE_GET_VERSION_RESULT = 257;
    public static final int HANDLE_MSG_CODE_GET_USER_RESULT = 144;
    public static final int HANDLE_MSG_CODE_SET_USER_RESULT = 256;
    public static final int HANDLE_MSG_CODE_GET_RECORD_RESULT = 80;
    public static final int HANDLE_MSG_CODE_SET_RECORD_RESULT = 96;
    public static final int HANDLE_MSG_CODE_GET_NETWORK_RESULT = 48;
    public static final int HANDLE_MSG_CODE_SET_NETWORK_RESULT = 64;
    public static final int HANDLE_MSG_CODE_GET_DATETIME_RESULT = 112;
    public static final int HANDLE_MSG_CODE_SET_DATETIME_RESULT = 128;
    public static final int HANDLE_MSG_CODE_GET_RECORD_FILES = 258;
    public static final int HANDLE_MSG_CODE_GET_RECORD_FILES_END = 259;
    public static final int HANDLE_MSG_CODE_DOWNLOAD_RECORD_FILES = 260;
    public static final int HANDLE_MSG_CODE_GET_ALARM_PROMPTS_RESULT = 261;
    public static final int HANDLE_MSG_CODE_SET_ALARM_PROMPTS_RESULT = 262;
    public static final int HANDLE_SHOW_WINDOW_ADD = 273;
    /**
     * NV_RESULT_SUCCEED and NV_RESULT_FAILED differ by 1000, and the descriptive codes below use
     * 1011 to 1017.
     */
    public static final int NV_RESULT_SUCCEED = 1001;
    public static final int NV_RESULT_FAILED = 2001;
    public static final int NV_RESULT_CLOUD_BIND_FAILED = 2002;
    public static final int NV_RESULT_DESC_NO_USER = 1011;
    public static final int NV_RESULT_DESC_PWD_ERR = 1012;
    public static final int NV_RESULT_DESC_PWD_FMT_ERR_AP = 1015;
    public static final int NV_RESULT_DESC_PWD_FMT_ERR_STATION = 1016;
    public static final int NV_RESULT_DESC_PWD_FMT_ERR = 1017;
    public static final int NV_RESULT_DESC_NO_PRI = 1013;
    public static final int NV_RESULT_DESC_TIME_ERR = 1014;
    /**
     * VERIFY_RESULT_OK is 1001, the same value as NV_RESULT_SUCCEED, so a received int cannot tell
     * the two apart.
     */
    public static final int VERIFY_RESULT_OK = 1001;
    public static final int VERIFY_RESULT_FAIL = 1002;
    public static final int NV_RESULT_UPDATE_DETERMINE = 1021;
}
