/*
 * Binds the native recognition engine: the static block loads the library when the class is
 * initialised. The native methods work on engine, image and field handles passed as long values,
 * and their array parameters give the native side a slot to write into. Strings cross as byte
 * arrays, in the zero-terminated form NativeStrings produces and reads.
 */
package scan.idcard.reg;

import android.util.Log;

public class NativeOcr {

    private static final String libraryPath = ScanConfig.libDir
            + "libIDCardengine.so";
    private static int status = 0;
    private static boolean ready = false;

    static {
        try {
            // When ScanConfig.saving is set, the library is loaded from an absolute path under
            // ScanConfig.libDir. Otherwise System.loadLibrary looks up libIDCardengine.so in the
            // app's native library directory.
            if (ScanConfig.saving) {
                System.load(NativeOcr.libraryPath);
            } else {
                System.loadLibrary("IDCardengine");
            }
        } catch (Exception e) {
            Log.e("JNI", e.toString());
        }

        NativeOcr.status = 0;
        NativeOcr.ready = false;
    }

    public NativeOcr() {

        NativeOcr.status = 0;
        NativeOcr.ready = false;
    }

    @Override
    public void finalize() {
    }

    public native int closeBCR(long handle[]);

    public native int doImageBCR(long handle_in, long handle_ocr,
            long handle_out[]);

    public native void freeBField(long handle_ocr, long handle_field,
            int fieldId);

    public native int freeImage(long handle_img, long handle_ocr[]);

    public native int getFieldId(long field);

    public native int getFieldText(long field, byte buf[], int retrieveFlag);

    public native long getNextField(long field);

    public native int getPinYin(long field, byte buf[], int retrieveFlag);

    public native int hasPinYin(long field);

    public native int imageChecking(long handle_in, long handle_ocr,
            int updateFlag);

    public native long loadImageMem(long handle_ocr, long buffer, int flag,
            int width, int height);

    public native int startBCR(long ohandle[], byte config_filename[],
            byte db_dir[], int flag);

    public static void setReady() {
        NativeOcr.ready = true;
    }
}
