/*
 * Base for each screen's logic. It is an Android Handler, so it receives the messages UIHandler
 * posts from worker threads and turns them into progress dialogs, message boxes and toasts on its
 * own looper thread. Subclasses built by getInstance supply initViews and go, and override MsgOK
 * and MsgCancle to act on action codes coming back from message-box buttons or from unhandled
 * messages. Date and date-time pickers read and write an EditText as a fixed-position digit string
 * through the listener classes in this package. One progress dialog at a time is tracked in a
 * static field.
 */
package com.pelvobex.cmcc.hn.idcard.uilogic;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvobex.cmcc.hn.idcard.App;
import com.pelvobex.cmcc.hn.idcard.LoginLayout;
import com.pelvobex.cmcc.hn.idcard.MainActivity;
import com.pelvobex.cmcc.hn.idcard.MainLayout;
import com.pelvobex.cmcc.hn.idcard.OrderQueryLayout;
import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.dialog.DateTimePickerDialog;
import com.pelvobex.cmcc.hn.idcard.dialog.MessageBoxDialog;
import com.pelvobex.cmcc.hn.idcard.dialog.ProgressDialog;
import com.pelvobex.cmcc.hn.idcard.util.ButtonUtil;

import java.util.Calendar;

public abstract class UILogic extends Handler implements View.OnClickListener {
	public MainActivity mMainActivity = null;
	/**
	 * True while this logic has a progress dialog open; the message-box methods check it and
	 * cancel that dialog first.
	 */
	public boolean mProDialogShow = false;
	private Toast mToast;
	/**
	 * Layout id of the screen last built by getInstance, or -1 when the id matched no screen.
	 */
	public static int mCurrentViewId = -1;
	public static String mStrProTitle="";
	protected static final int ProBar_MAX=100;
	protected static final int ProBar_MIN=0;
	/**
	 * Stored by sendCustomMessage for the code that handles MSG_CUSTOM to call.
	 */
	protected OnCallBackListener mCallBackListener=null;
	/**
	 * Static, so it is shared by all UILogic instances; showProgressDialog creates it and
	 * cancleProgress clears it.
	 */
	private static ProgressDialog mProDialog=null;
	public static long mLastToastTime = 0l;
	/**
	 * A value of 1 selects the year-month format in the pickers and their listeners; any other
	 * value selects the full format. Each show call sets it, and the listener reads it when a date
	 * is picked.
	 */
	public int mDateType = 0;

	/**
	 * 公用的回调接口，在执行完毕某些方法后需要的回调事件监听 <br>
	 */
	public interface OnCallBackListener {
	    public void onCallBack();
	}

	protected UILogic(MainActivity pMainActivity) {
		mMainActivity = pMainActivity;
		// Makes this logic UIHandler's target, so the newest instance receives all UIHandler
		// messages; the Handler is bound to the creating thread's looper.
		UIHandler.mHandler = this; // 句柄与UILogic结合，实现消息统一处理
	}

	/**
	 * Maps a layout id to its screen logic. An unknown id returns null and sets mCurrentViewId to
	 * -1. Constructing the logic also makes it UIHandler's target.
	 */
	public static UILogic getInstance(int viewId, MainActivity activity) {
		UILogic logic = null;
		mCurrentViewId = viewId;
		switch (viewId) {
		case R.layout.login:
			logic = new LoginLayout(activity);
			break;
		case R.layout.lay_main:
			logic = new MainLayout(activity);
			break;
		case R.layout.lay_order_query:
			logic = new OrderQueryLayout(activity);
			break;
		default:
			mCurrentViewId=-1;
			break;
		}
		return logic;
	}

	protected abstract void initViews();

	public void onClick(View view) {
		view.getId();
	}

