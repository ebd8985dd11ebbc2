/*
 * When a delete fails, hides the progress indicator and shows a failure dialog whose button click
 * does nothing.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import rx.functions.Action1

internal class XmCameraSettingInitOnClickOnErrClosure11x1x1x1(internal val outer: NordaRenSettingDelete) : Action1<String> {

	override fun call(s: String) {
		outer.outer.outer.outer.hideProgress()
		outer.outer.outer.outer.showSuperDialog("提示", "删除失败，请稍后再试", EmptyViewClick)
	}
}
