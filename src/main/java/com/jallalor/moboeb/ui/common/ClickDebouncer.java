/*
 * Reports whether a click comes within 800 ms of the last accepted click, using one static
 * timestamp shared by all callers.
 */
package com.jallalor.moboeb.ui.common;

public final class ClickDebouncer {

    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        boolean result;
        // Only accepted clicks move the timestamp. After one accepted at 1000, a call at 1500
        // gives true, and a call at 1900 (900 ms) gives false and resets the timestamp.
        if (0 < timeD && timeD < 800) {
            result = true;
        } else {
            lastClickTime = current;
            result = false;
        }
        return result;
    }

}
