/*
 * Writes a logger's text form through LogUtil's error channel, first casting the logger to the
 * concrete class that matches the action; login entries also carry the logger's JSON.
 */
package com.xm.logger_lib.appender;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.logger.ILogger;
import com.xm.logger_lib.logger.InitLogger;
import com.xm.logger_lib.logger.LoginLogger;
import com.xm.logger_lib.logger.PlaybackLogger;
import com.xm.logger_lib.logger.RealplayLogger;
import com.nordaren.log.LogUtil;

import org.json.JSONObject;

public class LogcatAppender implements ILoggerAppender {
    @Override
    public void append(LogAction action, ILogger logger) {
        // Each cast below assumes the caller pairs the action with its own logger type, and a
        // mismatch throws ClassCastException. Any action other than these four prints nothing.
        if (action == LogAction.Login) {
            LoginLogger loginLogger = (LoginLogger) logger;
            JSONObject json = loginLogger.toJson();
            LogUtil.error("LogcatAppender",loginLogger.toString() + "  json "+json.toString());
        }else if (action == LogAction.Realplay){
            RealplayLogger realplayLogger = (RealplayLogger) logger;
            LogUtil.error("LogcatAppender",realplayLogger.toString());
        }else if(action == LogAction.Playback){
            PlaybackLogger playbackLogger = (PlaybackLogger) logger;
            LogUtil.error("LogcatAppender",playbackLogger.toString());
        }else if(action == LogAction.Init){
            InitLogger loggerg = (InitLogger) logger;
            LogUtil.error("LogcatAppender",loggerg.toString());
        }

    }
}
