/*
 * Handles the final JPEG from takePicture. It releases the camera, decodes the bytes into
 * ScanConfig.capturedBitmap, crops it to the chosen picture size and re-encodes it to
 * ScanConfig.testFilePath at ScanConfig.jpegQuality; that path is the file IdCardScanner.recognize
 * reads by default. It then posts message code 2 whether or not decoding or writing succeeded.
 */
package scan.idcard.reg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.SystemClock;

import java.io.FileOutputStream;

/**
 * jpeg save callback
 */
final class JpegSaveCallback implements Camera.PictureCallback
{
    final CameraPreview cameraView;

    JpegSaveCallback(final CameraPreview view)
    {
        this.cameraView = view;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera)
    {
        // Releasing first stops the preview; the JPEG bytes are already in hand, so the camera is
        // no longer needed.
        this.cameraView.releaseCamera();

        if (data != null)
        {
            try
            {
                long timeTmp = SystemClock.uptimeMillis() - ScanConfig.lastSnapTime;
                System.out.println( " CV: Snap photo in " + timeTmp + " ms" );
                // Restarts the timer so the later log covers decode and write time only.
                ScanConfig.lastSnapTime = SystemClock.uptimeMillis();

                System.out.println( " CV: " + ScanConfig.testFilePath );

                if ( ScanConfig.capturedBitmap != null )
                {
                    // The previous bitmap is recycled before it is replaced, to free its pixel
                    // memory.
                    ScanConfig.capturedBitmap.recycle();
                    ScanConfig.capturedBitmap = null;
                }

                ScanConfig.capturedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if ( ScanConfig.capturedBitmap == null )
                {
                    System.out.println( " CV: decode jpeg data failed..." );
                }
                else
                {
                    if ( ScanConfig.rotation == 1 )
                    {
                        // With rotation 1 the top 20 rows are dropped, so a 1280x1024 size yields
                        // a 1280x1004 bitmap starting at y=20. createBitmap throws if the decoded
                        // image is smaller than these bounds, which lands in the catch below.
                        ScanConfig.capturedBitmap = Bitmap.createBitmap( ScanConfig.capturedBitmap, 0, 20, ScanConfig.pictureWidth, ScanConfig.pictureHeight -20 );
                    }
                    else
                    {
                        ScanConfig.capturedBitmap = Bitmap.createBitmap( ScanConfig.capturedBitmap, 0, 0, ScanConfig.pictureWidth, ScanConfig.pictureHeight );
                    }
                    // 写文件
                    FileOutputStream fos = new FileOutputStream( ScanConfig.testFilePath );
                    try
                    {
                        ScanConfig.capturedBitmap.compress( Bitmap.CompressFormat.JPEG, ScanConfig.jpegQuality, fos );
                        fos.flush();
                    }
                    finally
                    {
                        fos.close();
                    }

                    timeTmp = SystemClock.uptimeMillis() - ScanConfig.lastSnapTime;
                    System.out.println( " CV: write jpeg file in " + timeTmp + " ms" );
                }
            }
            catch ( Exception e)
            {
                e.printStackTrace();
                System.out.println( " CV: write jpeg file fail..." );
            }
        }
        // Code 2 goes out after every write attempt, success or failure, as long as a handler
        // exists.
        if (this.cameraView.handler != null)
        {
            this.cameraView.sendMessage(2);
        }
    }
}
