/*
 * Opens a DatePickerDialog seeded from the clicked TextView's current text. It hands itself to
 * DateSetFormatter, which gets the picked date and can reach the view and pattern held in these
 * package-visible fields.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 点击文本框弹出日期选择框，选定后按 mStrPattern 格式写回该文本框
 */
public class DateSetListener implements View.OnClickListener {
	final Context mContext;
	final Calendar mCalendar = Calendar.getInstance();
	final String mStrPattern;
	String mStrAppend = "";
	TextView mTextView;

	public DateSetListener(Context context, String pattern) {
		mContext = context;
		mStrPattern = pattern;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a TextView, or this cast throws; it is kept in the field for
		// the formatter that runs later.
		mTextView = (TextView) v;
		try {
			// Text that does not parse with the pattern, such as an empty field, leaves the catch
			// to seed the picker with today.
			mCalendar.setTime(new SimpleDateFormat(mStrPattern).parse(mTextView.getText().toString()));
		} catch (ParseException e) {
			mCalendar.setTimeInMillis(System.currentTimeMillis());
		}
		// Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so no
		// adjustment is made.
		new DatePickerDialog(mContext, new DateSetFormatter(this), mCalendar.get(Calendar.YEAR),
				mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
