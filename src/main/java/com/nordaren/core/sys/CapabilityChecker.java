/*
 * Declares five boolean status queries that an implementing class answers.
 */
package com.nordaren.core.sys;

public interface CapabilityChecker {
    boolean isConnected();

    boolean isEnabled();

    boolean isOpen();

    boolean isReady();

    boolean isSupported();
}
