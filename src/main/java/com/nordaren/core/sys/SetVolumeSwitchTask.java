/*
 * Sends one combined volume and switch update to a camera on a worker thread. It folds three
 * optional maps into an options bitmask and a values bitmask, plus level fields. On native success
 * it copies each sent entry into the manager's caches and notifies that volume state changed.
 * Finally it clears switchSetTask.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.model.XmVolume;
import com.nordaren.core.model.XmVolume.ExtraType;
import com.nordaren.core.model.XmVolume.TipVolumeType;
import com.nordaren.core.model.XmVolume.VolumeValueType;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

class SetVolumeSwitchTask implements Runnable {
    final InfoManagerImpl manager;
    final HashMap<TipVolumeType, Boolean> tipSwitches;
    final HashMap<ExtraType, Boolean> extraSwitches;
    final HashMap<VolumeValueType, Integer> valueSettings;
    final OnXmSimpleListener listener;

    /**
     * The maps arrive as raw HashMaps and are cast on use; a key or value of the wrong type fails
     * only when the loops run.
     */
    SetVolumeSwitchTask(InfoManagerImpl infoManagerImpl, HashMap switches, HashMap extraSwitches, HashMap valueSettings, OnXmSimpleListener listener) {
        this.manager = infoManagerImpl;
        this.tipSwitches = switches;
        this.extraSwitches = extraSwitches;
        this.valueSettings = valueSettings;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmSetVolumeSwitch thread");
        // Every field starts at 0, so any setting missing from the maps goes out as zero with its
        // option bit off.
        XmVolume XmVolume = new XmVolume();
        XmVolume.setControl(0);
        XmVolume.setIntercomvolume(0);
        XmVolume.setMicvolume(0);
        XmVolume.setTipvolume(0);
        XmVolume.setOptions(0);
        XmVolume.setValues(0);
        // option marks which settings are sent, value holds their on/off bits
        int option = 0;
        int value = 0;
        if (this.tipSwitches != null) {
            for (Entry<TipVolumeType, Boolean> entry : (Set<Entry<TipVolumeType, Boolean>>) this.tipSwitches.entrySet()) {
                int type = ((TipVolumeType) entry.getKey()).mType;
                // Each switch sets its bit in option; value gets the bit when on and loses it when
                // off (type ^ -1 is ~type). Example: a tip switch with mType 2 set to true and an
                // extra switch with mType 4 set to false give option 6 and value 2.
                option |= type;
                value = ((Boolean) entry.getValue()).booleanValue() ? value | type : value & (type ^ -1);
            }
        }
        if (this.extraSwitches != null) {
            for (Entry<ExtraType, Boolean> entry2 : (Set<Entry<ExtraType, Boolean>>) this.extraSwitches.entrySet()) {
                int type2 = ((ExtraType) entry2.getKey()).mType;
                option |= type2;
                if (((Boolean) entry2.getValue()).booleanValue()) {
                    value |= type2;
                } else {
                    value &= type2 ^ -1;
                }
            }
        }
        if (this.valueSettings != null) {
            for (Entry<VolumeValueType, Integer> entry22 : (Set<Entry<VolumeValueType, Integer>>) this.valueSettings.entrySet()) {
                VolumeValueType volumeValueType = (VolumeValueType) entry22.getKey();
                int valueNew = ((Integer) entry22.getValue()).intValue();
                // Levels mark only their option bit and never touch value. Their numbers travel in
                // the three volume fields, and a type other than those three adds its bit but no
                // level.
                option |= volumeValueType.mType;
                if (volumeValueType == VolumeValueType.TipVolume) {
                    XmVolume.setTipvolume(valueNew);
                } else if (volumeValueType == VolumeValueType.IntercomVolume) {
                    XmVolume.setIntercomvolume(valueNew);
                } else if (volumeValueType == VolumeValueType.MicVolume) {
                    XmVolume.setMicvolume(valueNew);
                }
            }
        }
        // Both masks are written once, after all three maps have been folded in.
        XmVolume.setOptions(option);
        XmVolume.setValues(value);
        if (this.manager.api.native_xmSetVolume(this.manager.handle, XmVolume)) {
            // The caches change only after the device accepts the update. Just the keys in this
            // request are overwritten, and a null cache or request map is skipped.
            if (!(this.manager.tipSwitches == null || this.tipSwitches == null)) {
                for (Entry<TipVolumeType, Boolean> entry22 : (Set<Entry<TipVolumeType, Boolean>>) this.tipSwitches.entrySet()) {
                    TipVolumeType type3 = (TipVolumeType) entry22.getKey();
                    this.manager.tipSwitches.put(type3, this.tipSwitches.get(type3));
                }
            }
            if (!(this.manager.extraSwitches == null || this.extraSwitches == null)) {
                for (Entry<ExtraType, Boolean> entry4 : (Set<Entry<ExtraType, Boolean>>) this.extraSwitches.entrySet()) {
                    ExtraType type4 = (ExtraType) entry4.getKey();
                    this.manager.extraSwitches.put(type4, this.extraSwitches.get(type4));
                }
            }
            if (!(this.manager.volumeValues == null || this.valueSettings == null)) {
                for (Entry<VolumeValueType, Integer> entry222 : (Set<Entry<VolumeValueType, Integer>>) this.valueSettings.entrySet()) {
                    VolumeValueType type5 = (VolumeValueType) entry222.getKey();
                    this.manager.volumeValues.put(type5, this.valueSettings.get(type5));
                }
            }
            // Listeners are notified once, after all three caches are updated and before the
            // caller's listener.
            this.manager.notifyCacheStateChanged(XmInfoCacheState.VolumSwitchs);
            this.listener.onSuc();
        } else {
            this.listener.onErr(this.manager.system.xmGetErrInfo());
        }
        this.manager.switchSetTask = null;
    }
}
