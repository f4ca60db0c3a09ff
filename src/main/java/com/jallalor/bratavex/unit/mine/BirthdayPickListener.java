/*
 * Confirm handler for the fragment's date picker. It copies the picked date onto the fragment and
 * rejects a future date with a toast; otherwise it shows, stores and submits the date as
 * "birthday".
 */
package com.jallalor.bratavex.unit.mine;

import android.view.View;

import com.jallalor.moboeb.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class  BirthdayPickListener implements View.OnClickListener{
		final PersonalInfoEditFragment fragment;

        BirthdayPickListener(PersonalInfoEditFragment fragment) {
			this.fragment = fragment;
		}

		public final void onClick(View v) {
            fragment.pickedYear = fragment.datePickerDialog.year;
            fragment.pickedMonth = fragment.datePickerDialog.month;
            fragment.pickedDay = fragment.datePickerDialog.day;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The deprecated Date constructor takes years since 1900 and a zero-based month, so a
            // pick of 1990, 5, 12 becomes Date(90, 4, 12) and formats as "1990-05-12".
            String inputDateStr = format.format(new Date(fragment.pickedYear - 1900,
                    fragment.pickedMonth - 1, fragment.pickedDay));
                fragment.datePickerDialog.cancel();
			try {
				// Parsing the formatted string gives midnight of that day, so today itself is
				// before the current time and is accepted.
				Date inputDate = format.parse(inputDateStr);
				Date curDate = new Date();
				if (inputDate.after(curDate)) {
                    AppUtils.showToast(fragment.context, 2131296602);
				} else {
                    fragment.birthdayView.setText(inputDateStr);
                    fragment.birthdayValue = inputDateStr;
                    PersonalInfoEditFragment.submitUserInfo(fragment, "birthday", inputDateStr);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
