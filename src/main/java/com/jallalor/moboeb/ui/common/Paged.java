/*
 * Declares getters for the start and end of a range that implementers expose.
 */
package com.jallalor.moboeb.ui.common;

public interface Paged<T> {

    public int getRangeStart();
    public int getRangeEnd();

}
