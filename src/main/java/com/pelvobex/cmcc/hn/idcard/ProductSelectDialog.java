/*
 * Product picker built on FavoriteDialog that records the chosen product on BusiPickUpInfo.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.content.Context;

import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;
import com.pelvobex.cmcc.hn.idcard.dialog.FavoriteDialog;

import java.util.List;

/**
 * 产品选择框
 */
final class ProductSelectDialog extends FavoriteDialog {
	final BusiPickUpInfo busiPickUpInfo;

	ProductSelectDialog(BusiPickUpInfo busiPickUpInfo, Context context, List productList) {
		super(context, productList);
		this.busiPickUpInfo = busiPickUpInfo;
	}
	
	@Override
	protected final void selectProduct(ProductInfo info) {
		// mCurPro is assigned first because the displayed name is read back from it; the field
		// then shows that product's name.
		busiPickUpInfo.mCurPro = info;
		busiPickUpInfo.mEtSelectProduct.setText(busiPickUpInfo.mCurPro.getName());
	}
}
