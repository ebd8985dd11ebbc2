/*
 * A repeating timer task that, on each tick, copies the renderer's requestedTexType into
 * currentTexType when the value lies in 0 to 5.
 */
package com.nordaren.core.view.decoderView;

import com.nordaren.timer.RepeatTimer;

class TexTypeSwitchTask extends RepeatTimer {

    private final TextureRenderer owner;

    TexTypeSwitchTask(TextureRenderer renderer, boolean asyn) {
        super(asyn);
        owner = renderer;
    }

    @Override
    public void onTick() {
        if (owner.isValidTexType(owner.requestedTexType)) {
            owner.currentTexType = owner.requestedTexType;
        }
    }
}
