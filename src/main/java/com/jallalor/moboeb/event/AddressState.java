package com.jallalor.moboeb.event;

import com.jallalor.moboeb.bean.AddressBean;

/**
 * Posted when an address was added (code 1), changed (2) or deleted (3).
 */
public final class AddressState {
    public int code;
    public AddressBean address;

    public AddressState(int code, AddressBean address) {
        this.code = code;
        this.address = address;
    }
}
