/*
 * LoadListener that is also told when CartRefreshCallback has written new cart rows.
 */
package com.jallalor.moboeb.data;

public interface RefreshableListener extends LoadListener {
    void onDataUpdated();
}
