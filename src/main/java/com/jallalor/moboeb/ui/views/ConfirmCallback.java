package com.jallalor.moboeb.ui.views;

/**
 * Action of one ChoiceDialog row; the dialog is already dismissed when onConfirm runs.
 */
public abstract class ConfirmCallback {

    protected final ChoiceDialog dialog;

    public ConfirmCallback(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    public abstract void onConfirm();
}
