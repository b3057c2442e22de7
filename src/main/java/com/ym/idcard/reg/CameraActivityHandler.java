/*
 * Turns message codes into actions on CameraActivity, reading its fields directly.
 */
package com.ym.idcard.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelvobex.cmcc.hn.idcard.App;
import com.pelvobex.cmcc.hn.idcard.R;

final class CameraActivityHandler extends Handler {

    final CameraActivity activity;

    CameraActivityHandler(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    	switch (msg.what) {
    	// Success: returns the activity's image name with RESULT_OK and finishes.
    	case 1:
    		Intent intent = new Intent();
    		intent.putExtra("IMAGE_NAME", activity.mStrImageFile);
    		activity.setResult(Activity.RESULT_OK, intent);
    		activity.finish();
    		break;
    	case 2:
    		// Falls through to case 3, so the low-space toast is followed by a display reset.
    		App.showToast(R.string.sdcard_not_enough_space);
    	case 3://清除显示效果
    		activity.mCameraManager.initDisplay();
    		break;
    	}
    	// Runs for every code, unknown ones included, re-enabling the shutter that was disabled on
    	// press.
    	activity.mShutter.setEnabled(true);
    }

}
