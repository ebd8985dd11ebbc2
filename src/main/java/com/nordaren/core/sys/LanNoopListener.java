/*
 * Action listener that LanBindTask.isEnabled installs on the controller; it ignores every action.
 */
package com.nordaren.core.sys;

class LanNoopListener implements LinkController.ActionListener {
    final LanBindTask owner;

    LanNoopListener(LanBindTask owner) {
        this.owner = owner;
    }


    @Override
    public void onAction() {

    }
}
