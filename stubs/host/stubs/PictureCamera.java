/*
 * Stand-in for the device camera: a Robolectric shadow of android.hardware.Camera (extending
 * Robolectric's own) whose autofocus succeeds and whose takePicture hands the JPEG callback the
 * bytes of the picture file named by the system property idcard.camera.picture (what the lens
 * sees). Its picture sizes include that picture's size, and it has a flash (auto, on, off).
 * Registered in robolectric.properties.
 */
package stubs;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;

@SuppressWarnings("deprecation")
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    @RealObject private Camera camera;

    private static String picture() {
        return System.getProperty("idcard.camera.picture");
    }

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        if (parameters.get("flash-mode-values") == null) {
            parameters.set("flash-mode-values", "auto,on,off");
            parameters.set("flash-mode", "auto");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (picture() != null && BitmapFactory.decodeFile(picture(), options) == null && options.outWidth > 0) {
            String size = options.outWidth + "x" + options.outHeight;
            String sizes = parameters.get("picture-size-values");
            if (!("," + sizes + ",").contains("," + size + ",")) {
                parameters.set("picture-size-values", sizes + "," + size);
            }
        }
        return parameters;
    }

    @Implementation
    @Override
    protected void autoFocus(final Camera.AutoFocusCallback callback) {
        if (callback != null) {
            // Focus always succeeds here, posted to the main looper, while a real Camera may
            // report failure.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAutoFocus(true, camera));
        }
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(picture()).toPath());
        } catch (Exception e) {
            throw new RuntimeException("no picture at idcard.camera.picture", e);
        }
        // Callbacks run inside takePicture with the file's bytes as stored, while a real Camera
        // calls them later with an image of the set picture size.
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(data, camera);
        }
    }
}
