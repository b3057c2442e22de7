/*
 * Handles the detail button of an order row: it sets the global back flag, publishes the clicked
 * order through App.orderBean, and has the main activity switch to a BusiPickUpInfo layout built
 * on that activity.
 */
package com.pelvobex.cmcc.hn.idcard.adpater;

import android.view.View;

import com.pelvobex.cmcc.hn.idcard.App;
import com.pelvobex.cmcc.hn.idcard.BusiPickUpInfo;
import com.pelvobex.cmcc.hn.idcard.bean.OrderBean;
import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;

final class OrderDetailClickListener implements View.OnClickListener {
	OrderDetailClickListener(OrderAdapter adapter, OrderBean orderBean) {
		orderAdapter = adapter;
		this.orderBean = orderBean;
	}

	@Override
	public final void onClick(View v) {
		UIHandler.IS_BACK_TRAIL = true;
		App.orderBean = orderBean;
		orderAdapter.mMainActivity
				.goto_Layout(new BusiPickUpInfo(orderAdapter.mMainActivity));
	}

	final OrderAdapter orderAdapter;
	private final OrderBean orderBean;
}
