/*
 * Writes error logs prefixed with the calling code's file, class, method and line, but only while
 * the enabled flag is set.
 */
package com.nordaren.log;

import android.util.Log;

import com.nordaren.util.StringUtils;

import java.util.List;
import java.util.Locale;

public class LogUtil {


	private static boolean initialized = false;

	private static boolean enabled = false;

	public static String getCallerInfo() {
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		if (stacks == null)
			return "";

		// Frame 4 is taken as the caller, and a stack of five or fewer frames gives an empty
		// prefix.
		return stacks.length <= 5 ? "" : formatCaller(stacks[4]);

	}

	private static String formatCaller(StackTraceElement caller) {
		if (caller == null)
			return "";

		List<String> list = StringUtils.split(caller.getClassName(), '.');
		String className = list == null || list.size() == 0 ? "" : list.get(list.size() - 1);

		return String.format(Locale.CHINA, "[%s %s::%s %d],", caller.getFileName(), className,
				caller.getMethodName(), caller.getLineNumber());
	}

	public static void error(String tag, String text) {
		if (enabled) {
			Log.e(tag, getCallerInfo() + text);
		}
	}
}
