/*
 * Gathers the listener and handler that UiManager.init reads from its package-private fields; each
 * setter returns the builder for chaining, and anything left unset stays null.
 */
package com.jallalor.moboeb.ui;

public final class UiConfigBuilder {
    EventListener eventListener;
    ActionHandler actionHandler;

    public final UiConfigBuilder setEventListener(EventListener request) {
        this.eventListener = request;
        return this;
    }

    public final UiConfigBuilder setActionHandler(ActionHandler handler) {
        this.actionHandler = handler;
        return this;
    }
}
