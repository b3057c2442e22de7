/*
 * Loads both native libraries once when the class initializes and shares one instance whose LED
 * call forwards to a native method.
 */
package slam.ajni;

public class JniCall {
	public static boolean loaded = false;
	private static JniCall instance;

	static {
		try {
			System.loadLibrary("AJni");
			System.loadLibrary("AJni-Mid");
			loaded = true;
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			loaded = false;
		}
		instance = new JniCall();
	}

	/* 单例化 */
	private JniCall() {

	}

	public static JniCall getInstance() {
		return instance;
	}

	/* Just call this original jni func */

	public native int Mini_camera_ledsw(byte b);

	/* Just use this interface */

	public final int setCameraLed(byte flag) {
		return Mini_camera_ledsw(flag);
	}

}