	/**
	 * 
	 * 显示年月日日期对话框
	 * 
	 * 
	 * **/
	public void showDateDialog(final EditText mDateSelect, int dateType) {
		// A second tap on the same field within ButtonUtil's window does nothing.
		if (ButtonUtil.isFastDoubleClick(mDateSelect.getId()))
			return;

		mDateType = dateType;
		String lastDate = mDateSelect.getText().toString();
		Log.e("input date", lastDate);
		int year = 0;
		int month = 0;
		int day = 1;
		// An empty field starts the picker on the current date.
		if ("".equals(lastDate)) {
			final Calendar calendar = Calendar.getInstance();// 获取当前日期
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			// Parses fixed positions as yyyyMMdd: "200003" gives year 2000, month index 2 and the
			// default day 1, and shorter text leaves the missing parts at 0 or 1. Text that is not
			// digits makes parseInt throw NumberFormatException, which is not caught here.
			year = lastDate.length() >= 4 ? Integer.parseInt(lastDate
					.substring(0, 4)) : 0;
			month = lastDate.length() >= 6 ? Integer.parseInt(lastDate
					.substring(4, 6)) - 1 : 0;
			day = lastDate.length() >= 8 ? Integer.parseInt(lastDate.substring(
					6, 8)) : 1;
			Log.e("date", "year=" + year + " month=" + month + " date=" + day);
		}
		DateTimePickerDialog dialog = DateTimePickerDialog
				.getYearMonthDateDialog(mMainActivity);
		dialog.getDatePicker().updateDate(year, month, day);
		// Type 1 calls setDateVisible(false), pairing with DateSelectListener's year-month output.
		if (mDateType == 1)
			dialog.setDateVisible(false);
		dialog.setOnDateTimeSelectListener(new DateSelectListener(this,
				mDateSelect));
		dialog.show();
	}

	/**
	 * 
	 * 显示日期时间对话框
	 * 
	 * 
	 * **/
	public void showDateTimeDialog(final EditText mDateSelect, int dateType) {
		if (ButtonUtil.isFastDoubleClick(mDateSelect.getId()))
			return;

		mDateType = dateType;
		String lastDate = mDateSelect.getText().toString();
		Log.e("input date", lastDate);
		int year = 0;
		int month = 0;
		int day = 1;
		int hour = 0;
		int minute = 0;

		if ("".equals(lastDate)) {
			final Calendar calendar = Calendar.getInstance();// 获取当前日期
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
		} else {
			year = lastDate.length() >= 4 ? Integer.parseInt(lastDate
					.substring(0, 4)) : 0;
			month = lastDate.length() >= 6 ? Integer.parseInt(lastDate
					.substring(4, 6)) - 1 : 0;
			day = lastDate.length() >= 8 ? Integer.parseInt(lastDate.substring(
					6, 8)) : 1;
			// Reads the hour at positions 8-9 and the minute at 10-11, e.g. "200003051407" gives
			// 14 and 7; missing parts default to 0.
			hour = lastDate.length() >= 10 ? Integer.parseInt(lastDate
					.substring(8, 10)) : 0;
			minute = lastDate.length() >= 12 ? Integer.parseInt(lastDate
					.substring(10, 12)) : 0;
			Log.e("date", "year=" + year + " month=" + month + " date=" + day
					+ "hour=" + hour + "minute" + minute);
		}
		DateTimePickerDialog dialog = DateTimePickerDialog
				.getYearMonthDateDayDialog(mMainActivity);
		dialog.getDatePicker().updateDate(year, month, day);
		dialog.setHour(hour);
		dialog.setMinute(minute);
		if (mDateType == 1)
			dialog.setDateVisible(false);
		dialog.setOnDateTimeSelectListener(new DateTimeSelectListener(this,
				mDateSelect));
		dialog.show();
	}

	/**
	 * Returns false for every key; subclasses override it to report a key as handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void MsgBox(String msg, int iAction) {
		MsgBox("提示信息", msg, iAction);
	}

	public void MsgBox(String title, String msg, int iAction) {
		MsgBox(title, msg, iAction, R.drawable.toast);
	}

	public void MsgBox(String title, String msg, int iAction, int iconLevel) {
		MsgBox(title, msg, "确定", "取消", iAction, iconLevel);
	}

	/**
	 * All shorter MsgBox forms end here. Both buttons carry the same iAction, and the button
	 * tapped decides whether MsgOK or MsgCancle runs.
	 */
	public void MsgBox(String title, String msg, String okBtnName,
			String cancelBtnName, int iAction, int iconLevel) {
		// Any open progress dialog is cancelled before the box appears, so these methods never
		// show both at once.
		if (mProDialogShow)
			cancleProgress();

		MessageBoxDialog box = new MessageBoxDialog(mMainActivity,
				R.style.dialog);
		box.setTitle(title);
		box.setMessage(msg);
		box.setIcon(iconLevel);
		box.setNegativeListener(cancelBtnName, new CancelClickListener(this,
				iAction));
		box.setPositiveListener(okBtnName,
				new OkClickListener(this, iAction));
		box.show();
	}
	/**
	 * Shows a box with no button listeners attached, so no action code comes back from it.
	 */
	public void MsgBoxNone(String title, String msg, int iAction, int iconLevel) {
		if (mProDialogShow)
			cancleProgress();

		MessageBoxDialog box = new MessageBoxDialog(mMainActivity,
				R.style.dialog);
		box.setTitle(title);
		box.setMessage(msg);
		box.setIcon(iconLevel);
		box.show();
	}

