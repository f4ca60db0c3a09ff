/*
 * Empty interface that declares no methods, usable only as a type tag.
 */
package com.jallalor.moboeb.ui.common;

public interface Marker {}
