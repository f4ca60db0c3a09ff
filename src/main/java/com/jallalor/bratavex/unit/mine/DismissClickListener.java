/*
 * Click listener that only dismisses the fragment's tip dialog and leaves all other fragment state
 * unchanged.
 */
package com.jallalor.bratavex.unit.mine;

import android.view.View;

final class  DismissClickListener implements View.OnClickListener {
    final PersonalInfoEditFragment fragment;

    DismissClickListener(PersonalInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tipDialog.dismiss();
    }
}
