package com.pelvobex.cmcc.hn.idcard.dialog;

import android.content.Context;

import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.adpater.ProductAdapter;
import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;

import java.util.List;

final class SelectProductAdapter extends ProductAdapter {

	final SelectProductDialog selectDialog;

	SelectProductAdapter(SelectProductDialog selectDialog, Context context, List mCurProList) {
		super(context, R.layout.product_list_item, mCurProList, false);
		this.selectDialog = selectDialog;
	}

	@Override
	protected final void checkItem(ProductInfo product) {
		product.setSelected(!product.isSelected());
		if (this.selectDialog.mCurrdPro != null && !product.equals(this.selectDialog.mCurrdPro)) {
			this.selectDialog.mCurrdPro.setSelected(false);
		}
		if (product.isSelected()) {
			this.selectDialog.mCurrdPro = product;
		} else {
			this.selectDialog.mCurrdPro = null;
		}
		this.selectDialog.mAdapter.notifyDataSetChanged();
	}

	@Override
	protected final void collect(ProductInfo product) {
		super.collect(product);
		this.selectDialog.collectProduct(product);
	}

}
