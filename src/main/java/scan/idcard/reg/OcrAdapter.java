/*
 * Runs one ID card recognition over JPEG bytes. It checks the font data folder, starts an
 * IdCardOcr session, loads the image through ImageHandle into the OCR engine, and on success
 * parses the fields into the IdCardInfo. When playSound is set and the image is valid, it first
 * posts message code 2 and spins until another thread calls stopWaiting; if confirmed is still
 * true it returns 3 without recognizing. The other return codes are 1 for parsed fields, -1 when
 * recognition is pending and -2 for any other failure.
 */
package scan.idcard.reg;

import android.os.Message;

import java.io.File;

/**
 * OCR recognizer
 */
public final class OcrAdapter
{
    /**
     * Images engine
     */
    private ImageHandle imageHandle;
    /**
     * OCR engine instance
     */
    private IdCardOcr bcr;
    /**
     * flag of waiting
     */
    private static volatile boolean waiting = true;
    /**
     * flag of confirmed
     */
    private static volatile boolean confirmed = true;
    /**
     * flag of canceled
     */
    private static boolean canceled = false;

    /**
     * 识别JPEG图片buffer中的身份证信息
     *
     * @param imgdata        JPEG图片buffer
     * @param info           识别结果
     * @param imagenameToSave 存储原始JPEG文件的文件名
     * @return The result of the identification
     */
    public static int recognize(final byte[] imgdata, final IdCardInfo info, String imagenameToSave)
    {
        // Starts at -2, so a missing data folder or a failed session start returns -2.
        int result = -2;
        IdCardOcr bcr = new IdCardOcr();
        // Clears any earlier cancel, so only a cancelRecognize call made during this run counts.
        canceled = false;
        // 判断数据目录是否存在
        if (!(new File(ScanConfig.getFontDir())).exists())
        {
            // 数据文件路径 不存在
            System.out.println("\r\n OcrAdapter: data files not exist...\r\n");
        }
        else
        {
            // 启动身份证识别引擎
            if (!bcr.startSession(ScanConfig.getFontDir() + "/ScanBcr_mob.cfg", ScanConfig.getFontDir()))
            {
                System.out.println("\r\n OcrAdapter: start BCR failed...\r\n");
            }
            else
            {
                // 加载并初始化图像引擎，加载图像数据，再载入图像到识别引擎
                ImageHandle imageHandle = new ImageHandle();
                // The short-circuit order matters: the image engine must be ready before loading,
                // and the OCR load takes its native pointer, size and component count from the
                // loaded image.
                if (imageHandle.isReady() && imageHandle.loadImage(imgdata, imagenameToSave)
                        && bcr.loadImage(imageHandle.getImageData(), imageHandle.getWidth(),
                                imageHandle.getHeight(), imageHandle.getComponent()))
                {
                    // 判断图像是否可以识别
                    if (ScanConfig.playSound && bcr.isImageValid() && !canceled) {
                        // 等待界面确认操作
                        waiting = true;
                        // Reset to true before waiting, so the early return 3 is taken unless
                        // setConfirmed(false) runs before stopWaiting.
                        confirmed = true;
                        Message message = new Message();
                        message.what = 2;
                        IdCardScanner.handler.sendMessage(message);

                        // 等待界面调用 stopWaiting()
                        while (waiting)
                        {
                            // doing nothing
                        }

                        // 判断用户是否主动确认
                        if (confirmed)
                        {
                            // The early return repeats the cleanup of the normal path, because it
                            // skips that path.
                            bcr.freeImage();
                            imageHandle.finalize();
                            bcr.closeSession();
                            bcr.finalize();
                            return 3;
                        }
                    }

                    if (bcr.recognize())
                    {
                        if (bcr.parseFields(info))
                        {
                            result = 1;
                        }
                        else
                        {
                            result = -2;
                        }
                        bcr.freeField();
                    }
                    else if (bcr.isPending())
                    {
                        result = -1;
                        bcr.freeField();
                    }
                    else
                    {
                        result = -2;
                    }
                    bcr.freeImage();
                }
                // The image engine is freed whether or not loading succeeded, and before the
                // session closes.
                imageHandle.finalize();
                bcr.closeSession();
            }

            bcr.finalize();
        }
        return result;
    }

    public static void stopWaiting()
    {
        waiting = false;
    }

    public static void setConfirmed(final boolean flag)
    {
        confirmed = flag;
    }

    public static void cancelRecognize()
    {
        canceled = true;
        System.out.println(" call NativeOcr.setCancel()...");
        // Besides setting the flag, it also signals the native engine.
        NativeOcr.setReady();
    }

    /**
     * Frees the image engine before closing and finalizing the OCR session, the same order
     * recognize uses.
     */
    @Override
    public final void finalize()
    {
        if (this.imageHandle != null)
        {
            this.imageHandle.finalize();
            this.imageHandle = null;
        }
        if (this.bcr != null)
        {
            this.bcr.closeSession();
            this.bcr.finalize();
            this.bcr = null;
        }
    }
}
