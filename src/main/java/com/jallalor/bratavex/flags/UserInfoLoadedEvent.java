package com.jallalor.bratavex.flags;

/**
 * Posted once a user-info response is stored; subscribers of UserInfoChangedEvent receive it too.
 */
public final class UserInfoLoadedEvent extends UserInfoChangedEvent {
}
