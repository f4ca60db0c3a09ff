/*
 * One-shot thread that writes the selected page into viewer.currentIndex and then sends message 5,
 * so the handler redraws the index text.
 */
package com.jallalor.moboeb.ui.unit.details;

final class PageIndexThread extends Thread {
    
    final ImagePageChangeListener owner;
    
    final int position;

    PageIndexThread(ImagePageChangeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.viewer.currentIndex = position;
        // 5: update the page index text
        owner.viewer.handler.sendEmptyMessage(5);
        super.run();
    }
}
