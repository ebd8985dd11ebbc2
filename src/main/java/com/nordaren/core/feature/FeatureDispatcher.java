/*
 * Single entry point: builds a checker for each query and treats a device without a checker as
 * supporting nothing.
 */
package com.nordaren.core.feature;

import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmFeatureAction;

public class FeatureDispatcher {

	public boolean isSupported(XmDevice device, XmFeatureAction action) {
		FeatureChecker checker = FeatureCheckerFactory.forDevice(device);
		return checker == null ? false : checker.isSupported(device, action);
	}
}
