/*
 * Shared helper read by MoboProvider; set it before any provider operation.
 */
package com.jallalor.moboeb.datasets;

public final class DatabaseHelperHolder {
	public static DatabaseHelper instance = null;
}
