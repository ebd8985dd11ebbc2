/*
 * Wraps one private SharedPreferences file for typed loads and saves. A null context falls back to
 * the application instance, and the Fragment constructor uses the fragment's context with a fixed
 * file name. Without a default, a missing key loads as false, -1 or an empty string. Saves use
 * apply, so they are written asynchronously.
 */
package com.garreto.smart.app

import android.content.Context
import android.content.SharedPreferences
import android.support.v4.app.Fragment

/**
 * SharedPreferences 的读写封装
 */
class Setting(context: Context?, name: String) {

    private val preferences: SharedPreferences =
            (context ?: BaseApplication.getInstance()).getSharedPreferences(name, Context.MODE_PRIVATE)

    constructor(fragment: Fragment) : this(fragment.context, "ZiWuXianSmart2")

    fun loadBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun loadBoolean(key: String, def: Boolean): Boolean = preferences.getBoolean(key, def)

    /** -1 when nothing is saved under key (callers test for -1). */
    fun loadInt(key: String): Int = preferences.getInt(key, -1)

    fun loadInt(key: String, def: Int): Int = preferences.getInt(key, def)

    fun loadString(key: String): String = preferences.getString(key, "") ?: ""

    fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun saveInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun saveString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
