/*
 * Wraps one android.hardware.Camera: openCamera sets the preview surface and largest picture size,
 * setPreviewSize and initDisplay start the preview, flash and focus-area methods edit parameters,
 * and requestFocus runs autofocus and then takePicture. The JPEG callback receives this manager,
 * and writeJpegFile stores the bytes at mImageFile and messages the handler. Most methods
 * dereference mCamera without a null check, so they need openCamera first and must not run after
 * closeCamera.
 */
package com.ym.idcard.reg;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelvobex.cmcc.hn.idcard.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头管理：打开/关闭、预览、闪光灯、对焦后拍照并把 JPEG 写入文件。
 * 结果经 handler 通知界面：1 写入完成，2 存储空间不足。
 */
@SuppressWarnings("deprecation")
public class CameraManager implements Camera.AutoFocusCallback {
	/**
	 * This order sets the cycle getNextFlashMode steps through: auto, on, off, then auto again.
	 */
	private static final String[] FLASH_MODES = { Parameters.FLASH_MODE_AUTO, Parameters.FLASH_MODE_ON, Parameters.FLASH_MODE_OFF };

	private final Context mContext;
	private final Handler mHandler;
	private final String mImageFile;
	/**
	 * Null until openCamera and again after closeCamera.
	 */
	private Camera mCamera;

	public CameraManager(Context context, Handler handler, String imageFile) {
		mContext = context;
		mHandler = handler;
		mImageFile = imageFile;
	}

	/**
	 * Reuses an already open camera, so calling this again on a new surface only rebinds the
	 * preview and resets the parameters.
	 */
	public void openCamera(SurfaceHolder holder) throws IOException {
		if (mCamera == null) {
			mCamera = Camera.open();
		}
		mCamera.setPreviewDisplay(holder);
		Parameters params = mCamera.getParameters();
		Camera.Size largest = null;
		for (Camera.Size size : params.getSupportedPictureSizes()) {
			// Compares by pixel area; on a tie, the first size listed is kept.
			if (largest == null || size.width * size.height > largest.width * largest.height) {
				largest = size;
			}
		}
		if (largest != null) {
			params.setPictureSize(largest.width, largest.height);
		}
		params.setPictureFormat(android.graphics.ImageFormat.JPEG);
		mCamera.setParameters(params);
	}

	public void closeCamera() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * 预览尺寸取支持列表中与 width x height 最接近的一项
	 */
	public void setPreviewSize(int width, int height) {
		if (mCamera == null) {
			return;
		}
		Parameters params = mCamera.getParameters();
		Camera.Size best = null;
		for (Camera.Size size : params.getSupportedPreviewSizes()) {
			// Picks the size with the smallest summed width and height distance. For 1280x720, a
			// listed 1280x720 scores 0 and 1920x1080 scores 1000; ties keep the earlier size.
			if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
					< Math.abs(best.width - width) + Math.abs(best.height - height)) {
				best = size;
			}
		}
		if (best != null) {
			params.setPreviewSize(best.width, best.height);
			mCamera.setParameters(params);
		}
	}

	public void initDisplay() {
		if (mCamera != null) {
			// Does nothing until openCamera has succeeded; call setPreviewSize before this so the
			// preview starts at the chosen size.
			mCamera.startPreview();
		}
	}

	public String getDefaultFlashMode() {
		return mCamera.getParameters().getFlashMode();
	}

	public boolean isSupportFlash(String flashMode) {
		List<String> modes = mCamera.getParameters().getSupportedFlashModes();
		// A camera with no flash reports a null list, which counts as unsupported.
		return modes != null && modes.contains(flashMode);
	}

	/**
	 * @return 支持的下一个闪光灯模式（auto → on → off 循环），不支持闪光灯时为 null
	 */
	public String getNextFlashMode(String flashMode) {
		List<String> supported = new ArrayList<String>();
		for (String mode : FLASH_MODES) {
			if (isSupportFlash(mode)) {
				supported.add(mode);
			}
		}
		if (supported.isEmpty()) {
			return null;
		}
		// indexOf gives -1 for a null or unsupported current mode, so the result is the first
		// supported mode. With all three supported, "off" at index 2 gives (2 + 1) % 3 = 0, so
		// "auto".
		return supported.get((supported.indexOf(flashMode) + 1) % supported.size());
	}

	public void setCameraFlashMode(String flashMode) {
		// Unsupported modes are ignored silently, leaving the current flash mode unchanged.
		if (mCamera != null && isSupportFlash(flashMode)) {
			Parameters params = mCamera.getParameters();
			params.setFlashMode(flashMode);
			mCamera.setParameters(params);
		}
	}

	public boolean isSupportFocusArea() {
		return mCamera.getParameters().getMaxNumFocusAreas() > 0;
	}

	/**
	 * 对焦到触摸点周围（对焦区域坐标为 -1000..1000）
	 */
	public void requestFocusArea(MotionEvent event, SurfaceView view) {
		// Maps view pixels onto the camera's -1000..1000 range; e.g. a touch at x 960 in a
		// 1280-wide view gives 960 * 2000 / 1280 - 1000 = 500.
		int x = (int) (event.getX() * 2000 / view.getWidth()) - 1000;
		int y = (int) (event.getY() * 2000 / view.getHeight()) - 1000;
		// A 200-unit square around the touch, clipped at the edges; a touch at x 950 gives right
		// edge min(1050, 1000) = 1000.
		Rect rect = new Rect(Math.max(x - 100, -1000), Math.max(y - 100, -1000), Math.min(x + 100, 1000), Math.min(y + 100, 1000));
		List<Camera.Area> areas = new ArrayList<Camera.Area>();
		areas.add(new Camera.Area(rect, 1000));
		Parameters params = mCamera.getParameters();
		params.setFocusAreas(areas);
		mCamera.setParameters(params);
		// A null callback focuses without triggering onAutoFocus, so a touch never takes a
		// picture.
		mCamera.autoFocus(null);
	}

	/**
	 * 拍照：先对焦，对焦结束后拍照
	 */
	public void requestFocus() {
		mCamera.autoFocus(this);
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Runs whether or not focus succeeded, so a picture is always taken after requestFocus.
		camera.takePicture(new NoopShutterCallback(this), new NoopPictureCallback(this), new JpegPictureCallback(this));
	}

	public void writeJpegFile(byte[] data) {
		// Message 2 covers both unavailable storage and a failed write, so the UI cannot tell them
		// apart.
		if (!App.checkExternalMemoryAvailable()) {
			mHandler.sendEmptyMessage(2);
			return;
		}
		try {
			new File(mImageFile).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(mImageFile);
			out.write(data);
			out.close();
			// Sent only after the file is fully written and closed, so a receiver of message 1 can
			// read mImageFile.
			mHandler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(2);
		}
	}
}
