package com.jallalor.moboeb.ui.unit.order;

// Order list tabs; OrderTabSwitchMap maps them to the status pages.
final class OrderTab {
	static final int ALL = 1;
	static final int WAIT_PAY = 2;
	static final int WAIT_SHIP = 3;
	static final int WAIT_CONFIRM = 4;
	static final int AFTER_SALE = 5;

	static int[] values() {
		return new int[] {ALL, WAIT_PAY, WAIT_SHIP, WAIT_CONFIRM, AFTER_SALE};
	}
}
