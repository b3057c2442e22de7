/*
 * Routes taps on the home list by position: 0 and 1 both open the BusiPickUpInfo layout, 2 opens
 * the order query layout, and other positions do nothing.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.view.View;
import android.widget.AdapterView;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;

/**
 * 首页选项监听
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {
	final MainLayout mainLayout;
	MainItemClickListener(MainLayout layout) {
		mainLayout = layout;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:			// 业务开通
			// Positions 0 and 1 differ only by this static flag, so it has to be set before
			// goto_Layout opens the shared layout.
			UIHandler.IS_BACK_TRAIL = false;
			mainLayout.mMainActivity.goto_Layout(BusiPickUpInfo.class);			// 进入号卡业务信息登记
			break;
		case 1:			// 业务补录
			UIHandler.IS_BACK_TRAIL = true;
			mainLayout.mMainActivity.goto_Layout(BusiPickUpInfo.class);			// 进入号卡业务信息登记
			break;
		case 2:			// 工单查询
			mainLayout.mMainActivity.goto_Layout(R.layout.lay_order_query);
			break;
		default:
			break;
		}
	}
}
