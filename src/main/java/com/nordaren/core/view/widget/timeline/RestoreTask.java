/*
 * One step of the restore loop: scrolls the timeline 2 px back, then requests a redraw of the host
 * view.
 */
package com.nordaren.core.view.widget.timeline;

class RestoreTask implements Runnable {

    final TimelineController.RestoreRunnable owner;

    RestoreTask(TimelineController.RestoreRunnable owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.applyScroll(-2);
        owner.controller.view.postInvalidate();
    }
}
