/*
 * Exercises the ID-card camera screen BIDC in landscape, with a camera that returns a prepared
 * picture. find walks the view tree depth-first and returns the first view of a type, optionally
 * with a given text. openLive waits for the live layout and gives the preview an 800×480 surface.
 * shoot presses the shutter and waits for the still preview. The tests check the saved photo,
 * retaking, finishing (cancelFlag 1 and one OCR permit released) and exiting without a photo
 * (cancelFlag 0).
 */
package scan.idcard.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvobex.cmcc.hn.idcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BidcTest extends AppTestSupport {

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A non-null text is compared after a cast to TextView, so text may only be given for
        // TextView types.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private BIDC openLive() throws Exception {
        // The landscape qualifier must be set before the activity is built, so it starts in the
        // orientation that matches the 800×480 preview.
        RuntimeEnvironment.setQualifiers("+land");
        File picture = File.createTempFile("lens", ".jpg");
        writePicture(picture, 0xFF2255AA);
        cameraSees(picture);
        BIDC bidc = Robolectric.buildActivity(BIDC.class).setup().get();
        await(() -> bidc.layout != null);
        View root = bidc.getWindow().getDecorView();
        assertNotNull(find(root, FrameOverlay.class, null));
        assertNotNull(find(root, TextView.class, "请将身份证放入红框内后拍照！"));
        // The preview surface gets its size here; shooting waits on it.
        showSurface(find(root, CameraPreview.class, null), 800, 480);
        return bidc;
    }

    private static void shoot(BIDC bidc) {
        click(find(bidc.getWindow().getDecorView(), PressableImageView.class, null));
        await(() -> bidc.previewLayout != null);
    }

    @Test
    public void shutterSavesPhotoRetakeReturnsAndFinishAccepts() throws Exception {
        BIDC bidc = openLive();
        // The old file is removed so the decode can only read the new shot; it is saved 1280
        // pixels wide, whatever the preview size.
        new File(ScanConfig.testFilePath).delete();
        shoot(bidc);
        Bitmap saved = BitmapFactory.decodeFile(ScanConfig.testFilePath);
        assertEquals(1280, saved.getWidth());
        click(find(bidc.getWindow().getDecorView(), TextView.class, "重新拍照"));
        await(() -> bidc.layout != null);
        showSurface(find(bidc.getWindow().getDecorView(), CameraPreview.class, null), 800, 480);
        shoot(bidc);
        // Permits are counted just before finishing, so exactly one release by the finish button
        // is asserted.
        int permits = IdCardScanner.ocrPermit.availablePermits();
        click(find(bidc.getWindow().getDecorView(), TextView.class, "拍照完成"));
        assertTrue(bidc.isFinishing());
        assertEquals(1, IdCardScanner.cancelFlag);
        assertEquals(permits + 1, IdCardScanner.ocrPermit.availablePermits());
    }

    @Test
    public void exitFinishesWithoutPhoto() throws Exception {
        BIDC bidc = openLive();
        click(find(bidc.getWindow().getDecorView(), TextView.class, "Exit"));
        assertTrue(bidc.isFinishing());
        assertEquals(0, IdCardScanner.cancelFlag);
    }
}
