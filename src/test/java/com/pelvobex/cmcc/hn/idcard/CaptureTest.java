/*
 * Tests the pick-up form's photo flows end to end: shooting both sides of an ID card in
 * CameraActivity and recognising it in ARecognise, the flash button, the face photo taken through
 * ACTION_IMAGE_CAPTURE, and scanning the SIM barcode with CaptureActivity. Card text travels as
 * the comment segment of a JPEG that cameraSees hands to the camera. Results from the started
 * activities are passed back to MainActivity by hand through receiveResult, since each activity
 * here is built separately.
 */
package com.pelvobex.cmcc.hn.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.ym.idcard.reg.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import scan.idcard.reg.ARecognise;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest extends AppTestSupport {
    /**
     * Key=value lines that cardPicture embeds in the JPEG; the assertions below expect them in the
     * form fields, with dates reformatted.
     */
    private static final String FRONT = "name=张三\nsex=男\nnation=汉\nbirth=1990年01月02日\naddress=湖南省长沙市芙蓉区解放西路八号\nidnumber=430102199001021233\n";
    private static final String BACK = "authority=长沙市公安局芙蓉分局\nvalidity=2015.03.01-长期\n";

    private BusiPickUpInfo openPickUp() {
        openPickUp(0);
        // Recognition needs these two engine files copied into App.FONT_PATH, so tests wait for
        // them before shooting.
        await(() -> new File(App.FONT_PATH + "HCBCR18b2u_mob.dat").exists() && new File(App.FONT_PATH + "ScanBcr_mob.cfg").exists());
        return screen();
    }

    /** A photo of a card: a JPEG whose comment segment carries the card's text, or none. */
    private static File cardPicture(String text) throws Exception {
        File plain = File.createTempFile("card", ".jpg");
        writePicture(plain, 0xFFEEDDCC);
        byte[] jpeg = Files.readAllBytes(plain.toPath());
        if (text == null) {
            return plain;
        }
        byte[] comment = text.getBytes(Charset.forName("GBK"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Keeps the two start-of-image bytes first, then inserts the comment segment before the
        // rest of the file.
        out.write(jpeg, 0, 2);
        // 0xFFFE marks a JPEG comment; the big-endian length counts its own two bytes, so a
        // 100-byte comment gives 102, written as 0x00, 0x66.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xFE, (byte) ((comment.length + 2) >> 8), (byte) (comment.length + 2)});
        out.write(comment);
        out.write(jpeg, 2, jpeg.length - 2);
        Files.write(plain.toPath(), out.toByteArray());
        return plain;
    }

    /** Taps a card side and opens the CameraActivity it asks for, its preview showing. */
    private CameraActivity openCamera(int side) {
        click(side);
        // getNextStartedActivityForResult removes the intent it returns, so each call sees the
        // next one started.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        showSurface(cameraActivity.findViewById(R.id.surface_view), 1280, 720);
        return cameraActivity;
    }

    /** Taps a card side, shoots it in CameraActivity and hands the result back; returns the recognition screen. */
    private ActivityController<ARecognise> shootCard(int side, File picture) {
        cameraSees(picture);
        CameraActivity cameraActivity = openCamera(side);
        click(cameraActivity.findViewById(R.id.shutter));
        await(cameraActivity::isFinishing);
        ShadowActivity shadowCamera = shadowOf(cameraActivity);
        assertEquals(Activity.RESULT_OK, shadowCamera.getResultCode());
        // Delivers the camera's result to MainActivity by hand, using the intent it was started
        // with.
        shadowOf(activity).receiveResult(cameraActivity.getIntent(), shadowCamera.getResultCode(), shadowCamera.getResultIntent());
        Intent[] recognise = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents started before
        // ARecognise are skipped; the one-element array lets the lambda keep the match.
        await(() -> (recognise[0] = shadowOf(activity).getNextStartedActivity()) != null
                && ARecognise.class.getName().equals(recognise[0].getComponent().getClassName()));
        return Robolectric.buildActivity(ARecognise.class, recognise[0]).setup();
    }

    @Test
    public void cardPhotosAreRecognisedIntoTheFields() throws Exception {
        BusiPickUpInfo info = openPickUp();
        ActivityController<ARecognise> front = shootCard(R.id.iv_pickup_id_card_front, cardPicture(FRONT));
        await(() -> text(R.id.et_pick_up_id_no).length() > 0);
        // ARecognise finishes once it has put its result into the form.
        assertTrue(front.get().isFinishing());
        assertEquals("430102199001021233", text(R.id.et_pick_up_id_no));
        assertEquals("张三", text(R.id.et_pick_up_name));
        assertEquals("男", text(R.id.et_pick_up_sex));
        assertEquals("汉", text(R.id.et_pick_up_nation));
        // The card's 年月日 birth date is shown in yyyy-MM-dd form.
        assertEquals("1990-01-02", text(R.id.et_pick_up_birthday));
        assertEquals("湖南省长沙市芙蓉区解放西路八号", text(R.id.et_pick_up_addr));
        // The contact name and address are filled from the card as well.
        assertEquals("张三", text(R.id.et_pick_up_contact_name));
        assertEquals("湖南省长沙市芙蓉区解放西路八号", text(R.id.et_pick_up_contact_addr));
        // The front side's photo is kept as 1.jpg in the form's image directory.
        assertTrue(new File(info.mStrImageDir + "1.jpg").exists());
        org.robolectric.shadows.ShadowLog.clear();
        // Runs the submit task on the test thread and then checks that no log line contains the ID
        // number.
        new RealNameSubmitTask(info).run();
        assertTrue("the card stays out of the log", org.robolectric.shadows.ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("430102199001021233")));

        shootCard(R.id.iv_pickup_id_card_back, cardPicture(BACK));
        await(() -> text(R.id.et_pick_up_issue_authority).length() > 0);
        assertEquals("长沙市公安局芙蓉分局", text(R.id.et_pick_up_issue_authority));
        assertEquals("2015-03-01", text(R.id.et_pick_up_start_date));
        // A validity of 长期 becomes the end date 2099-12-31, and the start date is reformatted from
        // dots to dashes.
        assertEquals("2099-12-31", text(R.id.et_pick_up_valid_date));
    }

    @Test
    public void blurredPictureAsksAndBackGivesNoFields() throws Exception {
        openPickUp();
        type(R.id.et_pick_up_name, "张三");
        // A picture with no comment segment yields no card text, which should bring up the blur
        // prompt.
        shootCard(R.id.iv_pickup_id_card_front, cardPicture(null));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("图像模糊，是否继续？", shadowOf(prompt).getMessage().toString());
        // Declining the prompt clears the form fields, including the name typed before shooting.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> text(R.id.et_pick_up_name).isEmpty());
        assertEquals("", text(R.id.et_pick_up_id_no));
    }

    @Test
    public void cameraFlashStepsThroughModes() throws Exception {
        openPickUp();
        CameraActivity cameraActivity = openCamera(R.id.iv_pickup_id_card_front);
        click(cameraActivity.findViewById(R.id.flash));
        // The first tap moves to "on", matching the auto, on, off order of
        // CameraManager.getNextFlashMode; each tap also saves the mode.
        assertEquals("on", com.ym.idcard.reg.PreferencesBCR.getFlashMode(cameraActivity));
        click(cameraActivity.findViewById(R.id.flash));
        assertEquals("off", com.ym.idcard.reg.PreferencesBCR.getFlashMode(cameraActivity));
        // Leaving with the done button returns RESULT_CANCELED and finishes the camera screen.
        click(cameraActivity.findViewById(R.id.done));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cameraActivity).getResultCode());
        assertTrue(cameraActivity.isFinishing());
    }

    @Test
    public void facePhotoShowsAndIsSubmitted() throws Exception {
        BusiPickUpInfo info = openPickUp();
        click(R.id.iv_pickup_info_photo);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera app's part by writing a picture to the EXTRA_OUTPUT path.
        writePicture(new File(output.getPath()), 0xFF884422);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        ImageView face = activity.findViewById(R.id.iv_pickup_info_photo);
        Bitmap shown = ((BitmapDrawable) face.getDrawable()).getBitmap();
        // Allows a difference of 8 in the red channel for JPEG loss.
        assertEquals(0x88, android.graphics.Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)), 8);
        // Writes the front-card picture so the submit parameters include a photo URL.
        writePicture(new File(info.mStrImageDir + "1.jpg"), 0xFF3366CC);
        click(R.id.btn_boss_code_query);
        await(() -> ((android.widget.Spinner) activity.findViewById(R.id.spin_agent_boss_code)).getCount() > 0);
        assertFalse(info.getPickUpParams().getString("FTP_URL_PIC").isEmpty());
    }

    private static File barcodePicture(String text) throws Exception {
        File file = File.createTempFile("barcode", ".png");
        // A 600x200 Code 128 matrix, drawn pixel by pixel as black on white and saved losslessly
        // as PNG.
        BitMatrix matrix = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 600, 200);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private int scan(File picture) {
        cameraSees(picture);
        click(R.id.btn_scan_sim);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(scan.getComponent());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // CaptureActivity is expected to finish during setup, with the decode result already set.
        assertTrue(scanner.isFinishing());
        int result = shadowOf(scanner).getResultCode();
        shadowOf(activity).receiveResult(scan, result, null);
        return result;
    }

    @Test
    public void simBarcodeFillsTheSimField() throws Exception {
        openPickUp();
        assertEquals(Activity.RESULT_OK, scan(barcodePicture("89860012345678901234")));
        assertEquals("89860012345678901234", text(R.id.et_sim_num));
        // A picture with no barcode returns RESULT_CANCELED and leaves the SIM field with its
        // earlier value.
        assertEquals(Activity.RESULT_CANCELED, scan(cardPicture(null)));
        assertEquals("89860012345678901234", text(R.id.et_sim_num));
    }
}
