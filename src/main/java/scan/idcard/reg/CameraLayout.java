/*
 * Builds the review screen shown after a capture: an empty SurfaceView underneath, the captured
 * photo full-screen, and a right-hand column with a retake button and a finish button. The photo
 * comes from ScanConfig.capturedBitmap, which is decoded from ScanConfig.testFilePath when it is
 * empty; BIDC.finishCapture later recycles and clears that bitmap. The buttons post messages
 * through the activity's handler: 5 returns to the capture screen and 7 ends capture with cancel
 * 1.
 */
package scan.idcard.reg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraLayout {

    private RelativeLayout root = null;
    Handler handler = null;

    public CameraLayout(Context context, Handler handler) {

        this.handler = handler;

        this.root = new RelativeLayout(context);
        SurfaceView surfaceView = new SurfaceView(context);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        surfaceView.setLayoutParams(param);
        this.root.addView(surfaceView);

        ImageView photoView = new ImageView(context);
        photoView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Decoding only when the cache is empty means later review screens reuse the same bitmap
        // until finishCapture clears it.
        if (ScanConfig.capturedBitmap == null) {
            System.out.println(" AResult: decode jpeg...");
            ScanConfig.capturedBitmap = BitmapFactory
                    .decodeFile(ScanConfig.testFilePath);
        }
        // decodeFile returns null for a missing or unreadable file; then no photo view is added
        // and only the buttons show.
        if (ScanConfig.capturedBitmap != null) {
            photoView.setImageBitmap(ScanConfig.capturedBitmap);
            this.root.addView(photoView);
        }

        LinearLayout llayout = new LinearLayout(context);
        llayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The buttons stack on the right edge.
        llayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        llayout.setOrientation(LinearLayout.VERTICAL);

        TextView retakeButton = new TextView(context);
        param = new RelativeLayout.LayoutParams(ScanConfig.jpegQualityDefault,
                ScanConfig.jpegQualityDefault);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        retakeButton.setLayoutParams(param);
        setButtonBackground(retakeButton, false);
        retakeButton.setTextSize(ScanConfig.retakeTextSize);
        retakeButton.setTextColor(ScanConfig.retakeTextColor);
        retakeButton.setText(ScanConfig.retakeText);
        retakeButton.setGravity(Gravity.CENTER);
        retakeButton.setFocusable(true);
        retakeButton.setClickable(true);
        // LeftButtonListener posts 5, and BidcHandler rebuilds BidcLayout.
        retakeButton.setOnClickListener(new LeftButtonListener(this, retakeButton));
        llayout.addView(retakeButton);

        TextView finishButton = new TextView(context);
        param = new RelativeLayout.LayoutParams(ScanConfig.jpegQualityDefault,
                ScanConfig.jpegQualityDefault);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        finishButton.setLayoutParams(param);
        setButtonBackground(finishButton, false);
        finishButton.setTextSize(ScanConfig.finishTextSize);
        finishButton.setTextColor(ScanConfig.finishTextColor);
        finishButton.setText(ScanConfig.finishText);
        finishButton.setGravity(Gravity.CENTER);
        finishButton.setFocusable(true);
        finishButton.setClickable(true);
        // RightButtonListener posts 7, which calls finishCapture with 1.
        finishButton.setOnClickListener(new RightButtonListener(this, finishButton));
        llayout.addView(finishButton);
        root.addView(llayout);
    }

    /**
     * Unlike BidcLayout's version there is no exists check: a missing file raises
     * FileNotFoundException, an IOException, which is printed and leaves the background unchanged.
     * It is static so the listeners can call it with only a button.
     */
    static void setButtonBackground(View v, boolean pressed) {

        try {
            File file = new File(ScanConfig.fontDir
                    + (pressed ? ScanConfig.pressedBgFile
                            : ScanConfig.defaultBgFile));
            InputStream iss = new FileInputStream(file);
            v.setBackgroundDrawable(new BitmapDrawable(iss));
            iss.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bare Message with only what set and queues it on the layout's handler.
     */
    static void sendMessage(CameraLayout layout, int what) {
        Message m = new Message();
        m.what = what;
        layout.handler.sendMessage(m);
    }

    public final RelativeLayout getRoot() {
        return this.root;
    }
}
