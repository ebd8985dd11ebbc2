package xmcloud;

import com.nordaren.core.model.XmAlarmInfo;
import com.nordaren.core.model.XmAllConfigInfo;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmEncryption;
import com.nordaren.core.model.XmMotionParam;
import com.nordaren.core.model.XmTFCard;
import com.nordaren.core.model.XmVolume;
import com.nordaren.core.model.XmWifi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the XM camera cloud stand-in (see XmCloud): one panoramic camera as the cloud holds it — who owns it and
 * whom it is shared with, whether it is online, the settings it answers, its recordings on the TF card and the
 * pictures it took on alarms.
 */
public class XmCamera {
    final int cameraId;
    final String uuid;
    String name;
    /** Device parameter string; ends with the model name (NetConfigStore's type table). */
    String devPara = "XM1201-W";
    /** Owner's user id, 0 while the camera is not bound. */
    long ownerId;
    /** Shared with: user id -> user name. */
    final Map<Long, String> shares = new LinkedHashMap<>();
    boolean online = true;
    /** Wi-Fi the camera joined (pairing). */
    String wifiSsid;
    /** A camera waiting for pairing has heard the Wi-Fi broadcast. */
    boolean joinedWifi;
    String firmware = "1.0.0";
    String newestFirmware = "1.0.0";

    int alarmSwitch = 1;
    int encryptionLevel = 0;
    int tipVolume = 50;
    int intercomVolume = 50;
    int micVolume = 50;
    /** Switch bits of XmVolume.TipVolumeType / ExtraType (breath light, follow alarm, prompts). */
    int volumeSwitches = 0x01 | 0x02 | 0x04 | 0x08 | 0x03000000;
    int zoneType = 8;
    int langType = 1;
    int ledMode = 0;
    int brightness = 50;
    int installAngle = 0;
    int[] motionRegion = new int[]{0, 0, 0, 0, 0, 0};
    int[] motionPanoranic = new int[]{0, 0, 0, 0};
    int motionSense = 2;
    /** The other motion fields as last set through the SDK: alarm period (beginTime, endTime), delay, triggers, buzzer. */
    XmMotionParam motionRest = new XmMotionParam();
    /** TF card: total and remaining MB; total 0 = no card. */
    int tfTotalMb = 30000;
    int tfRemainMb = 20000;
    /** Recordings on the TF card: {startMillis, endMillis}. */
    final List<long[]> recordings = new ArrayList<>();
    /** Alarm pictures by alarm time. */
    final Map<Long, byte[]> alarmPictures = new LinkedHashMap<>();
    long talkBytes;

    XmCamera(int cameraId, String uuid, String name) {
        this.cameraId = cameraId;
        this.uuid = uuid;
        this.name = name;
    }

    public int getCameraId() {
        return cameraId;
    }

    public String getUuid() {
        return uuid;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized boolean isOnline() {
        return online;
    }

    public synchronized boolean isBound() {
        return ownerId != 0;
    }

    public synchronized int getAlarmSwitch() {
        return alarmSwitch;
    }

    public synchronized long getTalkBytes() {
        return talkBytes;
    }

    /** Adds a recording on the TF card. */
    public synchronized void addRecording(long startMillis, long endMillis) {
        recordings.add(new long[]{startMillis, endMillis});
    }

    synchronized XmDevice toDevice(long forUserId) {
        XmDevice d = new XmDevice(cameraId, uuid, name, devPara);
        d.setmOwnerType(ownerId == forUserId ? 0 : 1);
        d.setmServerCode("");
        d.setmIpcIp("192.168.1." + (100 + cameraId % 100));
        d.setmIpcGateWay("192.168.1.1");
        d.setmIpcSubMask("255.255.255.0");
        d.setmIpcTcpPort(8000);
        return d;
    }

    synchronized XmVolume volume() {
        XmVolume v = new XmVolume();
        v.setTipvolume(tipVolume);
        v.setIntercomvolume(intercomVolume);
        v.setMicvolume(micVolume);
        v.setValues(volumeSwitches);
        v.setOptions(0);
        return v;
    }

    /** Applies a volume setting: the option bits say which switches and values are set. */
    synchronized void applyVolume(XmVolume v) {
        int options = v.getOptions();
        int switchBits = options & ~(XmVolume.VolumeValueType.TipVolume.mType
                | XmVolume.VolumeValueType.IntercomVolume.mType | XmVolume.VolumeValueType.MicVolume.mType);
        volumeSwitches = (volumeSwitches & ~switchBits) | (v.getValues() & switchBits);
        if ((options & XmVolume.VolumeValueType.TipVolume.mType) != 0) {
            tipVolume = v.getTipvolume();
        }
        if ((options & XmVolume.VolumeValueType.IntercomVolume.mType) != 0) {
            intercomVolume = v.getIntercomvolume();
        }
        if ((options & XmVolume.VolumeValueType.MicVolume.mType) != 0) {
            micVolume = v.getMicvolume();
        }
    }

    synchronized XmMotionParam motionParam() {
        XmMotionParam p = motionRest.deepCopy();
        p.setDetectionSense(motionSense);
        p.setRegion(motionRegion.clone());
        p.setPanoranic(motionPanoranic[0], motionPanoranic[1], motionPanoranic[2], motionPanoranic[3]);
        return p;
    }

    synchronized void applyMotionParam(XmMotionParam p) {
        motionRest = p.deepCopy();
        motionSense = p.getDetectionSense();
        if (p.getRegion() != null) {
            motionRegion = p.getRegion().clone();
        }
        if (p.getPanoranic() != null && p.getPanoranic().length >= 4) {
            motionPanoranic = p.getPanoranic().clone();
        }
    }

    synchronized List<XmTFCard> tfCards() {
        List<XmTFCard> cards = new ArrayList<>();
        if (tfTotalMb > 0) {
            XmTFCard card = new XmTFCard();
            card.setPartNum(1);
            card.setStatus(1);
            card.setTotalSpace(tfTotalMb);
            card.setRemainSpace(tfRemainMb);
            cards.add(card);
        }
        return cards;
    }

    synchronized XmWifi wifi() {
        XmWifi w = new XmWifi();
        w.setCurrentssid(wifiSsid == null ? "" : wifiSsid);
        w.setMac("02:00:00:00:" + String.format("%02x:%02x", (cameraId >> 8) & 0xFF, cameraId & 0xFF));
        w.setVersion(firmware);
        w.setWifiDb(-50);
        return w;
    }

    synchronized XmAllConfigInfo allConfig() {
        XmAllConfigInfo c = new XmAllConfigInfo();
        c.setAlarmSwitch(new XmAlarmInfo(alarmSwitch));
        c.setEncryption(new XmEncryption(encryptionLevel));
        c.setInstallState(installAngle);
        c.setLanguageType(langType);
        c.setZoneType(zoneType);
        c.setMotionParam(motionParam());
        c.setTfCard(tfCards());
        c.setVolume(volume());
        c.setWifi(wifi());
        c.setLedMode(ledMode);
        c.setBrightness(brightness);
        return c;
    }
}
