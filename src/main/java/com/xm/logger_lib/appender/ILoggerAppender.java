/*
 * Contract for writing one action's logger, tagged by its action, to an output.
 */
package com.xm.logger_lib.appender;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.logger.ILogger;

public interface ILoggerAppender {
    void append(LogAction action,ILogger logger);
}
