/*
 * Logs each talk volume change with the new volume value.
 */
package com.garreto.smart.ui.viewmode.nordaren

import com.nordaren.core.sysInterface.OnXmTalkVolumListener
import com.garreto.smart.base.utils.Logger

internal object BeginTalkVolumListener : OnXmTalkVolumListener {
    override fun onVolumeChange(volume: Int) {
        Logger.i("xmBeginTalk:onVolumeChange:$volume")
    }
}
