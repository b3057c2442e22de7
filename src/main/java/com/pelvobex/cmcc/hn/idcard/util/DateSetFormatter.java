/*
 * Android date-picker callback that stores the picked day in the owning DateSetListener's
 * calendar. It then formats that date with the listener's pattern and shows it, plus any suffix,
 * in the listener's text view.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;

final class DateSetFormatter
  implements DatePickerDialog.OnDateSetListener
{
  DateSetFormatter(DateSetListener dateSetListener)
  {
    this.listener = dateSetListener;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
  {
    // The picker's month is zero-based, as Calendar.set expects.
    listener.mCalendar.set(year, month, dayOfMonth);
    SimpleDateFormat format = new SimpleDateFormat(listener.mStrPattern);
    // mStrAppend must be non-null; an empty value adds nothing after the date.
    if(listener.mStrAppend.equals(""))
      listener.mTextView.setText(format.format(listener.mCalendar.getTime()));
    else
      listener.mTextView.setText(format.format(listener.mCalendar.getTime())+listener.mStrAppend);
  }

  final DateSetListener listener;
}
