package com.nordaren.core.sysInterface;

/**
 * Extended by IXmPlayerCtrl, IXmFilePlayCtrl and IXmPTZPlayCtrl.
 */
public interface IXmSecurityPlayCtrl {


    /**
     * 清除所有的加密信息
     */
    void clearSecurityPsw();

	/**
	 *
	 * @param securityPsw
	 * @return
	 */
	boolean setSecurityPsw(String securityPsw);

    /**
     * 当无密码时必须设置账号
     *
     * @param ssid
     * @return
     */
    boolean setOwnerAccount(String ssid);
}
