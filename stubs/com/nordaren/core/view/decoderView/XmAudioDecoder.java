package com.nordaren.core.view.decoderView;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.view.decoderView.player.PlayerState;

/**
 * Stand-in for the XM SDK's native audio decoder (JNI, not available): decodes G.711 A-law frames
 * (stream type 2) and takes 16-bit PCM frames (type 3) as they are, and plays them at 8 kHz mono through
 * an AudioTrack while the decode switch is on.
 */
public class XmAudioDecoder implements PlayDecoder {
    private static final int SAMPLE_RATE = 8000;

    private PlayerState state = PlayerState.State_NoInit;
    private boolean paused = false;
    private boolean switchOn = false;
    private AudioTrack track;

    @Override
    public synchronized boolean decodeFrame(XmSysDataDef.XmPlayStreamInfo frame) {
        if (state != PlayerState.State_Start || paused || !switchOn || frame == null || frame.buff == null) {
            return true;
        }
        int size = frame.buffersize > 0 ? Math.min(frame.buffersize, frame.buff.length) : frame.buff.length;
        byte[] pcm;
        if (frame.streamType == XmSysDataDef.XmPlayStreamInfo.AudioStreamFrame) {
            pcm = new byte[size * 2];
            for (int i = 0; i < size; i++) {
                short s = alawToLinear(frame.buff[i]);
                pcm[2 * i] = (byte) (s & 0xFF);
                pcm[2 * i + 1] = (byte) ((s >> 8) & 0xFF);
            }
        } else {
            pcm = new byte[size];
            System.arraycopy(frame.buff, 0, pcm, 0, size);
        }
        AudioTrack t = openTrack();
        if (t != null) {
            t.write(pcm, 0, pcm.length);
        }
        return true;
    }

    /** G.711 A-law to 16-bit linear PCM. */
    static short alawToLinear(byte alaw) {
        int a = (alaw ^ 0x55) & 0xFF;
        int t = (a & 0x0F) << 4;
        int seg = (a & 0x70) >> 4;
        switch (seg) {
            case 0:
                t += 8;
                break;
            case 1:
                t += 0x108;
                break;
            default:
                t += 0x108;
                t <<= seg - 1;
                break;
        }
        return (short) ((a & 0x80) != 0 ? t : -t);
    }

    private AudioTrack openTrack() {
        if (track == null) {
            try {
                int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 3200), AudioTrack.MODE_STREAM);
                track.play();
            } catch (Exception e) {
                track = null;
            }
        }
        return track;
    }

    private void closeTrack() {
        if (track != null) {
            try {
                track.stop();
                track.release();
            } catch (Exception e) {
                // ignore
            }
            track = null;
        }
    }

    @Override
    public synchronized boolean isReady() {
        return state == PlayerState.State_Start;
    }

    @Override
    public synchronized boolean isDecodeSwitchOn() {
        return switchOn;
    }

    @Override
    public synchronized void setDecodeSwitch(boolean on) {
        switchOn = on;
        if (!on) {
            closeTrack();
        }
    }

    @Override
    public synchronized void setPausedState(boolean pause) {
        paused = pause;
    }

    @Override
    public synchronized boolean isPaused() {
        return paused;
    }

    @Override
    public synchronized boolean isActive() {
        if (state == PlayerState.State_NoInit) {
            state = PlayerState.State_Init;
        }
        return true;
    }

    @Override
    public synchronized boolean setActive(boolean pause) {
        paused = pause;
        return state.value >= PlayerState.State_Start.value;
    }

    @Override
    public synchronized boolean isStarted() {
        if (state == PlayerState.State_NoInit) {
            return false;
        }
        state = PlayerState.State_Start;
        return true;
    }

    @Override
    public synchronized boolean isStopped() {
        if (state.value >= PlayerState.State_Start.value) {
            state = PlayerState.State_Stop;
        }
        closeTrack();
        return true;
    }

    @Override
    public synchronized boolean isRunning() {
        isStopped();
        state = PlayerState.State_NoInit;
        return true;
    }
}
