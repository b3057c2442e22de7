/*
 * Runs the phone-plus-SMS-code login screen. go shows the layout, restores saved numbers,
 * registers mSmsReceiver for incoming SMS broadcasts and starts VersionCheckThread; onClose later
 * cancels the countdown and unregisters that receiver. Requesting a code checks the network and
 * phone length, then SmsCodeThread runs while a progress box shows. MSG_GET_RANDOM_SUCCESS in
 * MsgOK unlocks login, which LoginCheckThread verifies before MSG_LOGIN_SUCCESS stores the number
 * and opens the main layout.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.uilogic.UILogic;
import com.pelvobex.cmcc.hn.idcard.util.ButtonUtil;
import com.pelvobex.cmcc.hn.idcard.util.NetworkUtil;
import com.pelvobex.cmcc.hn.idcard.util.SharedUtil;
import com.pelvobex.cmcc.hn.idcard.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginLayout extends UILogic {
	MultiAutoCompleteTextView mMactvPhone;
	EditText mEtRandom;
	Button mBtnGetRandom;
	private static final String TITLE_STR = "系统登录";
	private CountDownTimer mCDTimer;
	private BroadcastReceiver mSmsReceiver = new SmsReceiver(this);
	/**
	 * 是否已经获取随机验证码
	 */
	private boolean mIsGetRandom;
	/**
	 * 已经存的是否过输入的手机号码
	 */
	private List mLstNumber = new ArrayList();

	public LoginLayout(MainActivity _MainActivity) {
		super(_MainActivity);
	}

	/**
	 * 判断网络状态
	 * 
	 * @return
	 */
	private boolean checkNetWork() {
		if (!NetworkUtil.isConnect(mMainActivity)) {
			UIHandler.MsgBoxOne(TITLE_STR, mMainActivity.getString(R.string.no_network), 0, R.drawable.message_failed);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 判断手机号码是否正确
	 * 
	 * @return
	 */
	private boolean checkPhone() {
		if (checkNetWork()) {
			String phoneNum = mMactvPhone.getText().toString();
			// Only length is checked, so any 11-character entry passes; checkNetWork runs first,
			// so with no network this dialog never appears.
			if (StringUtil.isEmptyOrNull(phoneNum) || phoneNum.length() != 11) {
				UIHandler.MsgBoxOne(TITLE_STR, "您输入的手机号无效，请重新输入！", 0,
						R.drawable.message_failed);
			} else {
				return true;
			}
		}
		return false;
	}
	
	public static String getMacAddress(Context cx){
		String macAddress = "000000000000"; 
		try {   
			WifiManager wifiMgr = (WifiManager) cx.getSystemService(Context.WIFI_SERVICE);   
			WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());   
			if (null != wifiInfo) {
				if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
					// Colons are stripped, so a six-pair address becomes 12 characters; a missing
					// WifiManager or connection info, an empty address or any exception leave the
					// twelve-zero default.
					macAddress = wifiInfo.getMacAddress().replace(":", "");
				}
			} else {   
				macAddress = "000000000000"; 
			}   
		} catch (Exception e) {   
			e.printStackTrace();   
		}   

		return macAddress;  
	}

	/**
	 * 获取验证码
	 */
	private void getSms() {
		UIHandler.initProgressStart("短信验证码获取", "正在请求获取短信验证码...");
		// Work continues on SmsCodeThread while the progress box stays up.
		new SmsCodeThread(this).start();
	}

	/**
	 * 登录验证提交
	 */
	final void procLogin() {
		if (checkPhone()) {
			// mIsGetRandom is set only in MsgOK after a successful code request, so login is
			// refused until then.
			if (!mIsGetRandom) {
				UIHandler.MsgBoxOne(TITLE_STR, "请先获取短信验证码！", 0,
						R.drawable.message_failed);
			} else {
				String RndCode = mEtRandom.getText().toString();
				// The code must be exactly 6 characters; its content is not otherwise checked.
				if (StringUtil.isEmptyOrNull(RndCode) || RndCode.length() != 6) {
					UIHandler.MsgBoxOne(TITLE_STR, "请输入6位随机码！", 0,
							R.drawable.message_failed);
				} else {
					UIHandler.initProgressStart("登录验证", "正在进行登录验证...");
					new LoginCheckThread(this).start();
				}
			}
		}
	}

	@Override
	public void go() {
		mMainActivity.setContentView(R.layout.login);
		initViews();
		// 在运行时注册短信监听器BroadcastReceiver
		mMainActivity.registerReceiver(mSmsReceiver, new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED"));

		// 验证版本更新
		new VersionCheckThread(this).start();
	}

	@Override
	protected void initViews() {
		mMactvPhone = (MultiAutoCompleteTextView)mMainActivity.findViewById(R.id.login_mactv_phone);
		mEtRandom = (EditText) mMainActivity.findViewById(R.id.login_et_random);
		mBtnGetRandom = (Button) mMainActivity.findViewById(R.id.login_btn_getrandom);
		mBtnGetRandom.setOnClickListener(this);
		mMainActivity.findViewById(R.id.login_btn_login).setOnClickListener(this);
		// Prefills the last successful login number, or empty text when none is stored.
		mMactvPhone.setText(SharedUtil.getString(App.SHARED_FILE_NAME,mMainActivity, App.LAST_LOGIN, ""));
		
		String nums = SharedUtil.getString(App.SHARED_FILE_NAME,mMainActivity, App.LOGIN_NUMBERS, "");
		if(!TextUtils.isEmpty(nums)){
			// Stored numbers are joined by "@" with a trailing separator; split drops the trailing
			// empty piece, so "A@B@" gives A and B.
			String[] tnums = nums.split("@");
			mLstNumber.addAll(Arrays.asList(tnums));
			Collections.sort(mLstNumber);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(mMainActivity, R.layout.item_autocomplete, mLstNumber);
			mMactvPhone.setAdapter(adapter);
			// Threshold 1 offers suggestions after one typed character; CommaTokenizer lets
			// several comma-separated entries each complete.
			mMactvPhone.setThreshold(1);
			mMactvPhone.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		}
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the whole activity and returns true, so MainActivity does not handle the
			// key again.
			mMainActivity.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		// 防止双击
		if (ButtonUtil.isFastDoubleClick(v.getId())) {
			return;
		}
		switch (v.getId()) {
		case R.id.login_btn_getrandom:
			// 获取短信验证码
			if (checkPhone()) {
				getSms();
			}
			break;
		case R.id.login_btn_login:
			procLogin();
			break;
		default:
			break;
		}
	}

	@Override
	public void MsgCancle(int Result) {
		super.MsgCancle(Result);
	}

	@Override
	public void MsgOK(int Result) {
		switch (Result) {
		case UIHandler.MSG_GET_RANDOM_SUCCESS:
			// 服务器成功返回验证码后的处理
			mIsGetRandom = true;
			Toast(0, "验证码已发送，请注意查收。");
			// The button stays disabled while SmsCountDownTimer runs; the timer is kept in
			// mCDTimer so onClose can cancel it.
			mBtnGetRandom.setEnabled(false);
			mCDTimer = new SmsCountDownTimer(this);
			mCDTimer.start();
			break;
		case UIHandler.MSG_LOGIN_SUCCESS:
			// The number is saved before goto_Layout closes this screen and replaces it.
			saveNumber();
			mMainActivity.goto_Layout(R.layout.lay_main);
			break;

		default:
			super.MsgOK(Result);
			break;
		}
	}

	@Override
	public void onClose() {
		if (mCDTimer != null) {
			mCDTimer.cancel();
		}
		if (mSmsReceiver != null) {
			// Pairs with the registration in go; onClose is reached through goto_Layout or
			// MainActivity.onDestroy.
			mMainActivity.unregisterReceiver(mSmsReceiver);
		}
		super.onClose();
	}

	/**
	 * 登录成功后处理
	 */
	private void saveNumber(){
		String phone = mMactvPhone.getText().toString().trim();
		SharedUtil.putString(App.SHARED_FILE_NAME,mMainActivity, App.LAST_LOGIN, phone);
		// LAST_LOGIN is always overwritten, but the list grows only with new numbers, which are
		// re-sorted and rejoined, e.g. [A, B] becomes "A@B@", the form initViews splits.
		if(!mLstNumber.contains(phone)){
			mLstNumber.add(phone);
			Collections.sort(mLstNumber);
			StringBuilder sb = new StringBuilder();
			for(String item:(List<String>)mLstNumber){
				sb.append(item).append("@");
			}
			SharedUtil.putString(App.SHARED_FILE_NAME,mMainActivity, App.LOGIN_NUMBERS, sb.toString());	
		}
	}
}
