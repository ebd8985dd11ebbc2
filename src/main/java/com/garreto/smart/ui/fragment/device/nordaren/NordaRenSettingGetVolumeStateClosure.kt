/*
 * Receives the device's tip-sound switches and volume levels and copies them into the settings
 * screen's switches and seek bars. Both callbacks move their work to the Android main thread,
 * because they touch views: they emit a placeholder value whose content is ignored and observe it
 * on AndroidSchedulers.mainThread(). The success subscription is kept in nordaRenSetting.timeSub5,
 * so a newer result cancels an older one that is still pending. Errors are passed to
 * NordaRenSettingGetVolumeStateOnErrClosure1x1 only while the screen is alive.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.widget.SeekBar
import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmVolume
import com.nordaren.core.sysInterface.OnXmVolumeSwitchListener
import com.lorrevio.c2.R
import java.util.HashMap
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenSettingGetVolumeStateClosure internal constructor(internal val nordaRenSetting: NordaRenSetting) : OnXmVolumeSwitchListener {
	/**
	 * Returns the same nordaRenSetting object under a second name.
	 */
	internal val outer get() = nordaRenSetting

	override fun onErr(xmErrInfo: XmErrInfo) {
		// Once nordaRenSetting is no longer alive the error is dropped, so no UI work is queued
		// for it.
		if (nordaRenSetting.isAlive) {
			Observable.just("主线程")
					.observeOn(AndroidSchedulers.mainThread()).subscribe(
							NordaRenSettingGetVolumeStateOnErrClosure1x1(this, xmErrInfo)
					)
		}
	}

	/**
	 * hashMap holds on/off per tip type and hashMap1 holds a level per volume type. A key missing
	 * from either map leaves its control unchanged, except for the two paired switches below,
	 * which are then set off.
	 */
	override fun onSuc(hashMap: HashMap<XmVolume.TipVolumeType, Boolean>, hashMap1: HashMap<XmVolume.VolumeValueType, Int>) {
		// Cancels any earlier update still waiting for the main thread, so only the latest result
		// is applied.
		if (nordaRenSetting.timeSub5 != null) {
			nordaRenSetting.timeSub5!!.unsubscribe()
		}
		nordaRenSetting.timeSub5 = Observable.just("主线程")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						{
							// Errors in this chain go to the empty handler at the end, so nothing
							// is shown for them.
							nordaRenSetting.canHideProgress()
							hashMap[XmVolume.TipVolumeType.StreamType]?.let { it1 ->
								val sb_vol_is_open = nordaRenSetting.view.findViewById<SwitchButton>(R.id.sb_vol_is_open)
								sb_vol_is_open.isChecked = it1
							}
							hashMap[XmVolume.TipVolumeType.Welcome]?.let { it1 ->
								val sb_vol_is_welcome = nordaRenSetting.view.findViewById<SwitchButton>(R.id.sb_vol_is_welcome)
								sb_vol_is_welcome.isChecked = it1
							}
							hashMap[XmVolume.TipVolumeType.NetConnect]?.let { it1 ->
								val sb_vol_is_net = nordaRenSetting.view.findViewById<SwitchButton>(R.id.sb_vol_is_net)
								sb_vol_is_net.isChecked = it1
							}
							// The update switch is on only when UpgradeStart and UpgradeSuc are
							// both present and true; for example {UpgradeStart=true,
							// UpgradeSuc=false} turns it off. setCheckedImmediatelyNoEvent sets
							// the state without animation or a change event, unlike the isChecked
							// setter used above.
							if (hashMap[XmVolume.TipVolumeType.UpgradeStart] != null &&
									hashMap[XmVolume.TipVolumeType.UpgradeStart] as Boolean &&
									hashMap[XmVolume.TipVolumeType.UpgradeSuc] != null &&
									hashMap[XmVolume.TipVolumeType.UpgradeSuc] as Boolean) {
								val sb_vol_is_update = nordaRenSetting.view.findViewById<SwitchButton>(R.id.sb_vol_is_update)
								sb_vol_is_update.setCheckedImmediatelyNoEvent(true)
							} else {
								val sb_vol_is_update = nordaRenSetting.view.findViewById<SwitchButton>(R.id.sb_vol_is_update)
								sb_vol_is_update.setCheckedImmediatelyNoEvent(false)
							}
							// The add switch follows the same pairing rule: SsidInput and PswErr
							// must both be present and true.
							if (hashMap[XmVolume.TipVolumeType.SsidInput] != null &&
									hashMap[XmVolume.TipVolumeType.SsidInput] as Boolean &&
									hashMap[XmVolume.TipVolumeType.PswErr] != null &&
									hashMap[XmVolume.TipVolumeType.PswErr] as Boolean) {
								val sb_vol_is_add = nordaRenSetting.view.findViewById<SwitchButton>(R.id.sb_vol_is_add)
								sb_vol_is_add.setCheckedImmediatelyNoEvent(true)
							} else {
								val sb_vol_is_add = nordaRenSetting.view.findViewById<SwitchButton>(R.id.sb_vol_is_add)
								sb_vol_is_add.setCheckedImmediatelyNoEvent(false)
							}
							// Levels go straight into SeekBar.progress, which Android clamps to
							// the range from 0 to the bar's max.
							hashMap1[XmVolume.VolumeValueType.TipVolume]?.let { it1 ->
								val sb_vol_broad = nordaRenSetting.view.findViewById<SeekBar>(R.id.sb_vol_broad)
								sb_vol_broad.progress = it1
							}
							hashMap1[XmVolume.VolumeValueType.IntercomVolume]?.let { it1 ->
								val sb_vol_talk = nordaRenSetting.view.findViewById<SeekBar>(R.id.sb_vol_talk)
								sb_vol_talk.progress = it1
							}
						}
				) { }
	}
}
