/*
 * Wraps one native image engine handle from NativeImage. The constructor creates the engine,
 * initImage prepares it, loadJpeg decodes JPEG bytes into it and can save a copy under the sdcard
 * image folder, and the getters report the loaded image's width, height, component count and data
 * pointer. Every call passes engineHandle. finalize frees the image, closes the engine and zeroes
 * the handle, so a second finalize does nothing.
 */
package scan.idcard.reg;

/**
 * Java 原生接口图像系引擎 类
 */
public final class NativeImageEngine
{
    protected long engineHandle  = 0;
    protected long loadedHandle  = 0;

    /** IDC原生和函数接口类 */
    protected NativeImage nativeImage  = null;

    public NativeImageEngine()
    {
        this.nativeImage = new NativeImage();

        this.engineHandle = this.nativeImage.createEngine();
    }

    /**
     * 初始化图像引擎
     * @return 是否成功初始化
     */
    public final boolean initImage()
    {
        boolean result = false;

        if ( this.nativeImage != null )
        {
            // A native return of 1 counts as success.
            result = this.nativeImage.initImage( this.engineHandle, 1, 90 ) == 1;
        }
        return result;
    }

    /**
     * 从 Jpeg数据载入图像
     * @param data      图像数据
     * @param fileName  文件名
     * @return 是否成功载入
     */
    public final boolean loadJpeg(final byte[] data, final String fileName)
    {
        boolean result = true;

        // data must be non-null because its length is read; a load that does not return 1 makes
        // the method return false.
        if (this.nativeImage != null && (this.nativeImage.loadmemjpg( this.engineHandle, data, data.length ) == 1))
        {
            // The name no_need skips saving; any other name is appended to the save folder, so
            // fileName must be non-null.
            if ( !fileName.equals("no_need") )
            {
                final String filePath = ScanConfig.sdcardPath + "/ocrvendor/images/idc/" + fileName;

                this.nativeImage.saveImage( this.engineHandle, NativeStrings.stringToUtf8Bytes( filePath) );
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Get width of image
     * @return 获取图像宽度
     */
    public final int getWidth()
    {
        // Each getter returns 0 when no native wrapper exists.
        return (this.nativeImage != null)? this.nativeImage.getImageWidth( this.engineHandle ) : 0;
    }

    /**
     * Get height of image
     * @return 获取图像高度
     */
    public final int getHeight()
    {
        return (this.nativeImage != null)? this.nativeImage.getImageHeight( this.engineHandle ) : 0;
    }

    /**
     * Get component  of image
     * @return 获取图像分量
     */
    public final int getComponent()
    {
        return (this.nativeImage != null)? this.nativeImage.getImageComponent( this.engineHandle ) : 0;
    }

    /**
     * Get pointer of image data
     * @return 获取图像数据指针
     */
    public final long getImageData()
    {
        return (this.nativeImage != null)? this.nativeImage.getImageDataEx( this.engineHandle ) : 0;
    }

    @Override
    public final void finalize()
    {
        if ( (this.nativeImage != null) && (this.engineHandle != 0) )
        {
            this.nativeImage.freeImage(this.engineHandle);
            this.nativeImage.closeEngine(this.engineHandle);
            this.engineHandle = this.loadedHandle = 0;
        }
    }
}
