/*
 * Stand-in for the zxing barcode scanner activity, which the app imports and no package registry
 * serves. It takes one picture with the camera, decodes the barcode in it with zxing's core library,
 * puts the text in UIHandler.mBarCodeStr and answers RESULT_OK; a picture without a barcode answers
 * RESULT_CANCELED.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements Camera.PictureCallback {
	private Camera mCamera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		mCamera = Camera.open();
		mCamera.startPreview();
		mCamera.takePicture(null, null, this);
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			try {
				UIHandler.mBarCodeStr = new MultiFormatReader().decode(
						new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
				setResult(RESULT_OK);
			} catch (Exception e) {
				// no barcode in the picture
			}
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		mCamera.release();
		super.onDestroy();
	}
}
