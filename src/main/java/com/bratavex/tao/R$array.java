/*
 * Holds the resource ID 0x7F050000 of the single array resource.
 */
package com.bratavex.tao;

public final class R$array {
    public static final int meifen_pop = 2131034112;
}
