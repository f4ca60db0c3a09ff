package com.jallalor.bratavex.flags;

/**
 * Event bus message telling views that the stored user info has changed; being a ProfileMarker,
 * it also redraws the profile views.
 */
public class UserInfoChangedEvent extends ProfileMarker {
}
