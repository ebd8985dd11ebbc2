package voice.encoder;

import voice.StringEncoder;

/**
 * Stand-in for voice.encoder.DataEncoder of the sound-wave pairing library (libvoiceRecog, not on Maven Central):
 * turns a text into the tone sequence VoicePlayer plays, one hex digit (tone index 0..15) per half byte.
 */
public class DataEncoder {
    private static StringEncoder stringEncoder;

    public static void setStringEncoder(StringEncoder encoder) {
        stringEncoder = encoder;
    }

    public static String encodeString(String text) {
        if (text == null) {
            return "";
        }
        byte[] bytes = stringEncoder != null ? stringEncoder.string2Bytes(text) : text.getBytes();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
