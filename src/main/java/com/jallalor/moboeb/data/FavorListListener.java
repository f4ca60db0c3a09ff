/*
 * Callbacks that FavorListLoader calls, one for each action code it dispatches, to report
 * list-loading outcomes.
 */
package com.jallalor.moboeb.data;

public interface FavorListListener {
    void onEmptyPage();

    void onError(Object obj);

    void onErrorRetry(Object obj);

    void onLoginRequired();

    void onMoreLoaded();

    void onPageLoaded();

    void onRefreshEmpty();

    void onRefreshing(Object obj);

    void onUnauthorized();
}
