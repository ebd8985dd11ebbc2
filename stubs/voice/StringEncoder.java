package voice;

/**
 * Stand-in for voice.StringEncoder of the sound-wave pairing library (libvoiceRecog, not on Maven Central):
 * converts between the text to send and its bytes.
 */
public interface StringEncoder {
    String bytes2String(byte[] bytes, int offset, int length);

    byte[] string2Bytes(String string);
}
