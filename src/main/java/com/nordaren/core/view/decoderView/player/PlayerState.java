package com.nordaren.core.view.decoderView.player;

/**
 * Player lifecycle states, each with an int code: -1 before init, then 1 to 4.
 */
public enum PlayerState {

    State_NoInit(-1),
    State_Init(1),
    State_Stop(2),
    State_Start(3),
    State_pause(4);

    public int value;
    PlayerState(int v){
        value = v;
    }
}
