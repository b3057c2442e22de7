/*
 * Full-screen camera screen that hands the "IMAGE_NAME" extra to a CameraManager, which owns the
 * camera. The preview surface callbacks drive it: surfaceCreated opens the camera and applies the
 * flash mode, surfaceChanged sets the preview size, and surfaceDestroyed closes it. The shutter
 * disables itself and asks the manager to focus, and CameraActivityHandler re-enables it and, on
 * its success code, returns the name with RESULT_OK. FocusTouchListener reads isSupportFocusArea
 * to focus on touched areas, and flash choices are saved through PreferencesBCR.
 */
package com.ym.idcard.reg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelvobex.cmcc.hn.idcard.App;
import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.util.EventUtil;

import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
@SuppressLint("HandlerLeak")
public class CameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
	
	private ImageButton mFlash;
	
	private Button mDone;
	
	private TextView mIndicator;
	
	/**
	 * Set in surfaceCreated and read by FocusTouchListener; it stays false if opening the camera
	 * fails.
	 */
	boolean isSupportFocusArea;
	
	/**
	 * Replaced in onCreate by the saved preference, which surfaceCreated swaps for the camera
	 * default when it is null or unsupported.
	 */
	private String flashMode = Parameters.FLASH_MODE_AUTO;
	
	/**
	 * Cleared on resume and on release; the shutter refuses a shot while it holds 10 entries.
	 */
	private ArrayList imagesName = new ArrayList();
	
	private SurfaceHolder mSurfaceHolder;
	
	CameraManager mCameraManager;
	
	ImageButton mShutter;
	
	SurfaceView mSurfaceView;
	
	String mStrImageFile;
	
	private Handler mHandler = new CameraActivityHandler(this);
	
	private View.OnTouchListener mLsnOnTouch = new FocusTouchListener(this);
	
	private void initViews() {
		mShutter = (ImageButton) findViewById(R.id.shutter);
		mShutter.setOnClickListener(this);
		
		mFlash = (ImageButton) findViewById(R.id.flash);
		mFlash.setOnClickListener(this);
		
		mDone = (Button) findViewById(R.id.done);
		mDone.setOnClickListener(this);
		
		mIndicator = (TextView) findViewById(R.id.indicator);
		
		if (!App.checkExternalMemoryAvailable()) {
			mIndicator.setText(R.string.no_external_device);
		}
		
		mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
		mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(this);
		
		// Push-buffer surfaces are needed for camera preview on older platform versions and are
		// ignored on newer ones.
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		mSurfaceView.setOnTouchListener(mLsnOnTouch);
	}
	
	private void safeRelease() {
		if (imagesName != null) {
			imagesName.clear();
		}
		mCameraManager.closeCamera();
	}
	
	/**
	 * Anything other than auto or on, such as torch, gets the off icon, but the mode itself is
	 * still applied to the camera and saved.
	 */
	private void setFlashMode(String flashMode) {
		if (flashMode.equals(Parameters.FLASH_MODE_AUTO)) {
			mFlash.setImageResource(R.drawable.ic_flash_auto);
		} else if (flashMode.equals(Parameters.FLASH_MODE_ON)) {
			mFlash.setImageResource(R.drawable.ic_flash_on);
		} else {
			mFlash.setImageResource(R.drawable.ic_flash_off);
		}
		this.flashMode = flashMode;
		
		mCameraManager.setCameraFlashMode(this.flashMode);
		
		PreferencesBCR.saveFlashMode(this, this.flashMode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On result code 104 the display is reinitialized; on the device named "tf302" the camera
		// is first closed and reopened on the same holder, and open failures are only printed.
		if (resultCode == 104) {
			if ("tf302".equals(Build.DEVICE)) {
				mCameraManager.closeCamera();
				try {
					mCameraManager.openCamera(mSurfaceHolder);
				} catch (RuntimeException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			mCameraManager.initDisplay();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.shutter:
			// Ignored when EventUtil reports a double click; after a press the button stays
			// disabled until the handler re-enables it.
			if (!EventUtil.isDoubleClick()) {
				if (imagesName.size() == 10) {
					App.showToast(R.string.max_pic);
					break;
				}
				
				if (App.checkExternalMemoryAvailable()) {
					mShutter.setEnabled(false);
					mCameraManager.requestFocus();
				} else {
					App.showToast(R.string.no_external_device);
				}
			}
			break;
		case R.id.flash:
			// A null next mode, or one equal to the current mode, is treated as flash not
			// supported and leaves the mode unchanged.
			String modeTemp = mCameraManager.getNextFlashMode(flashMode);
			if (modeTemp != null && !flashMode.equals(modeTemp)) {
				setFlashMode(modeTemp);
			} else {
				App.showToast(R.string.flash_not_supported);
			}
			break;
		case R.id.done: {
			mCameraManager.closeCamera();
			setResult(RESULT_CANCELED);
			finish();
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camera_activity);
		mStrImageFile = getIntent().getStringExtra("IMAGE_NAME");
		mCameraManager = new CameraManager(this, mHandler, mStrImageFile);
		
		flashMode = PreferencesBCR.getFlashMode(this);
		
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		safeRelease();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// camera hardware keys are consumed without further action
		switch (keyCode) {
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA: {
			break;
		}
		// The center key is also consumed, and returning true skips the default handling.
		case KeyEvent.KEYCODE_DPAD_CENTER: {
			break;
		}
		default: {
			result = super.onKeyDown(keyCode, event);
			break;
		}
		}
		return result;
	}
	
	@Override
	protected void onResume() {
		imagesName.clear();
		super.onResume();
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// The larger side is always passed first, e.g. a 720x1280 portrait surface gives
		// setPreviewSize(1280, 720).
		if (w > h) {
			mCameraManager.setPreviewSize(w, h);
		} else {
			mCameraManager.setPreviewSize(h, w);
		}
		mCameraManager.initDisplay();
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Any failure here, including opening the camera, only shows a toast and leaves
			// flashMode and isSupportFocusArea unchanged.
			mCameraManager.openCamera(holder);
			if (flashMode == null) {
				flashMode = mCameraManager.getDefaultFlashMode();
			} else {
				if (!mCameraManager.isSupportFlash(flashMode)) {
					flashMode = mCameraManager.getDefaultFlashMode();
				}
			}
			
			// An unknown mode leaves the icon unchanged but is still applied below.
			if (Parameters.FLASH_MODE_ON.equals(flashMode)) {
				mFlash.setImageResource(R.drawable.ic_flash_on);
			} else if (Parameters.FLASH_MODE_OFF.equals(flashMode)) {
				mFlash.setImageResource(R.drawable.ic_flash_off);
			} else if (Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
				mFlash.setImageResource(R.drawable.ic_flash_auto);
			}
			
			mCameraManager.setCameraFlashMode(flashMode);
			
			isSupportFocusArea = mCameraManager.isSupportFocusArea();
			
		} catch (Exception ex) {
			App.showToast(R.string.can_not_open_camera);
		}
		
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mCameraManager.closeCamera();
		
	}
	
}
