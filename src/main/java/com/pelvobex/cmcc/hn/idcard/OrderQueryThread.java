/*
 * Background thread that queries work orders by month, business number and selected agent. It
 * posts the form values with App.svcNum and turns each returned bean into an OrderBean. It then
 * stores the finished list in orderQueryLayout.mLstOrder and sends MSG_ORDER_QUERY_SUCCESS. A
 * non-"0000" code shows the server's message, and any exception shows the same failure text with
 * an empty reason.
 */
package com.pelvobex.cmcc.hn.idcard;

import com.pelvobex.cmcc.hn.idcard.bean.OrderBean;
import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单查询线程
 */
final class OrderQueryThread extends Thread {
	final OrderQueryLayout orderQueryLayout;
	OrderQueryThread(OrderQueryLayout queryLayout) {
		super();
		orderQueryLayout = queryLayout;
	}
	@Override
	public final void run() {
		try {
			JSONObject object = new JSONObject();
			object.put("QUERY_MONTH", orderQueryLayout.mEtDate.getText().toString().trim());
			object.put("PROV_CODE", "371");
			object.put("BILL_ID", orderQueryLayout.mEtOpenMobile.getText().toString().trim());
			// getSelectedItem returns null when the spinner has no selection; the resulting
			// NullPointerException is caught by the generic handler below.
			object.put("OP_CODE", orderQueryLayout.mSpnAgent.getSelectedItem().toString());
			object.put("MS_TEL", App.svcNum);
			String url = App.URL_QUERY_ORDER;
			String response = HttpClientUtil.post(url, object);
			// Called as soon as the post returns and before parsing, so it runs for error replies
			// too, but not when the post throws.
			UIHandler.initBusiStop();
			System.out.println("response length = " + response.length());
			JSONObject jsonObject = new JSONObject(response);
			String returnCode = jsonObject.getString("returnCode");
			String returnMessage = jsonObject.getString("returnMessage");
			if ("0000".equals(returnCode)) {			// 查询成功
				JSONArray beansArr = jsonObject.getJSONArray("beans");
				List lstOrder = new ArrayList();
				JSONObject beanObj;
				// Each of the 17 keys is read with getString, so a bean missing any of them throws
				// JSONException. The partly built list is then dropped, and mLstOrder keeps its
				// old value because it is assigned only after the loop.
				for (int i = 0; i < beansArr.length(); i ++) {
					beanObj = beansArr.getJSONObject(i);
					OrderBean bean = new OrderBean();
					bean.setBossId(beanObj.getString("BOSS_ID"));	// BOSS单号
					bean.setCustServId(beanObj.getString("CUST_SERV_ID"));	// 产品服务ID
					bean.setBillId(beanObj.getString("BILL_ID"));	// 业务号码
					bean.setCustName(beanObj.getString("CUST_NAME"));	// 客户姓名
					bean.setCertType(beanObj.getString("CUST_CERT_TYPE"));	// 证件类型
					bean.setCertNo(beanObj.getString("CUST_CERT_NO"));	// 证件号码
					bean.setGender(beanObj.getString("GENDER"));	// 性别
					bean.setMsTel(beanObj.getString("MS_TEL"));	// 办理人联系电话
					bean.setContName(beanObj.getString("CONT_NAME"));	// 补充信息联系人姓名
					bean.setContMobile(beanObj.getString("CONT_MOBILE"));	//联系人电话
					bean.setContAddr(beanObj.getString("CONT_ADDR"));	//联系地址
					bean.setOfferName(beanObj.getString("OFFER_NAME"));	// 产品名称
					bean.setOfferCode(beanObj.getString("OFFER_CODE"));	// 产品代码
					bean.setSimCardNo(beanObj.getString("SIM_CARD_NO"));	//	SIM卡卡号
					bean.setOpCode(beanObj.getString("OP_CODE"));	//操作点
					bean.setOpId(beanObj.getString("OP_ID"));	// 操作员
					bean.setCheckState(beanObj.getString("CHECK_STATE"));	// 业务处理状态
					lstOrder.add(bean);
				}
				// Assigned before the success message so the handler sees the complete list; an
				// empty beans array still reaches here, as an empty list.
				orderQueryLayout.mLstOrder = lstOrder;
				UIHandler.sendMessage(UIHandler.MSG_ORDER_QUERY_SUCCESS);
			} else {
				UIHandler.MsgBoxOne("工单查询失败，失败原因：\n" + returnMessage);
			}
		} catch (JSONException exception) {
			UIHandler.MsgBoxOne("工单查询失败，失败原因：\n");
			exception.printStackTrace();
		} catch (Exception e) {
			UIHandler.MsgBoxOne("工单查询失败，失败原因：\n");
			e.printStackTrace();
		}
	}
}
