/*
 * Supplies an array of XmPanoEx values through a single getter.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmPanoEx;

public interface PanoProvider {
    XmPanoEx[] getPanoramas();
}
