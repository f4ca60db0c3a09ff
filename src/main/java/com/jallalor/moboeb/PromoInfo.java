/*
 * Supplies the promo URL and title that AppSession forwards.
 */
package com.jallalor.moboeb;

public interface PromoInfo {

    String getPromoUrl();

    String getPromoTitle();
}
