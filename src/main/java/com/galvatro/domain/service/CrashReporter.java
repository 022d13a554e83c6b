package com.galvatro.domain.service;

import android.util.Log;

/**
 * Provides application-wide static helpers that write errors and warnings to Logcat.
 */
public class CrashReporter {

	private static final String tag;

	/**
	 * Only static helpers here; instantiating, even by reflection, throws.
	 */
	private CrashReporter() {
		throw new AssertionError("No instances.");
	}

	/**
	 * Both arguments are ignored, so calls through this method record nothing.
	 */
	public static void log(int priority, String tag, String message) {
		// Intentionally does nothing.
	}

	public static void logWarning(Throwable t) {
		// Only the throwable's message is logged, not its stack trace.
		Log.w(tag, String.valueOf(t.getMessage()));
	}

	public static void logError(Throwable t) {
		Log.e(tag, String.valueOf(t.getMessage()));
    }

	static {
		tag = "CrashReporter";
	}
}
