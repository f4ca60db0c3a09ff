package com.jallalor.bratavex.flags;

/**
 * Event bus message telling views that show the profile to read it again from UserInfoPrefs.
 */
public class ProfileMarker {
}
