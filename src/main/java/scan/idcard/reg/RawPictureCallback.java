/*
 * Posts message code 4 to the preview's handler when raw picture data arrives; the data itself is
 * not used.
 */
package scan.idcard.reg;

import android.hardware.Camera;

/**
 * raw callback
 */
final class RawPictureCallback implements Camera.PictureCallback
{
    final CameraPreview cameraView;

    RawPictureCallback(final CameraPreview view)
    {
        this.cameraView = view;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera)
    {
        this.cameraView.sendMessage(4);
    }
}
