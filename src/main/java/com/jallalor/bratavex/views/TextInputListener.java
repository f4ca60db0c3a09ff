/*
 * Base callback for InputDialog; subclasses receive the confirmed text in onSubmit.
 */
package com.jallalor.bratavex.views;

public abstract class  TextInputListener {
    final InputDialog dialog;

    public TextInputListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    public abstract void onSubmit(String str);
}
