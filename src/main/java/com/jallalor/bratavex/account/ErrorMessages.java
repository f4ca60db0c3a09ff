/*
 * Maps a server status code and error text to a localized message from the app's string resources,
 * choosing the wording by which account operation failed. The status check comes first: a status
 * of zero or below yields the network-error message whatever the group. Otherwise errorGroup,
 * compared against ErrorCodes constants, picks a branch, and within it status 1002 or 1005, or for
 * some groups the errorMessage text, picks the string. A group that matches no branch returns the
 * empty string.
 */
package com.jallalor.bratavex.account;

import android.content.Context;

import com.jallalor.bratavex.R;

public final class ErrorMessages {
    /**
     * errorMessage is compared with equals or endsWith in the REGISTER, FIND_ACCOUNT and LOGIN
     * branches, so callers reaching those with a positive status must pass a non-null string.
     */
    public static String getMessage(Context context, int errorGroup, int status, String errorMessage) {
        String result = "";

        // Example: status 0 with group LOGIN returns error_network_unknown, never a login message.
        if (status <= 0) {
            result = context.getString(R.string.error_network_unknown);
        } else if (errorGroup == ErrorCodes.SET_EMAIL) {
            if (status == 1002) {
                result = context.getString(R.string.error_password_set);
            } else if (status == 1005) {
                result = context.getString(R.string.error_email_login_occupied);
            } else {
                result = context.getString(R.string.error_email_set);
            }
        } else if (errorGroup == ErrorCodes.CHANGE_PASSWORD) {
            if (status == 1002) {
                result = context.getString(R.string.error_password_set);
            } else if (status == 1005) {
                result = context.getString(R.string.error_password_not_equal);
            } else {
                result = context.getString(R.string.error_password_verify);
            }
        } else if (errorGroup == ErrorCodes.REGISTER) {
            // Traced: status 1005 with "email-exists" gives error_email_exists, and any other 1005
            // text gives error_status_account_not_exists; status 1002 with a message ending in
            // "invalid-json-password" gives error_password_invalid; every other positive status,
            // including 1002 with another message, falls to error_email_empty.
            if (status == 1005) {
                if (errorMessage.equals("email-exists")) {
                    result = context.getString(R.string.error_email_exists);
                } else {
                    result = context.getString(R.string.error_status_account_not_exists);
                }
            } else if (status == 1002 && errorMessage.endsWith("invalid-json-password")) {
                result = context.getString(R.string.error_password_invalid);
            } else {
                result = context.getString(R.string.error_email_empty);
            }
        } else if (errorGroup == ErrorCodes.BIND_EMAIL) {
            if (status == 1002) {
                result = context.getString(R.string.error_password_set);
            } else if (status == 1005) {
                result = context.getString(R.string.error_email_login_occupied);
            } else {
                result = context.getString(R.string.error_email_set);
            }
        } else if (errorGroup == ErrorCodes.RESET_PASSWORD) {
            if (status == 1002) {
                result = context.getString(R.string.error_password_set);
            } else if (status == 1005) {
                result = context.getString(R.string.error_username_bad_characters);
            } else {
                result = context.getString(R.string.error_password_verify);
            }
        } else if (errorGroup == ErrorCodes.BIND_PHONE) {
            // Only 1005 is singled out here; 1002 and all other positive codes fall to
            // error_status_message_too_long.
            if (status == 1005) {
                result = context.getString(R.string.error_phone_occupied_checkbox);
            } else {
                result = context.getString(R.string.error_status_message_too_long);
            }
        } else if (errorGroup == ErrorCodes.CHECK_PASSWORD) {
            if (status == 1002) {
                result = context.getString(R.string.error_password_set);
            } else {
                result = context.getString(R.string.error_status_password_not_match);
            }
        } else if (errorGroup == ErrorCodes.CHANGE_NAME) {
            if (status == 1002) {
                result = context.getString(R.string.error_password_set);
            } else if (status == 1005) {
                result = context.getString(R.string.error_username_bad_characters);
            } else {
                result = context.getString(R.string.error_status_password_not_match);
            }
        } else if (errorGroup == ErrorCodes.SEND_SMS) {
            if (status == 1005) {
                result = context.getResources().getString(R.string.error_username_bad_characters);
            } else {
                result = context.getResources().getString(R.string.error_phone_send);
            }
        } else if (errorGroup == ErrorCodes.FIND_ACCOUNT) {
            // This group looks only at errorMessage, so any positive status reaches these checks,
            // and unmatched text falls to error_status_password_not_match.
            if (errorMessage.equals("none-bind")) {
                result = context.getResources().getString(R.string.error_status_usernamepassword_not_bound);
            } else if (errorMessage.equals("un-match")) {
                result = context.getResources().getString(R.string.error_env_dns_error);
            } else if (errorMessage.equals("no-user")) {
                result = context.getString(R.string.error_status_user_not_exist);
            } else {
                result = context.getResources().getString(R.string.error_status_password_not_match);
            }
        } else if (errorGroup == ErrorCodes.LOGIN) {
            // Every path in this group resolves to error_status_usernamepassword_not_match,
            // whatever the status or message.
            if (status == 1005) {
                if (errorMessage.equals("user-pwd-not-match")) {
                    result = context.getString(R.string.error_status_usernamepassword_not_match);
                } else if (errorMessage.equals("user-not-exist")) {
                    result = context.getString(R.string.error_status_usernamepassword_not_match);
                } else {
                    result = context.getResources().getString(R.string.error_status_usernamepassword_not_match);
                }
            } else {
                result = context.getResources().getString(R.string.error_status_usernamepassword_not_match);
            }
        }

        return result;
    }
}
