/*
 * Base screen for business pages. go swaps the activity to the busi_frame layout and wires the
 * title, the back button and a ViewStub whose inflation is reported to ViewStubInflateListener.
 * Subclasses pass option labels with matching message ids to initOptionData or initPop, and the
 * popup list forwards the chosen item's id through BusiFrameItemClickListener. initPop must run
 * before showPopMenu, since mSelectPop starts null.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvobex.cmcc.hn.idcard.uilogic.UILogic;

import java.util.ArrayList;
import java.util.List;

public class Busi_Frame extends UILogic {

	private List mOptionName = new ArrayList();
	private List mOptionMsgId = new ArrayList();
	
	protected Button mBtnBusiFrameBack;
	protected TextView mTvBusiFrameTitle;
	protected ViewStub mMainViewStub;
	
	protected View mMainView = null;
	protected EditText mEditInput = null;
	
	protected PopupWindow mSelectPop = null;
	
	public Busi_Frame(MainActivity _MainActivity) {
		super(_MainActivity);
	}
	private void initViewStub(){
		mTvBusiFrameTitle = (TextView)mMainActivity.findViewById(R.id.busiframe_tv_title);
		mBtnBusiFrameBack = (Button)mMainActivity.findViewById(R.id.btn_busi_frame_back);
		mBtnBusiFrameBack.setOnClickListener(this);
		mMainViewStub = (ViewStub)mMainActivity.findViewById(R.id.busiframe_viewstub);
		mMainViewStub.setOnInflateListener(new ViewStubInflateListener(this));
	}

	public void MsgOK(int Result) {
		super.MsgOK(Result);
		
	}
	public void go() {
		// 切换显示操作主框架布局
		mMainActivity.setContentView(R.layout.busi_frame);
		
		// 获取操作主框架需要的控件
		initViewStub();
		
		
	}
	
	/**
	 * Copies the first recordCount entries of both arrays into the parallel lists; both arrays
	 * need at least that many entries, e.g. recordCount 2 with three labels keeps only the first
	 * two.
	 */
	protected void initOptionData(int recordCount, String[] str, int[] msgId) {
		mOptionMsgId.clear();
		mOptionName.clear();
		for(int i = 0; i < recordCount; i++) {
			mOptionName.add(str[i]);
			mOptionMsgId.add(msgId[i]);
		}
	}
	protected void initViews() {
		
	}
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_busi_frame_back:
			// The fixed integer goes to goto_Layout, which closes this screen and asks
			// UILogic.getInstance for the next one.
			mMainActivity.goto_Layout(2130903049);
			break;
		}
	}
	
	public void initPop(String[] str, final int[] msgId) {
		ListView lv;
		View popView;
		LayoutInflater lif = LayoutInflater.from(mMainActivity);
		popView = lif.inflate(R.layout.busi_frame_pop, null);
		mSelectPop = new PopupWindow(popView,190,275,false);
		// A background drawable lets the outside-touch setting below dismiss the popup.
		mSelectPop.setBackgroundDrawable(new BitmapDrawable());
		mSelectPop.setOutsideTouchable(true);
		mSelectPop.setFocusable(true);  
		
		lv = (ListView)popView.findViewById(R.id.pop_poplist);
		ArrayAdapter adapter = new ArrayAdapter<String>(mMainActivity, R.layout.busi_frame_listtitle, R.id.listitem, str);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new BusiFrameItemClickListener(this, msgId));
	}
	
	public void showPopMenu(View v) {
		int[] pop_y = new int[2];
		v.getLocationOnScreen(pop_y);
		
		if(!mSelectPop.isShowing()) {
			// The popup opens at the view's screen x and 250 px above its top, e.g. a view at (40,
			// 600) puts it at (40, 350); a second call while it shows dismisses it.
			mSelectPop.showAtLocation(v, Gravity.NO_GRAVITY, pop_y[0], pop_y[1] - 250);
		}
		else {
			mSelectPop.dismiss();
		}

	}
}
