/*
 * Runs on the fragment's handler once an avatar upload thread ends, and submits the fragment's
 * current avatarUrl as the "avatar" field.
 */
package com.jallalor.bratavex.unit.mine;

final class  AvatarUpdateTask implements Runnable {
    final AvatarUploadThread uploadThread;

    AvatarUpdateTask(AvatarUploadThread mIncoming) {
		uploadThread = mIncoming;
	}

	public final void run() {
        PersonalInfoEditFragment.submitUserInfo(uploadThread.fragment, "avatar", uploadThread.fragment.avatarUrl);
    }
}
