/*
 * Maps the current locale to a language index, and adds or strips an account prefix of the form
 * "#" + identifierString + "#". The prefix methods read AppConfig statics, so without a loaded
 * identifier string no prefix is added or removed.
 */
package com.nordaren.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.nordaren.core.config.AppConfig;
import com.nordaren.core.model.XmAppType;

import java.util.Locale;

public class CommonUtils2 {

    public static int getLanguageIndex(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Languages other than the four matched also map to 1; for example "fr" returns 1.
        int languageIndex = 1;// default: English
        if (locale.getLanguage().equals("zh")) {
            languageIndex = 0;
        } else if (locale.getLanguage().equals("en")) {
            languageIndex = 1;
        } else if (locale.getLanguage().equals("ja")) {
            languageIndex = 2;
        } else if (locale.getLanguage().equals("pt")) {
            languageIndex = 3;
        }
        return languageIndex;
    }

    public static String addPrefix(String account) {
        // For these four app types, accounts are only lower-cased and trimmed, never prefixed.
        if (AppConfig.identifierCode == XmAppType.SHOWMO.value || AppConfig.identifierCode == XmAppType.SHOWMO_COMPAT.value
                ||AppConfig.identifierCode== XmAppType.IPC360.value||AppConfig.identifierCode== XmAppType.IPC360_COMPAT.value) {
            account = account.toLowerCase().trim();
            return account;
        }
        // An already prefixed account is left alone, so a second call changes nothing. Example:
        // with identifierString "ab", " Bob " becomes "#ab#bob".
        if (!account.startsWith("#" + AppConfig.identifierString + "#") && !TextUtils.isEmpty(AppConfig.identifierString)) {
            account = "#" + AppConfig.identifierString + "#" + account.toLowerCase().trim();
        }
        return account;
    }

    public static String removePrefix(String account) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(AppConfig.identifierString)) {
            String prefix = "#" + AppConfig.identifierString + "#";
            if (account.startsWith(prefix)) {

                // Strips one prefix, so "#ab#bob" becomes "bob".
                return account.substring(prefix.length(), account.length());
            } else {
                return account;
            }
        } else {
            return account;
        }
    }

}
