/*
 * Mutable holder that carries one AddressBean in a public field.
 */
package com.jallalor.moboeb.ui.event;

import com.jallalor.moboeb.bean.AddressBean;

public final class AddressHolder {
    public AddressBean address;
}
