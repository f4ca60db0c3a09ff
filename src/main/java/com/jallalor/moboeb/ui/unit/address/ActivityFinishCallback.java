/*
 * Save-result handler for ChangeAddressActivity: a success closes the activity, and a failure
 * leaves the form open so the user can correct it.
 */
package com.jallalor.moboeb.ui.unit.address;

final class ActivityFinishCallback implements SaveCallback {
    final ChangeAddressActivity activity;

    ActivityFinishCallback(ChangeAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        this.activity.finish();
    }
}