	public void MsgBoxOne(String msg, int iAction) {
		MsgBoxOne("提示信息", msg, iAction);
	}

	public void MsgBoxOne(String title, String msg, int iAction) {
		MsgBoxOne(title, msg, iAction, R.drawable.toast);
	}

	public void MsgBoxOne(String title, String msg, int iAction, int iconLevel) {
		if (mProDialogShow)
			cancleProgress();

		MessageBoxDialog box = new MessageBoxDialog(mMainActivity,
				R.style.dialog);
		box.setTitle(title);
		box.setMessage(msg);
		box.setIcon(iconLevel);
		box.setPositiveListener("确定", new OkClickListener(this,
				iAction));
		box.show();
	}

	protected void MsgCancle(int arg) {
	}

	/**
	 * Default action handling, reached from OK buttons and from handleMessage for codes it has no
	 * case for. Only MSG_VERSION_UPDATE does anything, opening App.URL_DOWNLOAD_APK with
	 * ACTION_VIEW; subclasses override this for their own codes.
	 */
	protected void MsgOK(int arg) {
		switch (arg) {
		case UIHandler.MSG_VERSION_UPDATE:
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(App.URL_DOWNLOAD_APK));
			mMainActivity.startActivity(intent);
			break;
		}

	}

	/**
	 * Must run on the UI thread because it inflates views; the public Toast(String,int) posts here
	 * through runOnUiThread. The Toast object is kept and reused, so a new call replaces the view
	 * and duration of the previous one.
	 */
	protected void Toast(int length, String msg) {
		LayoutInflater inflater = mMainActivity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) mMainActivity.findViewById(R.id.toast_layout));
		TextView textView = (TextView) layout.findViewById(R.id.toast_text);
		textView.setText(msg);

		if(mToast==null)
			mToast = new Toast(mMainActivity.getApplicationContext());
		mToast.setGravity( Gravity.BOTTOM , 0, 0);
		// A length of 0 means short and anything else long; Toast.LENGTH_SHORT is 0, so
		// handleMessage gets the short form.
		mToast.setDuration(length == 0 ? Toast.LENGTH_SHORT
				: Toast.LENGTH_LONG);
		mToast.setView(layout);
		mToast.show();
	}

	public void Toast(String strMsg, int timeLength) {
		// Takes the text first and the length second, the reverse of the protected form it
		// schedules.
		mMainActivity.runOnUiThread(new ToastRunnable(this, timeLength, strMsg));
	}

	public void onClose() {
	}

	public boolean onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		return false;
	}
	
	
	/**
	 * Treats null, the empty string and the literal text "null" as empty; isNUll("null") is true,
	 * but isNUll(" ") is false.
	 */
	public static boolean isNUll(String str){
		if(str == null || "null".equals(str) || "".equals(str))
			return true;
		
		return false;
	}
	
    /**
     * 保存回调函数并发送自定义消息
     * @param callBackListener 回调函数
     */
    protected void sendCustomMessage(OnCallBackListener callBackListener)
    {
    	mCallBackListener=callBackListener;
    	// Posts directly to this logic, not through UIHandler.mHandler. handleMessage has no
    	// MSG_CUSTOM case, so here the code reaches MsgOK(MSG_CUSTOM).
    	sendEmptyMessage(UIHandler.MSG_CUSTOM);
    }
    
    /**
     * 显示不确定进度的进度条 <br>
     * 
     * @param title
     *            标题
     * @param msg
     *            显示消息
     */
    protected void showInDeterminateProgressDialog(String title, String msg) {
        showProgressDialog(title, msg, ProBar_MAX,true);
    }

    /**
     * 显示确定进度的进度条 <br>
     * 
     * @param title
     *            标题
     * @param msg
     *            显示消息
     */
    protected void showDeterminateProgressDialog(String title, String msg) {
    	showProgressDialog(title, msg, ProBar_MAX,false);
    }
    
    /**
     * If a dialog is already open, it is reconfigured in place with progress reset to 0 rather
     * than stacking a second one. Otherwise a new non-cancelable dialog is built and shown. In
     * both cases the title is also kept in mStrProTitle.
     */
    protected void showProgressDialog(String strProTitle, String strMsg,int iMax,boolean bInMax) {
    	mStrProTitle=strProTitle;
        if (mProDialogShow==true) {
        	mProDialog.setProgress(ProBar_MIN);
        	mProDialog.setIndeterminate(bInMax);
        	mProDialog.setMax(iMax);
        	mProDialog.setTitle(strProTitle);
        	mProDialog.setMessage(strMsg);
        } else {
        	mProDialog = new ProgressDialog(mMainActivity,R.style.dialog);
        	mProDialog.setIndeterminate(bInMax);
        	mProDialog.setCancelable(false);
        	mProDialog.setMax(iMax);
        	mProDialog.setTitle(strProTitle);
        	mProDialog.setMessage(strMsg);
        	mProDialog.show();
            mProDialogShow = true;
        }
    }
    
    protected void setProgress(String msg, int i)
    {
    	// Ignored when no progress dialog is open, so a step that arrives after a stop does
    	// nothing.
    	if(mProDialogShow==true)
    	{
    		mProDialog.setMessage(msg);
    		mProDialog.setProgress(i);
    	}
    }
	
    // 取消进度条
 	protected void cancleProgress() {
 		// Once the dialog is gone, repeated calls only clear the flag again.
 		if (mProDialog != null) {
 			mProDialog.cancel();
 			mProDialog = null;
 			System.out.println("UILogic: ProDialog delete...");
 		}
 		mProDialogShow = false;
 	}
    
	/**
	 * Runs on the looper thread for every message posted here or through UIHandler. It reads the
	 * shared UIHandler fields at handling time, not at the time the message was sent.
	 */
	public void handleMessage(Message msg) {
		try {
			// Stays true only for codes without a case, which then go on to MsgOK.
			boolean blnFlag = true;
			switch (msg.what) {
			
			case UIHandler.MSG_TOAST:
				Toast(Toast.LENGTH_SHORT, UIHandler.mToastStr);
				blnFlag = false;
				break;
			case UIHandler.MSG_PRO_START: // 启动进度条
				showProgressDialog(UIHandler.mProTitleStr,
						UIHandler.mProMsgStr, UIHandler.mProMaxValue, false);
				blnFlag = false;
				break;
			case UIHandler.MSG_PRO_STEP: // 进度条更新步骤
				setProgress(UIHandler.mProMsgStr, UIHandler.mProValue);
				blnFlag = false;
				break;
			case UIHandler.MSG_PRO_STOP: // 停止进度条
				cancleProgress();
				blnFlag = false;
				break;
			case UIHandler.MSG_PRO_START_SPINNER: // 启动spinner进度条
				showProgressDialog(UIHandler.mProTitleStr,
						UIHandler.mProMsgStr, UIHandler.mProValue, true);
				blnFlag = false;
				break;
			case UIHandler.MSGBOX_NONE:
				MsgBoxNone(UIHandler.mTitleStr, UIHandler.mMsgStr, UIHandler.mMsgID,
						UIHandler.mMsgLevel);
				blnFlag = false;
				break;
			case UIHandler.MSGBOX_ONE:
				MsgBoxOne(UIHandler.mTitleStr, UIHandler.mMsgStr, UIHandler.mMsgID,
						UIHandler.mMsgLevel);
				blnFlag = false;
				break;
			case UIHandler.MSGBOX_NORMAL:
				MsgBox(UIHandler.mTitleStr, UIHandler.mMsgStr, UIHandler.mMsgID,
						UIHandler.mMsgLevel);
				blnFlag = false;
				break;
			case UIHandler.MSGBOX_TWO:
				MsgBox(UIHandler.mTitleStr, UIHandler.mMsgStr, UIHandler.mMsgBtnName1,
						UIHandler.mMsgBtnName2, UIHandler.mMsgID, UIHandler.mMsgLevel);
				blnFlag = false;
				break;
			}
			
			// 未处理的消息交给MsgOK
			if(blnFlag)
			{
				MsgOK(msg.what);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks the view up in the activity's current content view.
	 */
	protected View getview(int id) {
		return mMainActivity.findViewById(id);
	}
	
	public abstract void go();
	
}
