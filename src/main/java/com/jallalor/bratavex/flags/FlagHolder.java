package com.jallalor.bratavex.flags;

/**
 * Event bus message posted when the user logs in (true) or out (false).
 */
public final class FlagHolder {
	public final boolean loggedIn;

	public FlagHolder(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
