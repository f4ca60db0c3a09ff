/*
 * Outcomes that loaders report: start, success, failure and onEmpty.
 */
package com.jallalor.moboeb.data;

public interface LoadListener {
    void onEmpty();

    void onLoadError(Object obj);

    void onLoadStart();

    void onLoaded(Object obj);
}
