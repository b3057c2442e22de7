/*
 * Hosts every screen as a UILogic inside one Activity. Each goto_Layout overload first closes the
 * current logic, then installs the new one and calls its go, which sets the content view. Activity
 * results and key presses go to the current logic first. onCreate opens LoginLayout and starts
 * FontCopyThread, and onDestroy closes whatever logic is left.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvobex.cmcc.hn.idcard.uilogic.UILogic;

public class MainActivity extends Activity implements View.OnClickListener {
	private final static String TAG = "主Activity";
	private MainActivity mThis = this;
	private UILogic mUILogic = null;

	protected void Toast(String Text, int Duration) {
		long curdate = System.currentTimeMillis();
		// Throttled through the static UILogic.mLastToastTime: with the last toast at 10,000 ms, a
		// call at 11,500 is dropped and one at 12,100 shows; runOnUiThread lets worker threads
		// call this.
		if (Math.abs(curdate - UILogic.mLastToastTime) > 2000) {
			mThis.runOnUiThread(new ToastRunnable(this, Duration, Text));
			UILogic.mLastToastTime = curdate;
		}
	}
	
	protected void Toast(int Duration,String msg) {
			
		View toastRoot = getLayoutInflater().inflate(R.layout.mytoast,  
	               (ViewGroup) findViewById(R.id.mytoast_root));  
	  
	        TextView message = (TextView) toastRoot.findViewById(R.id.mytoast_tv);  
	  
	        message.setText(msg); 

	        Toast toast = new Toast(getApplicationContext());  
	  
	        toast.setGravity(Gravity.BOTTOM, 0, 0);  
	  
	        // Duration 0 gives a short toast; any other value gives a long one.
	        toast.setDuration(Duration==0?Toast.LENGTH_SHORT:Toast.LENGTH_LONG);  
	  
	        toast.setView(toastRoot); 
	        
	        toast.show();  
		
	}
	
	/**
	 * 转换当前Activity
	 * 
	 * @param runLayout
	 *            layout id
	 */
	public void goto_Layout(int runLayout) {
		if (null != mUILogic) {
			mUILogic.onClose();
			mUILogic = null;
		}
		mUILogic = UILogic.getInstance(runLayout, mThis);
		mUILogic.go();
	}

	/**
	 * 转换当前Activity
	 * 
	 * @param runLogic
	 *            runLogic
	 */
	public void goto_Layout(UILogic runLogic) {
		if (null != mUILogic) {
			mUILogic.onClose();
			mUILogic = null;
		}
		mUILogic = runLogic;
		mUILogic.go();
	}

	/**
	 * 转换当前Activity
	 * 
	 * @param cls
	 *            UILogic 子类
	 */
	public void goto_Layout(Class cls) {
		Log.e(TAG, "goto_Layout....");
		if (null != mUILogic) {
			mUILogic.onClose();
			mUILogic = null;
		}
		try {
			// Builds the screen through its constructor that takes MainActivity; if that fails the
			// stack trace is printed and mUILogic stays null, because the old logic was already
			// closed.
			mUILogic = (UILogic) cls.getConstructor(MainActivity.class)
					.newInstance(mThis);
			mUILogic.go();
			Log.e(TAG, "mUILogic.go....");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null != mUILogic) {
			// The logic returns false when it does not handle the result, and the Activity's own
			// handling then runs.
			if (!mUILogic.onActivityResult(requestCode, resultCode, data)) {
				// unhandled by ui logic
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the setContentView done by LoginLayout.go, since Android rejects window
		// features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 切换显示主界面
		goto_Layout(LoginLayout.class);
		
		new FontCopyThread(this).start();
	}

	protected void onDestroy() {
		// 关闭当前界面，注销它注册的短信监听器
		if (null != mUILogic) {
			mUILogic.onClose();
			mUILogic = null;
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (null != mUILogic && mUILogic.onKeyDown(keyCode, keyEvent)) {
			return true;
		}
		// Back is consumed here even when the logic passes on it, so the Activity never closes on
		// that key by default.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;

		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
