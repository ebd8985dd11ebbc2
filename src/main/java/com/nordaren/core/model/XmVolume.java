/*
 * Holds volume settings as six ints with plain accessors, plus three enums of bit masks. The
 * VolumeValueType flags 0x10000, 0x20000 and 0x40000 and ExtraType's 0x80000 each take their own
 * bit. TipVolumeType uses the low 11 bits, one per sound, plus bits 24 and 25 together, so masks
 * from different enums can be ORed without overlap.
 */
package com.nordaren.core.model;

/**
 * 音量的辅助类，用来存储音量的内外部类型值
 */
public class XmVolume {

    private int control;
    private int intercomvolume;
    private int micvolume;
    private int options;
    private int tipvolume;
    private int values;

    public int getControl() {
        return control;
    }

    public int getIntercomvolume() {
        return intercomvolume;
    }

    public int getMicvolume() {
        return micvolume;
    }

    public int getOptions() {
        return options;
    }

    public int getTipvolume() {
        return tipvolume;
    }

    public int getValues() {
        return values;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public void setIntercomvolume(int intercomvolume) {
        this.intercomvolume = intercomvolume;
    }

    public void setMicvolume(int micvolume) {
        this.micvolume = micvolume;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public void setTipvolume(int tipvolume) {
        this.tipvolume = tipvolume;
    }

    public void setValues(int values) {
        this.values = values;
    }

    /**
     * 选项值的类型
     */
    public enum ExtraType {

        /**
         * The comma before the semicolon is legal Java and leaves FollowAlarm as the only
         * constant.
         */
        FollowAlarm(0x00080000),;

        public int mType;

        private ExtraType(int type) {
            this.mType = type;
        }
    }

    /**
     * 音量值的类型
     */
    public enum VolumeValueType {
        TipVolume(0x00010000),
        IntercomVolume(0x00020000),
        MicVolume(0x00040000),
        ;

        public int mType;

        private VolumeValueType(int type) {
            this.mType = type;
        }
    }

    /**
     * 提示音音量类型，每个值占一位
     * 24-25位：呼吸灯的亮度
     */
    public enum TipVolumeType{
        StreamType(0x01),
        Welcome(0x02),
        NetConnect(0x04),
        DingDong(0x08),
        SsidInput(0x10),
        PswErr(0x20),
        UpgradeStart(0x40),
        NetConnectErr(0x80),
        UpgradeSuc(0x100),
        DhcpErr(0x200),
        AlarmBB(0x400),
        /**
         * 0x03000000 covers bits 24 and 25, so it is a two-bit field rather than one flag. Level 2
         * is stored as 2 << 24 = 0x02000000 and read back as (x & 0x03000000) >> 24.
         */
        BreathLightState(0x03000000);
        public int mType;

        private TipVolumeType(int type) {
            this.mType = type;
        }
    }

}
