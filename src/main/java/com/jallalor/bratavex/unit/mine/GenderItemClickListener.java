/*
 * Handles a tap in the gender list. It maps the tapped row to a gender code and shows its label,
 * submits the code only if it differs from the one the listener was built with, then closes the
 * dialog.
 */
package com.jallalor.bratavex.unit.mine;

import android.view.View;
import android.widget.AdapterView;

final class  GenderItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalInfoEditFragment fragment;
    final int position;

    GenderItemClickListener(PersonalInfoEditFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Row 0 is 女 (code 0) and row 1 is 男 (code 1); any other row keeps code 0 without changing
        // the label.
        int selectedGender = 0;
        switch (pos) {
            case 0:
                selectedGender = 0;
                fragment.genderView.setText("女");
                break;
            case 1:
                selectedGender = 1;
                fragment.genderView.setText("男");
                break;
        }
        // With position 1, tapping row 0 submits "0", while tapping row 1 sends nothing.
        if (selectedGender != position) {
            fragment.gender = selectedGender;
            PersonalInfoEditFragment.submitUserInfo(fragment, "gender",
                    String.valueOf(selectedGender));
        }
        fragment.gender = selectedGender;
        fragment.genderDialog.cancel();
    }
}
