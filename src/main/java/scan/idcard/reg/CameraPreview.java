/*
 * A SurfaceView that owns the device camera for the capture screen and reports its status as
 * integer message codes to the Handler given at construction. The surface lifecycle drives it:
 * surfaceCreated opens camera 0 and binds it to the holder, surfaceChanged picks preview and
 * picture sizes from ScanConfig and starts the preview, and surfaceDestroyed releases the camera.
 * startAutoFocus begins a capture. The autofocus, shutter, raw and JPEG callbacks each hold this
 * view and read its camera field, so releaseCamera nulling that field takes effect for all of them
 * at once.
 */
package scan.idcard.reg;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera Preview
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    /** surface Holder */
    private SurfaceHolder holder = null;
    /** camera instance */
    protected Camera camera = null;

    /** Receives camera status messages */
    Handler handler = null;

    /**
     * auto focus callback
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new AutoFocusTrigger(this);
    /**
     * shutter callback
     */
    ShutterCallbackImpl shutterCallback = new ShutterCallbackImpl(this);

    /**
     * raw callback
     */
    RawPictureCallback rawCallback = new RawPictureCallback(this);
    /**
     * jpeg save callback
     */
    JpegSaveCallback jpegCallback = new JpegSaveCallback(this);

    /**
     * The handler is stored as given; sendMessage calls it directly, so it must be non-null before
     * any status is reported.
     */
    public CameraPreview(final Context context, final Handler handler)
    {
        super(context);

        this.handler = handler;

        try
        {
            this.holder = this.getHolder();
            this.holder.addCallback(this);
            // Push-buffer type is what older Android releases need for a camera preview surface;
            // newer releases set it themselves and ignore this call.
            this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Release camera instance
     */
    final void releaseCamera()
    {
        try
        {
            if (this.camera != null)
            {
                // The preview callback is detached before stopping, so no frame is delivered to it
                // while the camera is being released.
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Nulled even when release throws, so later calls see no camera: startAutoFocus then posts
        // code 3 and surfaceChanged skips configuration.
        this.camera = null;
    }

    /**
     * 发送消息
     * @param tag   wParam
     */
    public final void sendMessage(final int tag)
    {
        // The tag becomes the message's what value, with no arguments or object attached.
        Message msg = new Message();
        msg.what = tag;
        this.handler.sendMessage(msg);
    }

    /**
     * 开始自动对焦
     * @return 是否成功开始对焦
     */
    public final boolean startAutoFocus()
    {
        boolean result = false;
        try
        {
            if (this.camera == null)
            {
                this.sendMessage(3);
            }
            else
            {
                // Stamps the start time that JpegSaveCallback subtracts to log how long the snap
                // took.
                ScanConfig.lastSnapTime = SystemClock.uptimeMillis();
                System.out.println( " CV: starting auto focus..." );
                // autoFocus returns at once and AutoFocusTrigger later takes the picture, so a
                // true result means focus was requested, not that a photo exists.
                this.camera.autoFocus(this.autoFocusCallback);
                System.out.println( " CV: start auto focus ok" );
                result = true;
            }
        }
        catch (Exception e)
        {
            // A failure releases the camera and posts code 3, the same code as when no camera is
            // open.
            e.printStackTrace();
            releaseCamera();
            sendMessage(3);
        }
        return result;
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height)
    {
        System.out.println( " CV: surfaceChanged..." );

        try
        {
            // Skipped when surfaceCreated could not open a camera.
            if (this.camera != null)
            {
                // The preview is stopped first because the preview size should only change while
                // it is stopped.
                this.camera.stopPreview();
                final long iStart = SystemClock.uptimeMillis();
                final Camera.Parameters gParameters = this.camera.getParameters();

                System.out.println( " CV: setting params..." );

                // set preview size
                List<Camera.Size> gPreviewSizes = gParameters.getSupportedPreviewSizes();
                if ( null != gPreviewSizes )
                {
                    // The target is the larger configured preview dimension, matched against
                    // supported widths only.
                    final int iResolution = Math.max( ScanConfig.previewWidth, ScanConfig.previewHeight );
                    List<Integer> lstWidth = new ArrayList<Integer>();
                    final int iCount = gPreviewSizes.size();
                    System.out.printf( " CV: preview count=%d, size= \r\n", iCount );
                    for ( int index = 0; index < iCount; ++index )
                    {
                        lstWidth.add( gPreviewSizes.get(index).width );
                        System.out.printf( " %d", gPreviewSizes.get(index).width );
                    }
                    System.out.println();
                    Collections.sort( lstWidth );
                    // binarySearch returns minus the insertion point minus one on a miss, so minus
                    // that value minus two is the largest width below the target. For example,
                    // widths [320, 640, 1280] with a target of 800 give -3, then index 1, which is
                    // 640. A target of 200 gives -1, then index -1, so no preview size is set and
                    // the camera default stays.
                    int index = Collections.binarySearch( lstWidth, iResolution );
                    if ( index < 0 )
                    {
                        index = -index - 2;
                    }
                    if ( index >= 0 )
                    {
                        final int iWidth = lstWidth.get( index );
                        // The first listed size with the chosen width is used, so its height is
                        // whatever the camera lists first for that width.
                        for ( index = 0; index < iCount; ++index )
                        {
                            if ( iWidth == gPreviewSizes.get( index ).width )
                            {
                                System.out.println( " CV: setPreviewSize width=" + gPreviewSizes.get( index ).width + ", height=" + gPreviewSizes.get( index ).height );
                                gParameters.setPreviewSize( gPreviewSizes.get( index ).width, gPreviewSizes.get( index ).height );
                                break;
                            }
                        }
                    }
                }

                // Set picture size
                List<Camera.Size> gPictureSizes = gParameters.getSupportedPictureSizes();
                if ( null != gPictureSizes )
                {
                    List<Integer> lstWidth = new ArrayList<Integer>();
                    final int iCount = gPictureSizes.size();
                    System.out.printf( " CV: picture count=%d, size= \r\n", iCount );
                    for ( int index = 0; index < iCount; ++index )
                    {
                        lstWidth.add( gPictureSizes.get(index).width );
                        System.out.printf( " (%d,%d) \r\n", gPictureSizes.get(index).width, gPictureSizes.get(index).height );
                    }
                    System.out.println();
                    Collections.sort( lstWidth );
                    int index = Collections.binarySearch( lstWidth, ScanConfig.pictureWidth );
                    if ( index < 0 )
                    {
                        index = -index - 1;
                    }
                    if ( index >= 0 )
                    {
                        final int iWidth = lstWidth.get( index < lstWidth.size()? index : (lstWidth.size() - 1) );
                        for ( index = 0; index < iCount; ++index )
                        {
                            if ( gPictureSizes.get(index).width == iWidth )
                            {
                                // The chosen size is written back to ScanConfig, where
                                // JpegSaveCallback uses it to crop the decoded photo.
                                ScanConfig.pictureWidth = gPictureSizes.get(index).width;
                                ScanConfig.pictureHeight = gPictureSizes.get(index).height;

                                System.out.println( " CV: gRatioX=" + ScanConfig.pictureWidth  + ", gRatioY=" + ScanConfig.pictureHeight );
                                gParameters.setPictureSize( gPictureSizes.get(index).width, ScanConfig.pictureHeight );
                                break;
                            }
                        }
                    }
                }

                // setParameters throws if the camera rejects any value, and that exception lands
                // in the catch below with code 1.
                gParameters.setFlashMode(ScanConfig.flashMode);
                gParameters.setFocusMode(ScanConfig.focusMode);
                gParameters.setJpegQuality(ScanConfig.jpegQualityDefault);
                this.camera.setParameters(gParameters);

                System.out.println( " CV: set params ok" );
                System.out.println( " CV: set Parameters in " + (SystemClock.uptimeMillis() - iStart) + " ms" );

                // The preview restarts only after all parameters are applied.
                this.camera.startPreview();
                System.out.println( " CV: start preview ok" );
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any configuration failure posts code 1, the same code as an open failure in
            // surfaceCreated.
            sendMessage(1);
        }
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder holder)
    {
        try
        {
            System.out.println( " CV: surfaceCreated..." );
            // Opens camera 0 each time the surface is created; surfaceDestroyed releases it, so
            // the two stay paired.
            this.camera = Camera.open( 0 );
            if (this.camera == null)
            {
                System.out.println(" CV: open camera failed!");
                sendMessage(1);
            }
            else
            {
                // Orientation is set and the display bound here, while the preview itself is
                // started in surfaceChanged, which the platform calls after creation.
                this.camera.setDisplayOrientation(ScanConfig.displayOrientation);
                this.camera.setPreviewDisplay(holder);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            sendMessage(1);
        }
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder holder)
    {
        System.out.println( " CV: surfaceDestroyed..." );
        // Frees the camera whenever the surface goes away, so another surfaceCreated can open it
        // again.
        releaseCamera();
    }
}
