package com.jallalor.bratavex.account;

/**
 * Request groups for ErrorMessages.getMessage; the lower-case and second names are the ones the
 * screens use for the same groups.
 */
public final class ErrorCodes {
	public static final int SET_EMAIL = 1;
	public static final int CHANGE_PASSWORD = 2;
	public static final int REGISTER = 3;
	public static final int BIND_EMAIL = 4;
	public static final int RESET_PASSWORD = 5;
	public static final int BIND_PHONE = 6;
	public static final int CHECK_PASSWORD = 7;
	public static final int CHANGE_NAME = 8;
	public static final int SEND_SMS = 9;
	public static final int FIND_ACCOUNT = 10;
	public static final int LOGIN = 11;

	public static final int codes = LOGIN;
	public static final int SEND_CODE = SEND_SMS;
	public static final int sendCode = SEND_SMS;
	public static final int SEND_VERIFY_CODE = SEND_SMS;
	// Checking an SMS code shares the phone-binding messages (1005: phone already in use).
	public static final int VERIFY_CODE = BIND_PHONE;
	public static final int verifyCode = BIND_PHONE;
	public static final int CHECK_VERIFY_CODE = BIND_PHONE;
}
