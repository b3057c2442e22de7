/*
 * Builds a Calendar from the dialog's date and time pickers when the confirm button is clicked,
 * then hands it to the dialog's select listener if one is set.
 */
package com.pelvobex.cmcc.hn.idcard.dialog;

import android.content.DialogInterface;

import java.util.Calendar;

final class DateTimeConfirmListener
  implements DialogInterface.OnClickListener
{
  final DateTimePickerDialog dialog;

  DateTimeConfirmListener(DateTimePickerDialog dateTimePickerDialog)
  {
    this.dialog = dateTimePickerDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // Focus is cleared first so that any in-progress text entry in a picker is committed before
    // its values are read.
    this.dialog.datePicker.clearFocus();
    this.dialog.timePicker.clearFocus();
    // The calendar starts from the current time, so seconds and milliseconds keep their present
    // values; only the date, hour and minute are overwritten.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, this.dialog.datePicker.getYear());
    // DatePicker months are zero-based, as Calendar.MONTH is, so no offset is needed.
    calendar.set(Calendar.MONTH, this.dialog.datePicker.getMonth());
    calendar.set(Calendar.DAY_OF_MONTH, this.dialog.datePicker.getDayOfMonth());
    calendar.set(Calendar.HOUR_OF_DAY, this.dialog.timePicker.getCurrentHour());
    calendar.set(Calendar.MINUTE, this.dialog.timePicker.getCurrentMinute());
    System.out.println(this.dialog.datePicker.getDayOfMonth());
    if (this.dialog.onDateTimeSelectListener != null)
      this.dialog.onDateTimeSelectListener.onDateTimeSelected(calendar);
  }
}
