/*
 * Takes the picture once autofocus finishes. It ignores the success flag and calls takePicture on
 * the preview's camera with the preview's shutter, raw and JPEG callbacks. If that throws, it
 * releases the camera and posts message code 3.
 */
package scan.idcard.reg;

import android.hardware.Camera;

/**
 * auto focus callback
 */
final class AutoFocusTrigger implements Camera.AutoFocusCallback
{
    final CameraPreview cameraView;

    AutoFocusTrigger(final CameraPreview view)
    {
        this.cameraView = view;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera)
    {
        if (this.cameraView.camera != null)
        {
            try
            {
                this.cameraView.camera.takePicture(this.cameraView.shutterCallback, this.cameraView.rawCallback, this.cameraView.jpegCallback);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                this.cameraView.releaseCamera();
                this.cameraView.sendMessage(3);
            }
        }
    }
}
