/*
 * Picture callback whose body is empty, so the image data passed to it is discarded.
 */
package com.ym.idcard.reg;

import android.hardware.Camera;

final class NoopPictureCallback implements Camera.PictureCallback {

	final CameraManager manager;

	NoopPictureCallback(CameraManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onPictureTaken(byte[] imageData, Camera camera) {
	}

}
