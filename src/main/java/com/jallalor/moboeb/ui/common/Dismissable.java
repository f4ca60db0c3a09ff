/*
 * Single-method callback interface; KeyboardDismisser implements it to hide the keyboard and
 * finish.
 */
package com.jallalor.moboeb.ui.common;

public interface Dismissable {
    public void onDismiss();
}
