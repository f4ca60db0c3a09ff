/*
 * Static logging front end for Android's Log that writes every message under ImageLoader.TAG and
 * does nothing while enabled is false. Each public method picks a priority and hands its message
 * to logWithLevel.
 */
package com.jallalor.util;

import android.util.Log;

import com.jallalor.imagelib.loader.ImageLoader;

public final class Logger {

    /**
     * Off by default, so logging stays silent until this flag is set to true.
     */
    public static boolean enabled = false;

    private static void logWithLevel(int priority, Throwable ex, String message, Object... args) {

        if (!enabled)
            return;

        // Formatting happens only when arguments are given, so a message with a % sign and no
        // arguments is printed as is.
        if (args.length > 0) {
            message = String.format(message, args);
        }

        if (ex != null) {
            // For exception(), which passes a null message, the exception's own message is used,
            // and the stack trace is then appended on a new line.
            if (message == null) {
                message = ex.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(ex));
        }

        Log.println(priority, ImageLoader.TAG, message);
    }

    public static void debug(String message, Object... args) {
        if (enabled)
            logWithLevel(Log.DEBUG, null, message, args);
    }

    public static void exception(Throwable ex) {
        if (enabled)
            logWithLevel(Log.ERROR, ex, null);
    }

    public static void info(String message, Object... args) {
        if (enabled)
            logWithLevel(Log.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        if (enabled)
            logWithLevel(Log.WARN, null, message, args);
    }

    public static void error(String message, Object... args) {
        if (enabled)
            logWithLevel(Log.ERROR, null, message, args);
    }
}
