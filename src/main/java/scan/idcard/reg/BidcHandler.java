/*
 * Runs BIDC's screen changes and capture exits on the thread that owns the handler. Codes 2 and 5
 * swap between the review and capture screens, and codes 1, 3, 6 and 7 end capture through
 * finishCapture. Code 4 and unknown codes re-arm the shutter by clearing BidcLayout.shutterBusy.
 */
package scan.idcard.reg;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class BidcHandler extends Handler {

    final BIDC activity;

    BidcHandler(BIDC activity) {

        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {

            // The camera failed to open, so a short toast is shown, then capture exits with cancel
            // 0.
            case 1: {
                Toast.makeText(activity,
                        "相机未正常开启，请重启设备后重试！", Toast.LENGTH_SHORT).show();
                this.activity.finishCapture((byte) 0);
                break;
            }
            case 2: {

                BidcLayout.warmUp();
                BidcLayout.shutterBusy = false;

                this.activity.layout = null;
                this.activity.previewLayout = new CameraLayout(
                        this.activity, this.activity.handler);

                this.activity.setContentView(this.activity.previewLayout
                        .getRoot());

                if (this.activity.autoStart) {
                    // With autoStart the flow loops: message 2 shows the review screen, and one
                    // second later DelayedStartThread posts 5. That shows the capture screen, and
                    // three seconds later DelayedShutterThread requests a snap.
                    new DelayedStartThread(this).start();
                }
                break;
            }
            case 3: {

                BidcLayout.shutterBusy = false;
                this.activity.finishCapture((byte) 0);
                // Returns at once, so super.handleMessage is skipped for this code only.
                return;
            }
            case 4: {
                try {
                    BidcLayout.shutterBusy = false;
                    if (this.activity.layout != null) {
                        this.activity.layout.resetShutterBackground();
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 5: {

                this.activity.previewLayout = null;
                this.activity.layout = new BidcLayout(this.activity,
                        this.activity.handler);

                this.activity.setContentView(this.activity.layout
                        .getRoot());
                ScanConfig.collectGarbage();

                if (this.activity.autoStart) {
                    new DelayedShutterThread(this).start();
                }
                break;
            }
            case 6: {
                this.activity.finishCapture((byte) 0);
                break;
            }
            case 7: {
                this.activity.finishCapture((byte) 1);
                break;
            }
            default:
                BidcLayout.shutterBusy = false;
        }

        super.handleMessage(msg);
    }
}
