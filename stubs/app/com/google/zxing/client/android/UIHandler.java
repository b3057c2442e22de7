/*
 * Stand-in for the zxing barcode scanner's result holder, which the app imports and no package
 * registry serves: the last decoded barcode text.
 */
package com.google.zxing.client.android;

public class UIHandler {
	/** Text of the last barcode that CaptureActivity decoded. */
	public static String mBarCodeStr;
}
