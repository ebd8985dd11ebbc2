/*
 * Wraps a single int zone code that is set by constructor or setter and read back unchanged, with
 * GMT_0 through GMT_32 naming the 33 codes 0 to 32.
 */
package com.nordaren.core.model;

/**
 * 时区辅助类
 */
public class XmTimezone  {

    /**
     * The no-arg constructor leaves zoneType at 0, the same as GMT_0.
     */
    public XmTimezone(){}

    /**
     * zonetype is stored without a range check, so codes outside 0 to 32 are kept as given.
     */
    public XmTimezone(int zonetype){
        zoneType = zonetype;
    }

    private int zoneType;

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    /**
     * Each constant's value equals the number in its name, so GMT_n is simply n; the class maps no
     * code to an hour offset.
     */
    public static final int GMT_0 = 0;
    public static final int GMT_1 = 1;
    public static final int GMT_2 = 2;
    public static final int GMT_3 = 3;
    public static final int GMT_4 = 4;
    public static final int GMT_5 = 5;
    public static final int GMT_6 = 6;
    public static final int GMT_7 = 7;
    public static final int GMT_8 = 8;
    public static final int GMT_9 = 9;
    public static final int GMT_10 = 10;
    public static final int GMT_11 = 11;
    public static final int GMT_12 = 12;
    public static final int GMT_13 = 13;
    public static final int GMT_14 = 14;
    public static final int GMT_15 = 15;
    public static final int GMT_16 = 16;
    public static final int GMT_17 = 17;
    public static final int GMT_18 = 18;
    public static final int GMT_19 = 19;
    public static final int GMT_20 = 20;
    public static final int GMT_21 = 21;
    public static final int GMT_22 = 22;
    public static final int GMT_23 = 23;
    public static final int GMT_24 = 24;
    public static final int GMT_25 = 25;
    public static final int GMT_26 = 26;
    public static final int GMT_27 = 27;
    public static final int GMT_28 = 28;
    public static final int GMT_29 = 29;
    public static final int GMT_30 = 30;
    public static final int GMT_31 = 31;
    public static final int GMT_32 = 32;
}
