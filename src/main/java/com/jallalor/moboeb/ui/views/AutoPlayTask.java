package com.jallalor.moboeb.ui.views;

/**
 * Moves the banner to the next page, wrapping to the first, and schedules itself again.
 */
final class AutoPlayTask implements Runnable {
    final CustomAdView adView;

    AutoPlayTask(CustomAdView adView) {
        this.adView = adView;
    }

    /**
     * Does nothing until startAutoPlay has set a delay, so an early resume does not spin.
     */
    @Override
    public void run() {
        if (adView.autoPlayDelay == 0) {
            return;
        }
        int count = adView.getChildCount();
        if (count > 0) {
            adView.setCurrentPage((adView.currentPage + 1) % count);
        }
        adView.handler.postDelayed(this, adView.autoPlayDelay);
    }
}
