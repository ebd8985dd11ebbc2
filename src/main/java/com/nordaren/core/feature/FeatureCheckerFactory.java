/*
 * Maps a device's numeric type to a checker: types 0, 1 and 2 each get their own subclass, while a
 * null device, a negative type or any other type yields null.
 */
package com.nordaren.core.feature;

import com.nordaren.core.model.XmDevice;

public class FeatureCheckerFactory {

	public static FeatureChecker forDevice(XmDevice device) {
		return device == null ? null : createChecker(device);
	}

	private static FeatureChecker createChecker(XmDevice device) {
		FeatureChecker checker = null;
		int type = device.getmDevType();
		if (type < 0) {
			return checker;
		}

		switch (type) {
		case 0:
			checker = new DeviceFeatureChecker();
			break;
		case 1:
			checker = new PtzFeatureChecker();
			break;
		case 2:
			checker = new PerspectiveFeatureChecker();
			break;
		default:
			break;
		}
		return checker;
	}
}
