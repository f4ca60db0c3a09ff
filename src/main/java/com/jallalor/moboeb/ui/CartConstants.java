package com.jallalor.moboeb.ui;

/**
 * Event ids passed to UiManager.dispatchEvent / dispatchEventWithData. The application's
 * EventListener acts on the three ACTION_ ids; the other names are the ids the screens use for
 * the same actions.
 */
public final class CartConstants {
    /** Opens the login screen; a non-null data suppresses the "please log in" toast. */
    public static final int ACTION_LOGIN = 1;
    /** Opens the personal info editor. */
    public static final int ACTION_EDIT_PROFILE = 2;
    /** Opens the main screen on the tab given as data, 0 to 3 (0 = home). */
    public static final int ACTION_SWITCH_TAB = 3;

    public static final int LOGIN = ACTION_LOGIN;
    public static final int LOGIN_EVENT = ACTION_LOGIN;
    public static final int LOGIN_REQUIRED = ACTION_LOGIN;
    public static final int REQUEST_LOGIN = ACTION_LOGIN;
    public static final int REQUIRE_LOGIN = ACTION_LOGIN;

    public static final int PERSONAL_INFO = ACTION_EDIT_PROFILE;

    public static final int MAIN_TAB = ACTION_SWITCH_TAB;
    public static final int EVENT_HOME = ACTION_SWITCH_TAB;
    public static final int ACTION_SELECT_TAB = ACTION_SWITCH_TAB;
}
