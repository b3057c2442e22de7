/*
 * Static settings and shared mutable state for the scanner, which the other classes read and write
 * directly. Paths are built from the external storage root at class load. The camera settings
 * (sizes, flash, focus, quality) feed CameraPreview, and pictureWidth and pictureHeight are
 * overwritten with the size it picks. The capture fields hold the last decoded photo and the
 * uptime stamp that CameraPreview and JpegSaveCallback use to log elapsed times.
 */
package scan.idcard.reg;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;

/**
 * All members are static. testFilePath is computed once from testDir and testFileName at class
 * load, so changing either of them later does not change it.
 */
public final class ScanConfig
{
    // 设置默认参数  系统相关内容
    /** sd 盘路径 */
    protected static final String sdcardPath  = Environment.getExternalStorageDirectory().getPath();
    /** font data path */
    protected static final String fontDir 	= sdcardPath + "/mini/font";
    /** camera file path */
    protected static final String cameraDir  = sdcardPath + "/examplecorp/camera" ;

    /** 公共库路径 */
    public static String libDir  = "/data/data/com.example.scanner/lib/";
    // jpeg 相关
    /** 测试图片路径 */
    protected static String testDir  = sdcardPath + "/test" ;
    /** file name */
    protected static String testFileName  = "test.jpg" ;
    /** 图片路径 */
    protected static String testFilePath = testDir + "/" + testFileName;

    // 标签相关
    /** 提示性标签文字 */
    protected static String hintText  = "请将身份证放入红框内后拍照！" ;
    /** 标清文字字体大小 */
    protected static int    hintTextSize  = 20 ;
    /** 提示性标签文字颜色 */
    protected static int    hintTextColor  = 0xFF0000FF;

    // 默认相关
    /** 默认压缩质量 */
    protected static int    jpegQualityDefault = 100;
    /** 默认背景 */
    protected static String defaultBgFile  = "/default_background_66.png" ;
    /** 按下背景 */
    protected static String pressedBgFile  = "/pressed_background_66.png" ;
    /** 拍照按钮 */
    protected static String cameraIconFile  = "/camera_66.png" ;

    /** 显示拍摄提示语 */
    protected static boolean showHint = true;
    /** 关闭按钮文字 */
    protected static String closeText  = "Close" ;
    /** 关闭按钮字体大小 */
    protected static int 	closeTextSize  = 20 ;
    /** 关闭按钮字体颜色 */
    protected static int 	closeTextColor  = 0xFF000000;
    /** 退出按钮文字 */
    protected static String exitText  = "Exit" ;
    /** 退出按钮字体大小 */
    protected static int exitTextSize  = 20 ;
    /** 退出按钮字体颜色 */
    protected static int exitTextColor  = 0xFF000000;
    /** 重新拍照按钮文字 */
    protected static String retakeText  = "重新拍照" ;
    /** 重新拍照按钮字体大小 */
    protected static int 	retakeTextSize  = 15 ;
    /** 重新拍照按钮字体颜色 */
    protected static int 	retakeTextColor  = 0xFF000000;
    /** 完成按钮文字 */
    protected static String finishText  = "拍照完成" ;
    /** 完成按钮字体大小 */
    protected static int 	finishTextSize  = 15 ;
    /** 完成按钮字体颜色 */
    protected static int 	finishTextColor  = 0xFF000000;

    /** preview width */
    protected static int previewWidth ;
    /** preview height */
    protected static int previewHeight ;

    /** 拍摄方向，为 1 时裁掉照片顶部 20 像素 */
    protected static int	rotation  = 0 ;
    /** 照片宽度 */
    protected static int	pictureWidth  = 1280 ;
    /** 照片高度 */
    protected static int 	pictureHeight  = 1024 ;
    /** 拍照压缩质量 */
    protected static int 	jpegQuality  = 80 ;
    /** 闪关灯模式 */
    protected static String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    /** 对焦模式 */
    protected static String	focusMode = Camera.Parameters.FOCUS_MODE_AUTO;

    /** 播放拍照声音 */
    protected static boolean playSound = true;

    /** 裁剪模式 */
    protected static int cropMode = 0;

    /** 刚拍摄的JPEG位图 */
    protected static Bitmap capturedBitmap = null;
    /** 正在保存JPEG到文件 */
    protected static boolean saving  = false;
    /** 计时起点 (uptime 毫秒) */
    protected static long lastSnapTime  = 0;

    /** 摄像头角度 */
    protected static int 	displayOrientation = 0;

    /**
     * Get font data path
     * @return font data dir
     */
    public static String getFontDir()
    {
        // Fixed at class load from the storage root; OcrAdapter reads the engine config file and
        // data from this folder.
        return fontDir;
    }

    public static void collectGarbage()
    {
        try
        {
            // System.gc is only a request, so the 100 ms sleep gives the collector time but does
            // not guarantee memory was freed.
            System.gc();
            Thread.sleep( 100 );
        }
        catch (InterruptedException ex)
        {
            Log.e( "InterruptedException", ex.getMessage() );
        }
    }
}
