/*
 * Reports perspective lookup as unsupported and leaves every other action to the inherited
 * parameter-based checks.
 */
package com.nordaren.core.feature;

import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmFeatureAction;

public class PerspectiveFeatureChecker extends DefaultFeatureChecker {
	@Override
	public boolean isSupported(XmDevice device, XmFeatureAction action) {
		switch (action) {
		case Feature_perspectLookup: {
			return false;
		}
		}
		return super.isSupported(device, action);
	}
}
