/*
 * Product list adapter for the favorite dialog. Its item toggling keeps a single selection, which
 * is recorded in the dialog's mCurPro field.
 */
package com.pelvobex.cmcc.hn.idcard.dialog;

import android.content.Context;

import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.adpater.ProductAdapter;
import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;

import java.util.List;

final class FavoriteProductAdapter extends ProductAdapter {

	final FavoriteDialog favoriteDialog;

	FavoriteProductAdapter(FavoriteDialog favoriteDialog, Context context, List productList) {
		super(context, R.layout.product_list_item, productList, true);
		this.favoriteDialog = favoriteDialog;
	}

	@Override
	protected final void checkItem(ProductInfo product) {
		product.setSelected(!product.isSelected());
		// Toggling a different product clears the old one. Tapping the current product again only
		// deselects it, which leaves mCurPro null.
		if (this.favoriteDialog.mCurPro != null && !product.equals(this.favoriteDialog.mCurPro)) {
			this.favoriteDialog.mCurPro.setSelected(false);
		}
		if (product.isSelected()) {
			this.favoriteDialog.mCurPro = product;
		} else {
			this.favoriteDialog.mCurPro = null;
		}
		// The adapter is refreshed through the dialog's mAdapter field, so the rows for both the
		// old and the new selection are redrawn.
		this.favoriteDialog.mAdapter.notifyDataSetChanged();
	}
}
