/*
 * Shows a landscape, full-screen progress screen while recognition runs elsewhere, and lets that
 * work reach this screen through RecogniseHandler, published in IdCardScanner.handler. onCreate
 * builds a confirmation dialog for a blurred image and shows the progress dialog. It then
 * publishes the handler and releases IdCardScanner.resultPermit. Messages on the handler close the
 * screen or show the dialog, and the dialog's buttons and the progress dialog's cancel button act
 * through OcrAdapter and the listener classes.
 */
package scan.idcard.reg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class ARecognise extends Activity {

    /**
     * Set to null once dismissed, so dismissProgress can be called from message 1, the cancel
     * button and onDestroy and still dismisses at most once.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Package-visible so RecogniseHandler and ExitClickListener can reach it. It becomes null
     * after destroy, exit or message 1, so a late message 2 shows nothing.
     */
    AlertDialog alertDialog = null;

    private Handler handler = new RecogniseHandler(this);

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
               .setMessage("图像模糊，是否继续？")
               .setCancelable(false)
               .setPositiveButton("继续识别", new ContinueClickListener(this))
               .setNegativeButton("返回", new BackClickListener(this));
        // Created here but shown only when RecogniseHandler gets message 2.
        alertDialog = builder.create();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.incrementProgressBy(1);
        progressDialog.setTitle("身份证识别");
        progressDialog.setMessage("正在识别中,请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.setButton("取消", new ExitClickListener(this));
        progressDialog.show();

        // The handler is published before the permit is released, so the thread waiting on
        // resultPermit always finds it set. A screen recreated by a configuration change takes
        // over the handler; the waiting thread was already released by the first one.
        IdCardScanner.handler = handler;
        if (savedInstanceState == null) {
            IdCardScanner.resultPermit.release();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        System.out.println(" ARecog: releasing resource");
        dismissProgress();

        alertDialog = null;
        ScanConfig.collectGarbage();
    }
}
