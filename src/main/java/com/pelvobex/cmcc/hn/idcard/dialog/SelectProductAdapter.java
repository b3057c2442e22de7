/*
 * Product list adapter for SelectProductDialog. It keeps the one tapped product as the dialog's
 * mCurPro, and it forwards each collect action to the dialog's collectProduct hook after the base
 * adapter has handled it.
 */
package com.pelvobex.cmcc.hn.idcard.dialog;

import android.content.Context;

import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.adpater.ProductAdapter;
import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;

import java.util.List;

final class SelectProductAdapter extends ProductAdapter {

	final SelectProductDialog selectDialog;

	SelectProductAdapter(SelectProductDialog selectDialog, Context context, List productList) {
		super(context, R.layout.product_list_item, productList, false);
		this.selectDialog = selectDialog;
	}

	@Override
	protected final void checkItem(ProductInfo product) {
		product.setSelected(!product.isSelected());
		// Selecting another product unselects the previous one; notifyDataSetChanged then redraws
		// both rows.
		if (this.selectDialog.mCurPro != null && !product.equals(this.selectDialog.mCurPro)) {
			this.selectDialog.mCurPro.setSelected(false);
		}
		if (product.isSelected()) {
			this.selectDialog.mCurPro = product;
		} else {
			this.selectDialog.mCurPro = null;
		}
		this.selectDialog.mAdapter.notifyDataSetChanged();
	}

	@Override
	protected final void collect(ProductInfo product) {
		// The base adapter handles the product first, and then the dialog's hook receives it.
		super.collect(product);
		this.selectDialog.collectProduct(product);
	}

}
