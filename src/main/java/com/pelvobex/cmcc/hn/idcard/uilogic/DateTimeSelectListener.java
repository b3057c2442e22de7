/*
 * Writes a picked date and time back into its EditText as a zero-padded digit string. The format
 * is chosen by the UILogic's mDateType, which showDateTimeDialog sets before opening the dialog.
 */
package com.pelvobex.cmcc.hn.idcard.uilogic;

import android.widget.EditText;

import com.pelvobex.cmcc.hn.idcard.dialog.DateTimePickerDialog.OnDateTimeSelectListener;

import java.util.Calendar;

final class DateTimeSelectListener implements
		OnDateTimeSelectListener {
	final UILogic logic;
	private final EditText editText;

	DateTimeSelectListener(final UILogic logic, final EditText editText) {
		this.logic = logic;
		this.editText = editText;
	}

	public final void onDateTimeSelected(final Calendar calendar) {
		if (logic.mDateType == 1) {
			// Type 1 keeps only year and month, e.g. "200003"; the month is Calendar.MONTH plus
			// one because that field counts from 0.
			editText.setText(calendar.get(Calendar.YEAR) + ""
					+ ((calendar.get(Calendar.MONTH) + 1) < 10 ? ("0" + (calendar
							.get(Calendar.MONTH) + 1)) : (calendar
							.get(Calendar.MONTH) + 1)));
		} else {
			// Otherwise month, day, 24-hour hour and minute are each padded to two digits after
			// the year, e.g. 14:07 on the 5th gives "200003051407". showDateTimeDialog parses
			// these twelve characters back by position.
			editText.setText(calendar.get(Calendar.YEAR) + ""
					+ ((calendar.get(Calendar.MONTH) + 1) < 10 ? ("0" + (calendar
							.get(Calendar.MONTH) + 1)) : (calendar
							.get(Calendar.MONTH) + 1))
					+ (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? ("0" + calendar
							.get(Calendar.DAY_OF_MONTH)) : (calendar
							.get(Calendar.DAY_OF_MONTH)))
					+ (calendar.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + calendar
							.get(Calendar.HOUR_OF_DAY)) : (calendar
							.get(Calendar.HOUR_OF_DAY)))
					+ (calendar.get(Calendar.MINUTE) < 10 ? ("0" + calendar
							.get(Calendar.MINUTE)) : (calendar
							.get(Calendar.MINUTE))));
		}
	}
}
