/*
 * Connects the generic product picker to the pick-up screen. Collecting a product adds it to or
 * removes it from the favorites table in mProInfoDB. Selecting one makes it the current product
 * and shows its name in the product field.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.content.Context;
import android.widget.Toast;

import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;
import com.pelvobex.cmcc.hn.idcard.dialog.SelectProductDialog;

import java.util.ArrayList;
import java.util.Map;

final class BusiProductDialog extends SelectProductDialog {
	final BusiPickUpInfo pickUpInfo;

	BusiProductDialog(BusiPickUpInfo pickUpInfo, Context context,
			final Map<String, ArrayList<ProductInfo>> data) {
		super(context, data);
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	protected final void collectProduct(ProductInfo info) {
		// The branch below reads info.isFavorite() after the superclass call has run, so it
		// follows whatever state that call left. True inserts the row and false deletes it, with
		// the database opened and closed around each change.
		super.collectProduct(info);
		pickUpInfo.mProInfoDB.open();
		if (info.isFavorite()) {
			pickUpInfo.mProInfoDB.insertFav(info);
			pickUpInfo.Toast("套餐收藏成功！", Toast.LENGTH_SHORT);
		}else{
			pickUpInfo.mProInfoDB.deleteFav(info);
			pickUpInfo.Toast("套餐取消收藏成功！", Toast.LENGTH_SHORT);
		}
		pickUpInfo.mProInfoDB.close();
	}

	@Override
	protected final void selectProduct(ProductInfo info) {
		pickUpInfo.mCurPro = info;
		pickUpInfo.mEtSelectProduct.setText(pickUpInfo.mCurPro.getName());
	}

}
