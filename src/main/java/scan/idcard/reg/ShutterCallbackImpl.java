/*
 * Posts message code 4 to the preview's handler when the shutter fires, the same code the raw
 * callback sends.
 */
package scan.idcard.reg;

import android.hardware.Camera;

/**
 * shutter callback
 */
final class ShutterCallbackImpl implements Camera.ShutterCallback
{
    final CameraPreview cameraView;

    ShutterCallbackImpl(final CameraPreview view)
    {
        this.cameraView = view;
    }

    @Override
    public final void onShutter()
    {
        this.cameraView.sendMessage(4);
    }
}
