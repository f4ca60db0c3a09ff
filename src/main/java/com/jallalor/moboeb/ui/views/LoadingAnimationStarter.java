/*
 * Runnable that starts the LoadingDialog's frame animation when run, as posted by showLoading.
 */
package com.jallalor.moboeb.ui.views;

final class LoadingAnimationStarter implements Runnable {
    final LoadingDialog dialog;

    LoadingAnimationStarter(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.loadingAnimation.start();
    }
}
