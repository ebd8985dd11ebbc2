/*
 * Reports PTZ tracking, calibration and 360 union as unsupported, and passes every other action to
 * the inherited parameter-based checks.
 */
package com.nordaren.core.feature;

import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmFeatureAction;

public class DeviceFeatureChecker extends DefaultFeatureChecker {

	@Override
	public boolean isSupported(XmDevice device, XmFeatureAction action) {
		switch (action) {
		case Feature_PTZTrack:
		case Feature_calibrate:
		case Feature_360union: {
			return false;
		}
		}
		return super.isSupported(device, action);
	}
}
