/*
 * Decides feature support from the device's parameter string and type; only the PIR and brightness
 * actions are examined, and any other action is reported as supported.
 */
package com.nordaren.core.feature;

import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmFeatureAction;

public class DefaultFeatureChecker implements FeatureChecker {

	@Override
	public boolean isSupported(XmDevice device, XmFeatureAction action) {
		if (action == XmFeatureAction.Feature_PIR) {
			try {
				// The last dash-separated segment must contain 'r', case-insensitively: "Cam-AR"
				// gives true, and "CamR" has one segment, so it gives false.
				String[] parts = device.getmDevPara().toLowerCase().split("-");
				if (parts.length > 1 && parts[parts.length - 1].contains("r")) {
					return true;
				}
				return false;
			} catch (Exception e) {
				return false;
			}
		}

		if (action == XmFeatureAction.Feature_brightness) {
			if (device.getmDevPara().contains("-")) {
				try {
					String[] parts = device.getmDevPara().toLowerCase().split("-");
					if (parts.length > 1) {
						return parts[parts.length - 1].contains("w");
					}
				} catch (Exception e) {
				}
			} else {
				if (device.getmDevType() == 0) {
					return true;
				} else {
					return false;
				}
			}
		}
		return true;
	}
}
