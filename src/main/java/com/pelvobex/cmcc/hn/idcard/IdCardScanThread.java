/*
 * Runs ID-card recognition off the UI thread on the image file chosen by the card type, and
 * reports the outcome to UIHandler.
 */
package com.pelvobex.cmcc.hn.idcard;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.Log;
import com.ym.idcard.reg.IdentifyScan;

/**
 * 扫描身份证线程
 */
final class IdCardScanThread extends Thread {
	final BusiPickUpInfo busiPickUpInfo;
	IdCardScanThread(BusiPickUpInfo busiPickUpInfo) {
		super();
		this.busiPickUpInfo = busiPickUpInfo;
	}
	@Override
	public final void run() {
		try {
			IdentifyScan idScan = new IdentifyScan(busiPickUpInfo.mMainActivity);
			// The image path is mStrImageDir followed by mIdcardType and ".jpg", and the scan
			// reads that file.
			String strModel = busiPickUpInfo.mStrImageDir + busiPickUpInfo.mIdcardType +".jpg";
			// mCard is set before MSG_REG_SUC is sent so the success handler can read it; on any
			// exception mCard keeps its old value and MSG_REG_FAIL is sent instead.
			busiPickUpInfo.mCard = idScan.scanIdCard(strModel);
			UIHandler.sendMessage(BusiPickUpInfo.MSG_REG_SUC);		// 扫描成功
		} catch (Exception e) {
			UIHandler.sendMessage(BusiPickUpInfo.MSG_REG_FAIL);		// 扫描失败
			e.printStackTrace();
			Log.e("", e.toString());
		}
	}
}
