/*
 * Result signal from ChangeAddressFragment: success when a controller request completes, failure
 * when validation rejects the form.
 */
package com.jallalor.moboeb.ui.unit.address;

public interface SaveCallback {
    void onSuccess();
    void onFailure();
}
