/*
 * Handles the cancel button of the progress dialog: it sets IdCardScanner.state to 1, cancels
 * recognition through OcrAdapter and dismisses the dialog. It also drops the alert so no later
 * message shows it, then closes the screen.
 */
package scan.idcard.reg;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {

    final ARecognise activity;

    ExitClickListener(ARecognise activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        IdCardScanner.state = 1;
        OcrAdapter.cancelRecognize();
        this.activity.dismissProgress();
        this.activity.alertDialog = null;
        this.activity.finish();
    }
}
