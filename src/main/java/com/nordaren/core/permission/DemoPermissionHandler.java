package com.nordaren.core.permission;

public class DemoPermissionHandler extends PermissionHandler {

    @Override
    protected boolean isAllowed(PermissionRequest req) {
        boolean isDemoUser = req.getAccount().isDemo() == true;
        if (!isDemoUser) {
            return true;
        }
        switch (req.getAction()) {

            case Set_BreathLightState: //deny in demo-user
            case Set_VolumeSwitch://deny in demo-user
            case Set_VolumeValue://deny in demo-user
            case Set_LanguageType://deny in demo-user
            case Set_TimezoneType://deny in demo-user
            case Set_InstallState://deny in demo-user
            case Set_ModifyDeviceName://deny in demo-user
            case Set_AlarmConfig://deny in demo-user
            case Set_Encryption://deny in demo-user
            case Set_Brightness://deny in demo-user


            // Any action not listed here breaks out of the switch and is allowed.
            case Device_setActions://deny in demo
            case Device_ctrlActions://deny in demo


            case Account_AddDev://deny in demo
            case Account_ModifyPsw://deny in demo


            case Ctrl_Upgrade://deny in demo
            case Ctrl_Talk://deny in demo

            case Ctrl_SearchRemoteFile: //deny in demo
            case Ctrl_Playback://deny in demo
            case Ctrl_360Union://deny in demo
            case Ctrl_Reboot://deny in demo
            case Ctrl_SwitchStream://deny in demo
            case Ctrl_calibrate://deny in demo
            case Ctrl_Share://deny in demo
            case Ctrl_DeleteDevice://deny in demo

                // Every case above falls through to this single deny.
                return false;//action disallowed


        }

        return true;
    }
}
