/*
 * Listener, added and removed through IXmExtraBinderManager, that receives each device a LAN
 * search reports.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmDevice;

public interface IXmOnLanSearchDevListener {
	void onSearchedLanDev(XmDevice device);
}
