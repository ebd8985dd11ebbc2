package com.nordaren.core.view.decoderView.player;

import com.nordaren.core.model.XmSysDataDef;

/**
 * Merges XmPlayStreamCallback and PlayerControl into one interface without adding members.
 */
public interface DecoderCallback extends XmSysDataDef.XmPlayStreamCallback,PlayerControl{}
