/*
 * Drives the order query screen: go() sets the layout and wires the views, the agent button loads
 * the agent list on a background thread, and the query button checks agent, mobile number and date
 * before starting a query thread. Each thread is started after a progress dialog, and MsgOK
 * handles the success messages, rebinding the spinner to mLstOptrId or the list view to mLstOrder.
 * The back button and the hardware back key both return to the main layout.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.pelvobex.cmcc.hn.idcard.adpater.OrderAdapter;
import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.uilogic.UILogic;
import com.pelvobex.cmcc.hn.idcard.util.DateSetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单查询界面视图
 */
public class OrderQueryLayout extends UILogic {

	private static final String TAG = "OrderQueryLayout";

	private static final String TITLE_STR = "工单查询";

	// 控件
	EditText mEtOpenMobile, mEtDate;
	Spinner mSpnAgent;
	private ListView mLvOrder;

	// 定义工单列表对象
	List mLstOrder = new ArrayList();

	/*
	 * 定义操作人员对象
	 */
	List mLstOptrId = new ArrayList();

	private ArrayAdapter mAdapter;

	public OrderQueryLayout(MainActivity mainActivity) {
		super(mainActivity);
	}

	/**
	 * 获取代销商列表
	 */
	private void getBossCode() {
		UIHandler.initProgressStart("获取代销商列表", "正在获取列表...");

		// MsgOK's MSG_GET_BOSS_CODE_SUCCESS case binds mLstOptrId to the spinner.
		new OrderBossCodeThread(this).start();
	}

	/**
	 * 查询处理
	 */
	private void procQuery() {
		// The spinner has no adapter until an agent list is loaded through btn_select_agent, so
		// its count is 0 before then.
		if (mSpnAgent.getCount() <= 0) {
			UIHandler.MsgBoxOne("请先选择代销商！");
			return;
		}

		// Only the length is checked and the text is not trimmed, so "1380013800" (10 chars) fails
		// while any 11 characters pass.
		if (TextUtils.isEmpty(mEtOpenMobile.getText().toString())
				|| mEtOpenMobile.getText().toString().length() != 11) {
			UIHandler.MsgBoxOne(TITLE_STR, "您输入的手机号无效，请重新输入！", 0,
					R.drawable.icon_error);
			return;
		}

		// Unlike the mobile number, the date is trimmed; DateSetListener fills it in "yyyyMM"
		// form.
		if (TextUtils.isEmpty(mEtDate.getText().toString().trim())) {
			UIHandler.MsgBoxOne(TITLE_STR, "请选择操作日期！", 0, R.drawable.icon_error);
			return;
		}
		// Checks run in the order agent, mobile, date; the first failure shows its message and
		// returns without starting the query.
		UIHandler.initProgressStart(TITLE_STR, "正在进行工单查询...");
		new OrderQueryThread(this).start();
	}

	@Override
	protected void MsgOK(int msgId) {
		switch (msgId) {
		case UIHandler.MSG_ORDER_QUERY_SUCCESS:
			// OrderQueryThread hands over a new mLstOrder, so a new OrderAdapter shows it. An empty
			// result still replaces the adapter, which clears earlier rows.
			if (mLstOrder.isEmpty()) {
				UIHandler.MsgBoxOne("暂无数据！\n");
			}
			mAdapter = new OrderAdapter(mMainActivity, R.layout.item_order, mLstOrder);
			mLvOrder.setAdapter(mAdapter);
			break;
		case UIHandler.MSG_GET_BOSS_CODE_SUCCESS:
			// 装配
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					mMainActivity, android.R.layout.simple_spinner_item,
					mLstOptrId);
			// Lines without a drop-down layout would show the closed-spinner style in the open
			// list.
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSpnAgent.setAdapter(adapter);
			break;

		default:
			super.MsgOK(msgId);
			break;
		}
	}

	@Override
	public void go() {
		// Must come before initViews, because findViewById searches the layout just set and would
		// return null otherwise.
		mMainActivity.setContentView(R.layout.lay_order_query);

		initViews();
	}

	@Override
	protected void initViews() {

		mEtOpenMobile = (EditText) mMainActivity
				.findViewById(R.id.et_query_open_mobile);
		mEtDate = (EditText) mMainActivity.findViewById(R.id.et_query_date);
		mEtDate.setOnClickListener(new DateSetListener(mMainActivity,
				"yyyyMM"));
		mMainActivity.findViewById(R.id.btn_query_query).setOnClickListener(
				this);
		mMainActivity.findViewById(R.id.btn_back).setOnClickListener(this);

		// 查询
		mLvOrder = (ListView) mMainActivity.findViewById(R.id.lv_order);
		mAdapter = new OrderAdapter(mMainActivity, R.layout.item_order,
				mLstOrder);
		mLvOrder.setAdapter(mAdapter);

		mSpnAgent = (Spinner) mMainActivity.findViewById(R.id.spn_select_agent);
		mMainActivity.findViewById(R.id.btn_select_agent).setOnClickListener(
				this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// R.id fields are compile-time constants, which is what allows them as case labels.
		case R.id.btn_query_query:
			procQuery();
			break;
		case R.id.btn_select_agent:
			// 选择代销商
			getBossCode();
			break;
		case R.id.btn_back:
			mMainActivity.goto_Layout(R.layout.lay_main);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监控/拦截/屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mMainActivity.goto_Layout(R.layout.lay_main);
			// Returning true consumes the key, so the activity's default back handling does not
			// run.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
