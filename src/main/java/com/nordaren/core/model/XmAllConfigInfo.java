/*
 * Holds one device's settings as a plain bean with a getter and setter per item. The copy
 * constructor lets a caller keep a snapshot of the whole set and restore it later.
 */
package com.nordaren.core.model;

import java.util.List;

/**
 * 设备的全部配置，一次取回后缓存在 InfoManagerImpl；取不到的项为 null
 */
public class XmAllConfigInfo {
    private XmAlarmInfo alarmSwitch;
    private XmEncryption encryption;
    private Integer installState;
    private Integer languageType;
    private Integer zoneType;
    private XmMotionParam motionParam;
    private List<XmTFCard> tfCard;
    private XmVolume volume;
    private XmWifi wifi;
    /**
     * ledMode and brightness are primitives, so an item that was never set reads as 0, where the
     * boxed and object items read as null.
     */
    private int ledMode;
    private int brightness;

    /**
     * Leaves every item unset: null for the objects and boxed numbers, 0 for ledMode and
     * brightness.
     */
    public XmAllConfigInfo() {
    }

    /** 复制一份（InfoManagerImpl 保存、恢复状态用），之后重置某一项不影响另一份 */
    public XmAllConfigInfo(XmAllConfigInfo other) {
        // Each field is copied by reference. Assigning a new value on one copy leaves the other
        // unchanged, but both copies point at the same item objects, including the same tfCard
        // list, so a change inside such an object shows in both.
        alarmSwitch = other.alarmSwitch;
        encryption = other.encryption;
        installState = other.installState;
        languageType = other.languageType;
        zoneType = other.zoneType;
        motionParam = other.motionParam;
        tfCard = other.tfCard;
        volume = other.volume;
        wifi = other.wifi;
        ledMode = other.ledMode;
        brightness = other.brightness;
    }

    public XmAlarmInfo getAlarmSwitch() {
        return alarmSwitch;
    }

    public void setAlarmSwitch(XmAlarmInfo alarmSwitch) {
        this.alarmSwitch = alarmSwitch;
    }

    public XmEncryption getEncryption() {
        return encryption;
    }

    public void setEncryption(XmEncryption encryption) {
        this.encryption = encryption;
    }

    public Integer getInstallState() {
        return installState;
    }

    public void setInstallState(Integer installState) {
        this.installState = installState;
    }

    public Integer getLanguageType() {
        return languageType;
    }

    public void setLanguageType(Integer languageType) {
        this.languageType = languageType;
    }

    public Integer getZoneType() {
        return zoneType;
    }

    public void setZoneType(Integer zoneType) {
        this.zoneType = zoneType;
    }

    public XmMotionParam getMotionParam() {
        return motionParam;
    }

    public void setMotionParam(XmMotionParam motionParam) {
        this.motionParam = motionParam;
    }

    public List<XmTFCard> getTfCard() {
        return tfCard;
    }

    public void setTfCard(List<XmTFCard> tfCard) {
        this.tfCard = tfCard;
    }

    public XmVolume getVolume() {
        return volume;
    }

    public void setVolume(XmVolume volume) {
        this.volume = volume;
    }

    public XmWifi getWifi() {
        return wifi;
    }

    public void setWifi(XmWifi wifi) {
        this.wifi = wifi;
    }

    public int getLedMode() {
        return ledMode;
    }

    public void setLedMode(int ledMode) {
        this.ledMode = ledMode;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
