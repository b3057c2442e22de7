/*
 * Forwards a click on the date-time dialog's cancel button to the dialog's cancel listener,
 * passing the dialog itself, when a listener is set.
 */
package com.pelvobex.cmcc.hn.idcard.dialog;

import android.content.DialogInterface;

final class DateTimeCancelListener
  implements DialogInterface.OnClickListener
{
  final DateTimePickerDialog dialog;

  DateTimeCancelListener(DateTimePickerDialog dateTimePickerDialog)
  {
    this.dialog = dateTimePickerDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    if (this.dialog.onCancelListener != null)
      this.dialog.onCancelListener.onCancel(this.dialog);
  }
}
