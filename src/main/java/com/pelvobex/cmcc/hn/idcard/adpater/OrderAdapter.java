/*
 * Renders OrderBean items as list rows that show the serial number, name, package, number and a
 * status text, and wires a button that opens the order's detail screen. The check-state code is
 * translated through a fixed table built in the constructor, and codes that are unknown or missing
 * show a fallback. Child views are cached as tags on the row view by getChildView, so a recycled
 * row finds its children without searching again.
 */
package com.pelvobex.cmcc.hn.idcard.adpater;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelvobex.cmcc.hn.idcard.MainActivity;
import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.bean.OrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends ArrayAdapter {
	private int mLayoutId;
	/**
	 * Package-visible so that OrderDetailClickListener can reach the activity to switch layouts.
	 */
	MainActivity mMainActivity;

	// 返回状态匹配
	private Map mMapState = new HashMap();

	public OrderAdapter(MainActivity context, int layoutId, List objects) {
		super(context, layoutId, objects);
		mMainActivity = context;
		mLayoutId = layoutId;

		mMapState.put("1" , "本地统一认证通过");
		mMapState.put("2" , "本地统一认证不通过");
		mMapState.put("3" , "第三方认证通过");
		mMapState.put("4" , "第三方认证不通过");
		mMapState.put("5" , "抽查不通过");
		mMapState.put("6" , "10085停机");
		mMapState.put("7" , "10085开机");
		mMapState.put("8" , "开户成功");
		mMapState.put("9" , "补救时本地统一认证通过");
		mMapState.put("10" , "补救时本地统一认证不通过");
		mMapState.put("11" , "补救第三方认证通过");
		mMapState.put("12" , "补救第三方认证不通过");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(mMainActivity).inflate(
					mLayoutId, null);

		final OrderBean orderBean = (OrderBean) getItem(position);

		TextView textLayoutCustServId = (TextView) getChildView(convertView,
				R.id.textLayoutCustServId);
		TextView textLayoutCustId = (TextView) getChildView(convertView,
				R.id.textLayoutCustId);
		TextView textLayoutOfferId = (TextView) getChildView(convertView,
				R.id.textLayoutOfferId);
		TextView textLayoutBillId = (TextView) getChildView(convertView,
				R.id.textLayoutBillId);
		TextView textLayoutState = (TextView) getChildView(convertView,
				R.id.textLayoutState);
		Button button = (Button) getChildView(convertView, R.id.button);

		textLayoutCustServId.setText("流水号：" + orderBean.getCustServId());
		textLayoutCustId.setText("姓名：" + orderBean.getCustName());
		textLayoutOfferId.setText("套餐名称：" + orderBean.getOfferName());
		textLayoutBillId.setText("开户号码：" + orderBean.getBillId());
		System.out.println("状态编码：");
		// A code that is not in the table, or a null code, gives null here, and isEmpty then
		// switches to the fallback. For example, state "13" shows 状态：异常.
		String strOrder = (String) mMapState.get(orderBean.getCheckState());
		if(TextUtils.isEmpty(strOrder)){
			strOrder = "异常";
		}
		textLayoutState.setText("状态：" + strOrder);

		// A fresh listener is made on each bind, so a recycled row's button carries the bean for
		// its current position.
		button.setOnClickListener(new OrderDetailClickListener(this, orderBean));

		// A null check state, like any other, hides the button.
		String orderState = orderBean.getCheckState();
		// Only codes "5" and "6" make the button visible.
		if ("5".equals(orderState)||"6".equals(orderState)) {
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Returns null for a null view or an id of 0. The first lookup stores the found child as a tag
	 * under its own id, and later calls on the same row return that tag. A child that is not found
	 * is stored as null, so it is searched for again next time.
	 */
	public static View getChildView(View view, int rid) {
		if (view == null || rid == 0)
			return null;
		Object childObject = view.getTag(rid);
		if (childObject == null) {
			childObject = view.findViewById(rid);
			view.setTag(rid, childObject);
		}
		return (View) childObject;
	}
}
