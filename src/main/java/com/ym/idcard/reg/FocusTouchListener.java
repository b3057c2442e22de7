/*
 * Focuses the camera on the touched point of the preview.
 */
package com.ym.idcard.reg;

import android.view.MotionEvent;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.EventUtil;

final class FocusTouchListener implements View.OnTouchListener {

	final CameraActivity activity;
	
	FocusTouchListener(CameraActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		try {
			// Acts only on a finger-down when EventUtil reports no double click and focus areas
			// are supported; any exception is just printed.
			if (!EventUtil.isDoubleClick() 
					&& activity.isSupportFocusArea
					&& motionevent.getAction() == MotionEvent.ACTION_DOWN) {

				activity.mCameraManager.requestFocusArea(motionevent, activity.mSurfaceView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the event unconsumed, so other handling still sees it.
		return false;
	}
}
