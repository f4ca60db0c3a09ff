/*
 * Runnable that starts the animation held by the given MSGView when run.
 */
package com.jallalor.moboeb.ui.views;

final class MsgAnimationStarter implements Runnable {
    final MSGView msgView;

    MsgAnimationStarter(MSGView msgView) {
        this.msgView = msgView;
    }

    @Override
    public void run() {
        this.msgView.animation.start();
    }
}
