/*
 * Choice-dialog callback for the gallery option: it creates the fragment's image files in
 * non-camera mode, then launches an image picker whose result returns to the fragment.
 */
package com.jallalor.bratavex.unit.mine;

import android.content.Intent;
import android.provider.MediaStore;

import com.jallalor.moboeb.ui.views.ChoiceDialog;
import com.jallalor.moboeb.ui.views.ConfirmCallback;

final class  GalleryChoiceItem extends ConfirmCallback {
    final PersonalInfoEditFragment fragment;

    GalleryChoiceItem(PersonalInfoEditFragment fragment, ChoiceDialog dialog) {
		super(dialog);
        this.fragment = fragment;
	}

	@Override
	public final void onConfirm() {
        fragment.createImageFiles(false);
		try{
			Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
            // Request code 1111 tags this pick when the result reaches the fragment's
            // onActivityResult; if no app handles ACTION_PICK, the exception is only printed.
            fragment.startActivityForResult(intent, 1111);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
