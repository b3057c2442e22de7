package scan.idcard.reg;

import android.os.Handler;
import android.os.Message;

/**
 * Receives recognition outcomes for ARecognise through IdCardScanner.handler. Code 1 dismisses the
 * progress dialog and closes the screen, and code 2 shows the blurred-image dialog if the screen
 * still holds it. Other codes are ignored.
 */
final class RecogniseHandler extends Handler {

    final ARecognise activity;

    RecogniseHandler(ARecognise activity) {

        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {

            case 1: {
                this.activity.dismissProgress();
                this.activity.alertDialog = null;
                this.activity.finish();
                break;
            }
            case 2: {

                if (this.activity.alertDialog != null) {
                    this.activity.alertDialog.show();
                }
                break;
            }
            default:
                break;
        }
    }
}
