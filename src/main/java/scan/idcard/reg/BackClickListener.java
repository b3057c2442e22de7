/*
 * Handles the back button of the blurred-image dialog: it stops OcrAdapter's wait, sets confirmed
 * to true, then closes the dialog.
 */
package scan.idcard.reg;

import android.content.DialogInterface;

final class BackClickListener implements DialogInterface.OnClickListener {

    final ARecognise activity;

    BackClickListener(ARecognise activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        OcrAdapter.stopWaiting();
        OcrAdapter.setConfirmed(true);

        dialog.cancel();
    }
}
