package voice.encoder;

/**
 * Stand-in for voice.encoder.VoicePlayer of the sound-wave pairing library (libvoiceRecog, not on Maven Central).
 * play() "sounds" the tone sequence on a worker thread: onPlayStart, one tone every TONE_MS, then onPlayEnd
 * (also after stop()). No audio is produced.
 */
public class VoicePlayer {
    public static final int TONE_MS = 5;

    private VoicePlayerListener listener;
    private int[] freqs = new int[16];
    private volatile Thread worker;

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public synchronized void play(final String tones) {
        final String text = tones == null ? "" : tones;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                VoicePlayerListener l = listener;
                if (l != null) {
                    l.onPlayStart(VoicePlayer.this);
                }
                for (int i = 0; i < text.length() && worker == Thread.currentThread(); i++) {
                    try {
                        Thread.sleep(TONE_MS);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                if (l != null) {
                    l.onPlayEnd(VoicePlayer.this);
                }
            }
        }, "VoicePlayer");
        worker = t;
        t.start();
    }

    public synchronized void stop() {
        worker = null;
    }
}
