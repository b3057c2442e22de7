/*
 * Picture callback that forwards the image bytes it receives to the manager's writeJpegFile.
 */
package com.ym.idcard.reg;

import android.hardware.Camera;

final class JpegPictureCallback implements Camera.PictureCallback {

	final CameraManager manager;
	
	JpegPictureCallback(CameraManager manager){
		this.manager = manager;
	}
	
	@Override
	public final void onPictureTaken(byte[] imageData, Camera camera) {
		manager.writeJpegFile(imageData);
	}

}
