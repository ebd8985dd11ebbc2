/*
 * Contract that answers whether a given device supports a given feature action.
 */
package com.nordaren.core.feature;

import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmFeatureAction;

/**
 *
 * Class for feature checking
 *
 */
public interface FeatureChecker {

	boolean isSupported(XmDevice device, XmFeatureAction action);
	
}
