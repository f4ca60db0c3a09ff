/*
 * Holds a single array resource identifier, 2131034112.
 */
package com.jallalor.moboeb.ui;

public final class R$array {
    public static final int meifen_pop = 2131034112;
}
