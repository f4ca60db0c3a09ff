/*
 * Pull-to-refresh handler: reloads the address list with isRefresh set to true, the only caller
 * that does so.
 */
package com.jallalor.moboeb.ui.unit.address;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {
    final ManageAddressFragment fragment;

    PullRefreshListener(ManageAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadAddresses(true);
    }
}
