/*
 * Declares native methods in the IDCardengine library, which loads when this class is first
 * initialised. createEngine returns a long handle that every other method takes as its first
 * argument.
 */
package scan.idcard.reg;

/**
 * 图像引擎的原生接口（在 IDCardengine 库中）
 */
public final class NativeImage {

    static {
        // If the library cannot be found, class initialisation fails with UnsatisfiedLinkError and
        // no method here is usable.
        System.loadLibrary("IDCardengine");
    }

    public native long createEngine();

    public native int initImage(long engine, int flag, int quality);

    public native int loadmemjpg(long engine, byte[] data, int length);

    /**
     * The file name goes in as a byte array, so the caller chooses its encoding.
     */
    public native int saveImage(long engine, byte[] fileName);

    public native int getImageWidth(long engine);

    public native int getImageHeight(long engine);

    public native int getImageComponent(long engine);

    public native long getImageDataEx(long engine);

    public native int freeImage(long engine);

    public native int closeEngine(long engine);
}
