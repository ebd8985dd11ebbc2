/*
 * Converts text to Base64 and back using the platform default charset, and holds a private helper
 * that rotates a string's halves.
 */
package com.ralnoto.sdk.tools;

import android.util.Base64;

public class NVCryptor {
	/**
	 * Moves the back half in front of the front half, leaving an odd last character in place:
	 * "abcde" (n=5, splits at 2 and 4) becomes "cdabe". Null and strings shorter than 2 come back
	 * unchanged.
	 */
	private static String crypt(String strClearText) {
		if (strClearText == null) {
			return null;
		}
		int nLenght = strClearText.length();
		if (nLenght >= 2) {
			int nStart1 = 0;
			int nStart2 = nLenght / 2;
			String strFront = null;
			String strEnd = null;
			String strLest = null;
			if (nLenght % 2 == 0) {
				strFront = strClearText.substring(nStart1, nStart2);
				strEnd = strClearText.substring(nStart2, nLenght);
				return strEnd + strFront;
			} else {
				int nStart3 = nStart2 * 2;
				strFront = strClearText.substring(nStart1, nStart2);
				strEnd = strClearText.substring(nStart2, nStart3);
				strLest = strClearText.substring(nStart3, nLenght);
				return strEnd + strFront + strLest;
			}
		}
		return strClearText;
	}

	@SuppressWarnings("deprecation")
	public static String Encode(String strClearText) {
		// Base64.DEFAULT wraps long output with line breaks.
		return Base64.encodeToString(strClearText.getBytes(), Base64.DEFAULT);
	}


	@SuppressWarnings("deprecation")
	public static String Decode(String strCryptText) {
		return new String(Base64.decode(strCryptText, Base64.DEFAULT));
	}
}
