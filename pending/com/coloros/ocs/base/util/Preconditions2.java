/*
 * Static guard methods that return their argument when a condition holds and throw otherwise.
 */
package com.coloros.ocs.base.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class Preconditions2 {
    @NonNull
    public static <T> T checkNotNull(T obj, Object obj2) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(obj2));
        }
        return obj;
    }

    /**
     * Null and "" both fail; a string of only spaces passes.
     */
    public static String checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return str;
    }

    public static void checkState(boolean z, Object obj) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(obj));
        }
    }

    /**
     * Throws only when DebugFlags reports debug mode; otherwise it does nothing.
     */
    public static void failIfDebug(String str) {
        if (DebugFlags.isDebugMode()) {
            throw new IllegalStateException(str);
        }
    }
}
