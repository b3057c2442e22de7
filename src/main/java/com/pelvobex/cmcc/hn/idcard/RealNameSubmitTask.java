/*
 * Sends the customer data built by getPickUpParams to the pick-up endpoint on a background thread
 * and turns the JSON reply into UI feedback. The submission counts as completed only when
 * returnCode is 0000 and the bean's STATUS is "2". In that case the bitmaps are recycled and the
 * message box carries MSG_COMMIT_SUC.
 */
package com.pelvobex.cmcc.hn.idcard;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;
import com.pelvobex.cmcc.hn.idcard.util.Log;
import com.pelvobex.cmcc.hn.idcard.util.NetworkUtil;

import org.json.JSONObject;

//提交用户信息
final class RealNameSubmitTask extends Thread {
	final BusiPickUpInfo pickUpInfo;

	RealNameSubmitTask(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void run() {
		// msg starts as the busy text and is overwritten by returnMessage once the reply parses.
		// An exception after that point therefore shows the server's message instead of the
		// default.
		String msg = "系统繁忙！";
		try {
			if(!NetworkUtil.isConnect(pickUpInfo.mMainActivity)){
				UIHandler.MsgBoxOne("请检查当前的网络连接状态！");
				return;
			}
			Log.e("", "info:"+pickUpInfo.mCard.getTypeName());
			String result = HttpClientUtil.post(App.URL_PICKUP_SUBMIT, pickUpInfo.getPickUpParams());
			Log.e("信息采集", "上传用户信息返回数据:"+result);
			JSONObject jsonresult = new JSONObject(result);
			String returnCode = jsonresult.getString("returnCode");
			msg = jsonresult.getString("returnMessage");
			if (returnCode.equals("0000")) {
				Log.e("信息采集", "提交成功...");
				UIHandler.InitProgressStop();
				JSONObject bean = jsonresult.getJSONObject("bean");
				// When the code is 0000 and STATUS is anything other than "2", the server message
				// appears in a plain box. When the STATUS key is absent, progress stops and no
				// message is shown.
				if (bean.has("STATUS")) {
					if ("2".equals(bean.getString("STATUS"))) {
						pickUpInfo.recycleBitmap();
						UIHandler.MsgBoxOne("信息采集", msg, UIHandler.MSG_COMMIT_SUC);
					} else {
						UIHandler.MsgBoxOne(msg);
					}
				}
			} else {
				Log.e("信息采集", "提交失败,返回码..." + returnCode);
				UIHandler.MsgBoxOne("提交失败，失败原因：\n" + msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("信息采集", "提交失败,异常..." + e.toString());
			UIHandler.MsgBoxOne("提交失败，失败原因：\n" + msg);
		}
	}

}
