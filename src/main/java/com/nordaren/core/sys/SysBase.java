/*
 * Base for system classes. Each instance takes the XmSystem singleton, the XmSysApi native bridge
 * and the system logger when constructed, so subclasses such as LanSearchManager share them
 * through these fields.
 */
package com.nordaren.core.sys;

import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.sysInterface.IXmSystem;

/**
 * SysBase ：所有基类
 */

public class SysBase {

    protected IXmSystem system ;

    protected XmSysApi api;
    public IXmLogger logger;

    public SysBase(){
        system = XmSystem.getInstance();
        api = XmSysApi.getInstance();
        logger = XmSystem.getSysApiInstance().getLogger();
    }
}
