/*
 * Shutter callback with an empty body, so the shutter event triggers no action.
 */
package com.ym.idcard.reg;

import android.hardware.Camera;

final class NoopShutterCallback implements Camera.ShutterCallback {

	final CameraManager manager;

	NoopShutterCallback(CameraManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onShutter() {
	}

}
