/*
 * Builds the live capture screen: a full-screen camera preview, a frame overlay, a right-hand
 * column with the shutter, an optional flash toggle and an exit button, and a hint text at the
 * bottom. A shutter click (through PressableImageView and onShutter) or ENTER in BIDC starts
 * autofocus on the preview. The static shutterBusy flag lets only one snap run until a handler
 * message or BIDC.onPause clears it. Button backgrounds come from image files under
 * ScanConfig.fontDir and stay as they are when a file is missing.
 */
package scan.idcard.reg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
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

public final class BidcLayout implements ShutterListener {

    /**
     * Shared by all instances and written by BIDC, BidcHandler and onShutter. It is true from a
     * shutter request until messages 2, 3 or 4, an unknown code or onPause set it back.
     */
    protected static boolean shutterBusy = false;

    private RelativeLayout root = null;
    private CameraPreview preview = null;
    private PressableImageView shutterButton = null;

    ImageView flashButton = null;

    /**
     * Tracks the flash state for FlashClickListener; it starts false, matching the flash_off icon
     * loaded in the constructor.
     */
    boolean flashOn = false;

    TextView retakeButton = null;
    protected TextView hintView = null;

    /**
     * The activity's handler; it is passed to the preview and used by CancelClickListener to post
     * message 6.
     */
    Handler handler = null;

    /**
     * Empty; BidcHandler calls it before showing the review screen.
     */
    public static void warmUp() {
    }

    public BidcLayout(Context context, Handler handler) {

        this.handler = handler;

        root = new RelativeLayout(context);
        preview = new CameraPreview(context, handler);
        RelativeLayout.LayoutParams previewParam =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        previewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        preview.setLayoutParams(previewParam);
        root.addView(preview);

        // Added after the preview so it draws on top of it.
        FrameOverlay overlay = new FrameOverlay(context);
        previewParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(previewParam);
        root.addView(overlay);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layout.setOrientation(LinearLayout.VERTICAL);

        shutterButton = new PressableImageView(context);

        // Buttons are square, with ScanConfig.jpegQualityDefault as both width and height.
        previewParam = new RelativeLayout.LayoutParams(
                ScanConfig.jpegQualityDefault, ScanConfig.jpegQualityDefault);

        previewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        previewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        try {

            // The icon is set on top of the default background; without the icon file the button
            // shows only its background.
            setButtonBackground(shutterButton, false);

            File file = new File(ScanConfig.fontDir + ScanConfig.cameraIconFile);
            if (file.exists()) {
                InputStream iss = new FileInputStream(file);
                shutterButton.setImageDrawable(new BitmapDrawable(iss));
                iss.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        shutterButton.setFocusable(true);
        shutterButton.setClickable(true);
        shutterButton.setLayoutParams(previewParam);
        shutterButton.setShutterListener(this);
        layout.addView(shutterButton);

        // A flash toggle is added only in rotation mode 2, the same mode in which BIDC switches
        // the LED off when capture ends.
        if (ScanConfig.rotation == 2) {

            flashButton = new ImageView(context);
            previewParam = new RelativeLayout.LayoutParams(
                    ScanConfig.jpegQualityDefault, 48);
            flashButton.setLayoutParams(previewParam);
            flashButton.setImageBitmap(BitmapFactory.decodeFile(ScanConfig.fontDir
                    + "/flash_off.png"));
            flashButton.setOnClickListener(new FlashClickListener(this));
            layout.addView(flashButton);
        }

        // This button leaves capture: CancelClickListener posts message 6, which calls
        // finishCapture with 0.
        retakeButton = new TextView(context);
        previewParam = new RelativeLayout.LayoutParams(
                ScanConfig.jpegQualityDefault, ScanConfig.jpegQualityDefault);
        previewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        previewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        retakeButton.setLayoutParams(previewParam);
        setButtonBackground(retakeButton, false);
        retakeButton.setTextSize(ScanConfig.exitTextSize);
        retakeButton.setTextColor(ScanConfig.exitTextColor);
        retakeButton.setText(ScanConfig.exitText);
        retakeButton.setGravity(Gravity.CENTER);
        retakeButton
                .setOnClickListener(new CancelClickListener(this));
        layout.addView(retakeButton);
        root.addView(layout);

        hintView = new TextView(context);
        previewParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        previewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        previewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        previewParam.bottomMargin = 28;
        hintView.setLayoutParams(previewParam);
        hintView.setTextSize(ScanConfig.hintTextSize);
        hintView.setTextColor(ScanConfig.hintTextColor);
        hintView.setText(ScanConfig.hintText);
        root.addView(hintView);
    }

    public final RelativeLayout getRoot() {
        return root;
    }

    protected final void setButtonBackground(View v, boolean pressed) {

        try {

            // A null view means the shutter, which lets BIDC.onKeyDown press it without holding a
            // reference to it.
            if (v == null) {
                v = shutterButton;
            }
            File file = new File(ScanConfig.fontDir
                    + (pressed ? ScanConfig.pressedBgFile
                            : ScanConfig.defaultBgFile));
            // When the file is absent the current background is kept, so the pressed look does not
            // appear.
            if (file.exists()) {
                InputStream iss = new FileInputStream(file);
                v.setBackgroundDrawable(new BitmapDrawable(iss));
                iss.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void resetShutterBackground() {
        setButtonBackground(shutterButton, false);
    }

    /**
     * Passes back the result of startAutoFocus; BIDC.onKeyDown and DelayedShutterThread ignore it.
     */
    protected final boolean requestSnap() {
        return preview.startAutoFocus();
    }

    @Override
    public final void onShutter() {

        // Unlike the ENTER path in BIDC, a click also disables the shutter button, so further taps
        // don't reach here through performClick.
        if (!shutterBusy) {
            shutterBusy = true;
            setButtonBackground(shutterButton, true);
            shutterButton.setEnabled(false);
            System.out.println(" BidcLayout: shutter button clicked");
            preview.startAutoFocus();
            System.out.println(" BidcLayout: request snap ok");
        }
    }
}
