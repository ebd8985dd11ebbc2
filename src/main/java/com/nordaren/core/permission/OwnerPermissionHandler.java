/*
 * One link of a permission-handler chain that denies actions by the device's owner type. Owner
 * type 1 denies settings, device and several control actions. Owner type 2 denies those plus talk,
 * stream switching, 360 union and calibration. A request with no device, or with any other owner
 * type, passes this link.
 */
package com.nordaren.core.permission;

public class OwnerPermissionHandler extends PermissionHandler {

    @Override
    protected boolean isAllowed(PermissionRequest req) {
        // Actions denied depend on the device's owner type; other owner types allow everything.
        if (req.getDevice() != null && req.getDevice().getmOwnerType() == 1) {
            // Listed cases fall through to one return false, and any unlisted action drops out of
            // the switch to the final return true.
            switch (req.getAction()) {
                case Set_BreathLightState:
                case Set_VolumeSwitch:
                case Set_VolumeValue:
                case Set_LanguageType:
                case Set_TimezoneType:
                case Set_InstallState:
                case Set_ModifyDeviceName:
                case Set_AlarmConfig:
                case Set_Encryption:
                case Set_Brightness:

                case Ctrl_DeleteDevice:
                case Ctrl_Upgrade:
                case Ctrl_Playback:
                case Ctrl_Reboot:
                case Device_setActions:
                case Device_ctrlActions:
                case Ctrl_Share:
                    return false;//action disallowed
            }
        } else if (req.getDevice() != null && req.getDevice().getmOwnerType() == 2) {
            switch (req.getAction()) {
                case Set_BreathLightState:
                case Set_VolumeSwitch:
                case Set_VolumeValue:
                case Set_LanguageType:
                case Set_TimezoneType:
                case Set_InstallState:
                case Set_ModifyDeviceName:
                case Set_AlarmConfig:
                case Set_Encryption:
                case Set_Brightness:

                case Ctrl_DeleteDevice:
                case Ctrl_Upgrade:
                case Ctrl_Playback:
                case Ctrl_Reboot:
                case Device_setActions:
                case Device_ctrlActions:
                case Ctrl_Share:

                // These four actions are what separate owner type 2 from type 1. Neither type
                // denies Ctrl_SearchRemoteFile or the Account actions.
                case Ctrl_Talk:
                case Ctrl_SwitchStream:
                case Ctrl_360Union:
                case Ctrl_calibrate:
                    return false;//action disallowed
            }
        }

        // Example: owner type 1 with Ctrl_Talk reaches here and is allowed, while owner type 2
        // with Ctrl_Talk returned false above.
        return true;
    }
}
