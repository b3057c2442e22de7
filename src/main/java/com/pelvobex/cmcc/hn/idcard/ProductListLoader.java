/*
 * Downloads the product lists on a background thread with one request per brand code, each
 * carrying the province value and the operator selected in mSpnAgent, and passes every successful
 * reply to getProFormJson. When all requests succeed and mProData has entries, it saves them to
 * the database and records the refresh time under App.LAST_EDIT_TIME. It then reloads the
 * PRODUCT_TYPE[3] group from mProInfoDB, rebuilds the favorite button and sends
 * MSG_GET_PROLIST_SUC.
 */
package com.pelvobex.cmcc.hn.idcard;

import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;
import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.CollectionUtil;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;
import com.pelvobex.cmcc.hn.idcard.util.Log;
import com.pelvobex.cmcc.hn.idcard.util.NetworkUtil;
import com.pelvobex.cmcc.hn.idcard.util.SharedUtil;

import org.json.JSONObject;

//获取套餐列表
final class ProductListLoader extends Thread {
	final BusiPickUpInfo pickUpInfo;

	ProductListLoader(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void run() {
		try {
			if(!NetworkUtil.isConnect(pickUpInfo.mMainActivity)){
				UIHandler.MsgBoxOne("请检查当前的网络连接状态！");
				return;
			}
			String[] tcType = new String[]{
					"G00",
					"G40",
					"G30"};
			// Requests run in the order G00, G40, G30. The first non-0000 code shows a message box
			// and returns, so lists parsed from earlier brands stay in mProData but are neither
			// saved nor announced.
			for(int i = 0; i < tcType.length; i++){
				JSONObject requestParams = new JSONObject();
				requestParams.put("BrandId", tcType[i]);
				requestParams.put("PROV_CODE", "371");
				requestParams.put("optrid", pickUpInfo.mSpnAgent.getSelectedItem().toString());
				String send =  HttpClientUtil.post(App.URL_GET_PACKAGE_LIST, requestParams);
				Log.e("信息采集", "获取套餐列表返回信息:"+send);
				JSONObject jsonresult = new JSONObject(send);
				String returnCode = jsonresult.getString("returnCode");
				String msg = jsonresult.getString("returnMessage");
				if (returnCode.equals("0000")) {
					Log.e("信息采集", "获取成功...");
					pickUpInfo.getProFormJson(jsonresult, tcType[i]);
				} else {
					Log.e("信息采集", "获取失败,返回码..." + returnCode);
					UIHandler.MsgBoxOne("获取列表失败，失败原因：\n" + msg);
					return;
				}
			}
			// If every reply parsed but mProData is still empty or null, the user gets a
			// parse-failure message and nothing is saved.
			if(!CollectionUtil.isEmptyOrNull(pickUpInfo.mProData)){
				//存入数据库
				pickUpInfo.saveToDB(pickUpInfo.mProData);
				String time = pickUpInfo.mSdf.format(System.currentTimeMillis());
				SharedUtil.putString("config", pickUpInfo.mMainActivity, App.LAST_EDIT_TIME, time);
				pickUpInfo.mProInfoDB.open();
				// This group is read back from the database after saveToDB, so the map entry
				// reflects stored rows rather than the server reply.
				pickUpInfo.mProData.put(ProductInfo.PRODUCT_TYPE[3], pickUpInfo.mProInfoDB.fetchDataByTag(ProductInfo.PRODUCT_TYPE[3]));
				pickUpInfo.mProInfoDB.close();
				pickUpInfo.initFavButton();
				UIHandler.InitProgressStop();
			    UIHandler.sendMessage(UIHandler.MSG_GET_PROLIST_SUC);
				}else{
					Log.e("信息采集", "获取失败,解析列表失败...");
					UIHandler.MsgBoxOne("获取列表失败，失败原因：\n解析列表失败！");
				}
				
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("信息采集", "获取失败,异常..." + e.toString());
			UIHandler.MsgBoxOne("获取失败，失败原因：\n系统繁忙！");
		}
	
	}
	
}
