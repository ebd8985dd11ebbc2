package voice.encoder;

/**
 * Stand-in for voice.encoder.VoicePlayerListener of the sound-wave pairing library (not on Maven Central).
 */
public interface VoicePlayerListener {
    void onPlayStart(VoicePlayer player);

    void onPlayEnd(VoicePlayer player);
}
