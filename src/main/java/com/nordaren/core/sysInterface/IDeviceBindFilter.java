package com.nordaren.core.sysInterface;

/**
 * Set through IXmBinderManager.setDeviceFilter and asked once for each uuid.
 */
public interface IDeviceBindFilter {

	/**
	 * 是否继续绑定该设备
	 *
	 * @param uuid
	 * @return true为可以继续绑定
	 */
	boolean filter(String uuid);

}
