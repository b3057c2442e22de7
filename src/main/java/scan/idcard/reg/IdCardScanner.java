/*
 * Recognizes an ID card from a JPEG file and returns its fields as eight labelled strings.
 * recognize opens the ARecognise screen, then blocks the calling thread until another thread
 * releases a permit on resultPermit. After that it reads the file at imagePath, runs
 * OcrAdapter.recognize on it and formats the result. All state is static and shared with other
 * classes: handler receives progress message codes, state equal to 1 marks a cancel that
 * doRecognize checks after OCR, and imagePath names the file. init must run first, because
 * recognize starts the activity from the stored context.
 */
package scan.idcard.reg;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 身份证扫描对外接口
 */
public final class IdCardScanner
{
    private static Context context = null;

    private static byte initialized = 0;
    protected static byte cancelFlag = 0;

    /**
     * Both semaphores start with no permits, so acquire blocks until another thread releases one.
     */
    protected static Semaphore ocrPermit = new Semaphore( 0 );
    protected static Semaphore resultPermit = new Semaphore( 0 );
    /**
     * Starts at -1. clearResultPermits sets it to 0, and doRecognize treats 1 as a cancel and
     * resets it to 0.
     */
    protected static byte state = -1;
    /** Handler notified of recognition progress */
    protected static Handler handler = null;
    /** path of image file */
    protected static String imagePath;

    private IdCardScanner()
    {
    }

    public static IdCardScanner getInstance()
    {
        return instance;
    }

    /**
     * Created eagerly at class load; every member is static, so the instance carries no state.
     */
    private static IdCardScanner instance = new IdCardScanner();

    /**
     * Initialize recognizer
     * @param context   Context
     */
    public static void init(final Context context)
    {
        // 初始化全局变量
        ScanConfig.jpegQuality = 80;

        // Only the first call stores the context; later calls keep the first context but still
        // reset jpegQuality to 80.
        if ( initialized == 0 )
        {
            IdCardScanner.context = context;
            initialized = 1;    // Initialized OK
        }
    }

    /**
     * 读取File文件的数据
     * @param file  file instance
     * @return  data
     */
    private static byte[] readFile(final File file)
    {
        byte[] data = null;
        int bytesRead = 0;
        try
        {
            // Files longer than Integer.MAX_VALUE bytes are skipped and null is returned, since a
            // Java array cannot hold them.
            if ( file.length() <= Integer.MAX_VALUE )
            {
                data = new byte[(int)file.length()];
                InputStream gInput = new FileInputStream(file);
                try
                {
                    // read may return fewer bytes than asked, so the loop runs until the buffer is
                    // full. A -1 (file shorter than its reported length) returns null, and the
                    // finally block still closes the stream.
                    while ( bytesRead < data.length )
                    {
                        int iCount = gInput.read( data, bytesRead, data.length - bytesRead );
                        if ( iCount < 0 )
                        {
                            // 读文件失败 或者读结束了
                            return null;
                        }
                        bytesRead += iCount;
                    }
                }
                finally
                {
                    gInput.close();
                }
            }
        }
        catch ( Exception e)
        {
            // Any I/O failure, including a missing file, yields null.
            data = null;
        }
        return data;
    }

    /**
     * Recognize file.
     * 识别JPEG文件中的身份证信息。
     * @param fileName  File name or file path of JPEG file
     * @return  ID card information: name, gender, nation, birthday, address, idNumber, issuer, validity; or null on failure.
     */
    public static String[] recognize(byte[] fileName)
    {
        String[] result = null;
        // Defaults to ScanConfig.testFilePath, the file JpegSaveCallback writes, when no name is
        // given or the name cannot be decoded.
        imagePath = ScanConfig.testFilePath;

        if ( fileName != null )
        {
            try
            {
                // The path arrives as GBK-encoded bytes.
                imagePath = new String(fileName, "GBK");
            }
            catch ( UnsupportedEncodingException e )
            {
                System.out.println("\r\n Common: get file path fail \r\n");
            }
        }

        // 判断文件是否存在
        System.out.println( imagePath );
        // A missing file returns null without starting the screen or blocking.
        if ( !(new File(imagePath).exists()) )
        {
            System.out.println( "Common: file not exist..." );
        }
        else
        {
            // 创建用于截图的窗体
            final Intent newIntent = new Intent(context, ARecognise.class);
            // Uses the context stored by init, so init must have been called first.
            context.startActivity(newIntent);

            // Drains leftover permits and resets state before blocking, so a permit from an
            // earlier run cannot end this wait at once.
            clearResultPermits();

            // 阻塞当前线程
            final IdCardInfo cardInfo = doRecognize();
            // A null result covers interruption, an unreadable file, a cancel and any OCR result
            // other than 1.
            if ( cardInfo != null )
            {
                result = new String[8];

                // Each entry is a label followed by the joined field; an empty field appends the
                // text null.
                result[0] = "姓名:" + cardInfo.getName();
                result[1] = "性别:" + cardInfo.getGender();
                result[2] = "民族:" + cardInfo.getNation();
                result[3] = "出生:" + cardInfo.getBirth();
                result[4] = "住址:" + cardInfo.getAddress();
                result[5] = "身份证号:" + cardInfo.getIdNumber();
                result[6] = "签发机关:" + cardInfo.getIssuer();
                result[7] = "有效期:" + cardInfo.getValidity();

                for ( int index = 0; index < result.length; ++index )
                {
                    System.out.println( result[index] );
                }
            }
        }

        return result;
    }

    private static void clearResultPermits()
    {
        try
        {
            // tryAcquire with a zero timeout never blocks, so the loop ends once no permits
            // remain.
            while ( resultPermit.tryAcquire( 0, TimeUnit.MILLISECONDS ) )
            {
                // DO nothing
            }
            state = 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 阻塞当前线程，直到界面线程返回识别结果
     * @return  识别结果
     */
    private static IdCardInfo doRecognize()
    {
        // 阻塞当前线程
        try
        {
            // Waits with no timeout until another thread releases a permit, so that release cannot
            // come from the calling thread.
            resultPermit.acquire();
        }
        catch (InterruptedException e )
        {
            System.out.println( " Common: acquire ocr permit failed..." );
            return null;
        }

        IdCardInfo result = new IdCardInfo();   // 临时变量，存储识别结果

        final byte[] data = readFile(new File(imagePath));
        if ( data != null )
        {
            // OcrAdapter returns 1 on success; its other results, -2, -1 and 3, all end as null
            // here.
            final int res = OcrAdapter.recognize( data, result, imagePath );
            // The cancel check runs only after OCR has finished, so a cancel discards the result
            // and skips the message below but does not stop the work.
            if ( state == 1 )
            {
                state = 0;
                System.out.println( " Common: recognize canceled..." );
                result = null;
            }
            else
            {
                Message message = new Message();
                // Sent on every run that was not canceled, whether or not OCR succeeded; handler
                // must be non-null by this point.
                message.what = 1;   // Finish set wParam
                handler.sendMessage(message);   // 通知截图窗体识别结束
                System.out.println( " Common: recognize res=" + res );
                if ( res != 1 )
                {
                    result = null;
                }
            }
        }
        else
        {
            result = null;
        }
        return result;
    }
}
