/*
 * Adds a settable devWare string, empty by default, to the play logger fields.
 */
package com.xm.logger_lib.logger;

public class ExtraDevLogger extends PlayLogger{
    protected String devWare ="";

    public String getDevWare() {
        return devWare;
    }

    public void setDevWare(String devWare) {
        this.devWare = devWare;
    }
}
