/*
 * Empty common supertype that the loaders in this package extend.
 */
package com.jallalor.moboeb.data;

public abstract class BaseLoader {
}
