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
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Clearing focus commits any value still being typed into a picker before it is read.
    this.dialog.datePicker.clearFocus();
    this.dialog.timePicker.clearFocus();
    // The calendar starts at the current time, so seconds and milliseconds keep their current
    // values. Only YEAR, MONTH (zero-based, as DatePicker gives it), DAY_OF_MONTH, HOUR_OF_DAY and
    // MINUTE are set.
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.set(1, this.dialog.datePicker.getYear());
    localCalendar.set(2, this.dialog.datePicker.getMonth());
    localCalendar.set(5, this.dialog.datePicker.getDayOfMonth());
    localCalendar.set(11, this.dialog.timePicker.getCurrentHour().intValue());
    localCalendar.set(12, this.dialog.timePicker.getCurrentMinute().intValue());
    System.out.println(this.dialog.datePicker.getDayOfMonth());
    if (this.dialog.onDateTimeSelectListener != null)
      this.dialog.onDateTimeSelectListener.onDateTimeSelected(localCalendar);
  }
}
