/*
 * Wraps a date picker in a dialog without a title. The constructor takes a month counted 1..12 and
 * passes month - 1 to DatePicker.init, and onDateChanged adds 1 back, so the public year, month
 * and day track the wheels.
 */
package com.jallalor.bratavex.views.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jallalor.bratavex.R;

/**
 * A dialog with year, month and day wheels. The public fields always hold the date on the wheels,
 * with month counted 1..12; the positive listener reads them.
 */
public final class DatePickerDialog extends Dialog implements DatePicker.OnDateChangedListener, View.OnClickListener {
	public int year;
	public int month;
	public int day;
	private TextView titleView;
	private Button positiveButton;
	private Button negativeButton;

	public DatePickerDialog(Context context, int year, int month, int day) {
		super(context);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_date_picker);
		this.year = year;
		this.month = month;
		this.day = day;
		titleView = (TextView) findViewById(R.id.date_picker_title);
		positiveButton = (Button) findViewById(R.id.date_picker_ok);
		negativeButton = (Button) findViewById(R.id.date_picker_cancel);
		((DatePicker) findViewById(R.id.date_picker)).init(year, month - 1, day, this);
	}

	public final void setTitleText(String text) {
		titleView.setText(text);
	}

	/**
	 * Only the given listener runs on this button, so the dialog stays open unless that listener
	 * dismisses it.
	 */
	public final void setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		positiveButton.setOnClickListener(listener);
	}

	/**
	 * The negative button only closes the dialog.
	 */
	public final void setNegativeButton(String text) {
		negativeButton.setText(text);
		negativeButton.setOnClickListener(this);
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		this.year = year;
		// DatePicker counts months from 0, so March arrives as 2 and is stored as 3.
		this.month = monthOfYear + 1;
		this.day = dayOfMonth;
	}

	@Override
	public final void onClick(View v) {
		dismiss();
	}
}
