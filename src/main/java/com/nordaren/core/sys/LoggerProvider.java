/*
 * Supplies the IXmLogger that an object writes to.
 */
package com.nordaren.core.sys;

import com.nordaren.core.log.IXmLogger;

public interface LoggerProvider {
    IXmLogger getLogger();
}
