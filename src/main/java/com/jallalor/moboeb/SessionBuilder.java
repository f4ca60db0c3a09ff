/*
 * Fluent builder that collects the device, token, account and promo sources and a channel string
 * for AppSession.init, which reads its package-private fields directly. Each setter stores its
 * argument and returns this for chaining. Any value left unset stays null and is copied into the
 * session as null.
 */
package com.jallalor.moboeb;

public final class SessionBuilder {

    DeviceInfoSource deviceSource;

    public final SessionBuilder setDeviceInfo(DeviceInfoSource deviceSource) {
        this.deviceSource = deviceSource;
        return this;
    }

    TokenSource tokenSource;

    public final SessionBuilder setTokenSource(TokenSource tokenSource) {
        this.tokenSource = tokenSource;
        return this;
    }

    AccountInfoSource accountSource;

    public final SessionBuilder setAccountInfo(AccountInfoSource accountSource) {
        this.accountSource = accountSource;
        return this;
    }

    PromoInfo promoSource;

    public final SessionBuilder setPromoInfo(PromoInfo promoSource) {
        this.promoSource = promoSource;
        return this;
    }

    String channel;

    public final SessionBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public SessionBuilder() {
    }
}
