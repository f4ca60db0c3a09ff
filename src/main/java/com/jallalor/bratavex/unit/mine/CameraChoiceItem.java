/*
 * Choice-dialog callback for the camera option: on confirm it has the fragment create its image
 * files in camera mode (true), then opens the camera.
 */
package com.jallalor.bratavex.unit.mine;

import com.jallalor.moboeb.ui.views.ChoiceDialog;
import com.jallalor.moboeb.ui.views.ConfirmCallback;

final class  CameraChoiceItem extends ConfirmCallback {
    final PersonalInfoEditFragment fragment;

    CameraChoiceItem(PersonalInfoEditFragment fragment, ChoiceDialog dialog) {
		super(dialog);
        this.fragment = fragment;
	}

	@Override
	public final void onConfirm() {
        fragment.createImageFiles(true);
        fragment.openCamera();
	}
}
