/*
 * Action listener that SsidLinkTask.isEnabled installs for MixLink and VoiceLink; onAction ignores
 * every action.
 */
package com.nordaren.core.sys;

class SsidNoopListener implements LinkController.ActionListener {
    final SsidLinkTask owner;

    SsidNoopListener(SsidLinkTask owner) {
        this.owner = owner;
    }


    @Override
    public void onAction() {
        // do nothing
    }
}
