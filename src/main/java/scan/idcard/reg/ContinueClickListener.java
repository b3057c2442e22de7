/*
 * Handles continue in the blurred-image dialog: it sets OcrAdapter's confirmed flag to false
 * before stopping its wait, then closes the dialog.
 */
package scan.idcard.reg;

import android.content.DialogInterface;

final class ContinueClickListener implements DialogInterface.OnClickListener {

    final ARecognise activity;

    ContinueClickListener(ARecognise activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        OcrAdapter.setConfirmed(false);
        OcrAdapter.stopWaiting();

        dialog.cancel();
    }
}
