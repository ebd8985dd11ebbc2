/*
 * Each pair of hex digits becomes one byte; an odd last digit is dropped, null gives an empty
 * array, and non-hex text throws NumberFormatException.
 */
package com.nordaren.util;

/**
 * 全景镜头参数：十六进制串转字节
 */
public class PanoDataDecoder {
    public static byte[] decode(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
