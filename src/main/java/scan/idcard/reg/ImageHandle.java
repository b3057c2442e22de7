package scan.idcard.reg;

/**
 * Java 原生接口图像系引擎 类
 */
public final class ImageHandle
{
    /**
     * One native engine per handle. It is created with the handle and freed by finalize.
     */
    private NativeImageEngine engine = null;

    public ImageHandle()
    {
        this.engine = new NativeImageEngine();
    }

    /**
     * 初始化图像引擎
     * @return 是否成功初始化
     */
    public final boolean isReady()
    {
        // This call itself initialises the engine, so it must run before loadImage.
        return this.engine.initImage();
    }

    /**
     * 从 Jpeg数据载入图像
     * @param data      图像数据
     * @param fileName  文件名
     * @return 是否成功载入
     */
    public final boolean loadImage(final byte[] data, final String fileName)
    {
        return this.engine.loadJpeg( data, fileName );
    }

    /**
     * Get width of image
     * @return 获取图像宽度
     */
    public final int getWidth()
    {
        return this.engine.getWidth();
    }

    /**
     * Get height of image
     * @return 获取图像高度
     */
    public final int getHeight()
    {
        return this.engine.getHeight();
    }

    /**
     * Get component  of image
     * @return 获取图像分量
     */
    public final int getComponent()
    {
        return this.engine.getComponent() ;
    }

    /**
     * Get pointer of image data
     * @return 获取图像数据指针
     */
    public final long getImageData()
    {
        // This is a native address passed on to the OCR engine. It is valid only while this handle
        // is not finalized.
        return this.engine.getImageData() ;
    }

    /**
     * This is called directly, not only by the collector. Nulling the engine makes a second call a
     * no-op.
     */
    @Override
    public final void finalize()
    {
        if ( this.engine != null )
        {
            this.engine.finalize();
            this.engine = null;
        }
    }
}
