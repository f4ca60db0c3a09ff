/*
 * Holds one flag, enabled, which the constructor sets true.
 */
package com.jallalor.bratavex.unit.social;

public final class ShareState {
	
	public boolean enabled = false;

	public ShareState() {
		this.enabled = true;
	}
}
