/*
 * Filled once at class load: ALL to WAIT_CONFIRM get 1 to 4, and a NoSuchFieldError leaves its
 * entry at 0, which OrderStatusPage treats as its default.
 */
package com.jallalor.moboeb.ui.unit.order;

// Lookup table turning OrderTab constants into switch case numbers.
final class OrderTabSwitchMap {
	static final int[] map = new int[OrderTab.values().length];

	static {
		try {
			map[OrderTab.ALL - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[OrderTab.WAIT_PAY - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[OrderTab.WAIT_SHIP - 1] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[OrderTab.WAIT_CONFIRM - 1] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
