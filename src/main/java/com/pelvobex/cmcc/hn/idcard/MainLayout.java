/*
 * Shows the home grid of three functions and guards exit with a confirmation. Both the title back
 * button and the back key open a MsgBox tagged MSG_SYSTEM_EXIT, and MsgOK finishes the activity
 * when that box is confirmed. Grid taps go to MainItemClickListener; other results and clicks fall
 * through to UILogic.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.pelvobex.cmcc.hn.idcard.adpater.FunctionAdapter;
import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.uilogic.UILogic;

public class MainLayout extends UILogic {
	private GridView mGvMain;
	public MainLayout(MainActivity _MainActivity) {
		super(_MainActivity);
	}

	@Override
	protected void MsgOK(int Result){
		switch(Result){
		case UIHandler.MSG_SYSTEM_EXIT:
			mMainActivity.finish();
			break;
		default:
			super.MsgOK(Result);
			break;
		}
	}
	
	@Override
	public void go() {
		mMainActivity.setContentView(R.layout.lay_main);
		
		initViews();
	}

	@Override
	protected void initViews() {
		mMainActivity.findViewById(R.id.main_btn_title_back).setOnClickListener(this);
		mGvMain = (GridView)mMainActivity.findViewById(R.id.main_gv_main);
		// Icons and labels are parallel arrays read by index, so they need the same length and
		// order.
		int[] resId = new int[]{R.drawable.icon_xxcj,R.drawable.icon_xxbl,R.drawable.icon_gdcx};
		String[] text = new String[]{"信息采集","信息补录","工单查询"};
		FunctionAdapter adapter = new FunctionAdapter(mMainActivity, R.layout.item, resId, text);
		mGvMain.setAdapter(adapter);
		mGvMain.setOnItemClickListener(new MainItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.main_btn_title_back:
			UIHandler.MsgBox("是否确认退出？", UIHandler.MSG_SYSTEM_EXIT);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UIHandler.MsgBox("是否确认退出？", UIHandler.MSG_SYSTEM_EXIT);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
