/*
 * Keeps a reference to an XmSystem as a SystemHolder.Tag, without adding any methods.
 */
package com.nordaren.core.sys;

class SystemHolderCallback implements SystemHolder.Tag {
    final XmSystem system;

    SystemHolderCallback(XmSystem xmSystem) {
        this.system = xmSystem;
    }
}
