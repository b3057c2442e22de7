/*
 * Hosts the capture flow in one activity that swaps between two screens: BidcLayout for the live
 * camera with a shutter, and CameraLayout for reviewing the captured photo. Screen changes go
 * through BidcHandler messages, so views are replaced on the handler's thread; message 5 shows the
 * capture screen and message 2 shows the review screen. Each way out goes through finishCapture.
 * It releases resources, records in IdCardScanner.cancelFlag how capture ended, and releases
 * IdCardScanner.ocrPermit for the thread waiting on it.
 */
package scan.idcard.reg;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

import slam.ajni.JniCall;

public class BIDC extends Activity {

    BidcLayout layout = null;
    CameraLayout previewLayout = null;

    /**
     * When true, BidcHandler starts delayed threads that take the photo and leave the review
     * screen without user input.
     */
    boolean autoStart = false;

    public Handler handler = new BidcHandler(this);

    /**
     * Posts message 5 instead of building the layout directly, so DelayedStartThread can call it
     * as well as the UI thread.
     */
    final void requestBidcLayout() {

        Message m = new Message();
        m.what = 5;
        handler.sendMessage(m);
    }

    /**
     * cancel is 1 from ENTER on the review screen and from message 7 (finish button), and 0 from
     * BACK and messages 1, 3 and 6. The flag is set before the permit is released, so the released
     * thread reads the value for this capture.
     */
    final void finishCapture(byte cancel) {

        layout = null;
        previewLayout = null;
        // In rotation mode 2 FlashClickListener may have turned the LED on, so it is switched off
        // here whatever flashOn says.
        if (ScanConfig.rotation == 2) {
            JniCall.getInstance().setCameraLed((byte) 0);
        }

        if (ScanConfig.capturedBitmap != null) {
            ScanConfig.capturedBitmap.recycle();
            ScanConfig.capturedBitmap = null;
        }

        finish();
        IdCardScanner.cancelFlag = cancel;
        IdCardScanner.ocrPermit.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        System.out.println(" BIDC: onCreate... ");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScanConfig.previewWidth = metrics.widthPixels;
        ScanConfig.previewHeight = metrics.heightPixels;
        System.out.println(" BIDC: width=" + ScanConfig.previewWidth
                + ", height=" + ScanConfig.previewHeight);

        // In portrait only landscape is requested. The directories and the capture screen are set
        // up only in a pass whose display is wider than tall.
        if (ScanConfig.previewWidth < ScanConfig.previewHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            File dir = new File(ScanConfig.testDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dir = new File(ScanConfig.cameraDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            requestBidcLayout();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        System.out.println(" BIDC: onDestroy()");

        ScanConfig.collectGarbage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In this mode every key is consumed without action.
        if (ScanConfig.rotation == 0) {
            return true;
        }

        boolean handled = false;
        switch (keyCode) {

            // On the capture screen ENTER acts as the shutter, guarded by the same shared busy
            // flag as onShutter. On the review screen it accepts the photo with cancel 1.
            case KeyEvent.KEYCODE_ENTER: {
                if (layout != null) {
                    if (!BidcLayout.shutterBusy) {
                        BidcLayout.shutterBusy = true;
                        layout.setButtonBackground(null, true);
                        layout.requestSnap();
                    }
                } else if (previewLayout != null) {
                    finishCapture((byte) 1);
                }
                handled = true;
                break;
            }
            case KeyEvent.KEYCODE_BACK: {
                finishCapture((byte) 0);
                handled = true;
                break;
            }
        }

        if (!handled) {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    protected void onPause() {

        super.onPause();
        System.out.println(" BIDC: onPause...");
        // shutterBusy is static, so without this reset a snap interrupted by a pause would keep
        // the shutter locked on the next screen.
        BidcLayout.shutterBusy = false;
    }
}
