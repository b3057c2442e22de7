/*
 * Toggles a product's favourite flag on click, lets the adapter's collect hook react to the new
 * value, then sets the button's selected look to match.
 */
package com.pelvobex.cmcc.hn.idcard.adpater;

import android.view.View;

import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;

final class ProductFavoriteClickListener implements View.OnClickListener {
    ProductFavoriteClickListener(ProductAdapter adapter, ProductInfo productInfo) {
        productAdapter = adapter;
        this.productInfo = productInfo;
    }

    @Override
    public final void onClick(View view)
    {
        // The flag flips before collect runs, so collect sees the new state.
        productInfo.setFavorite(!productInfo.isFavorite());
        productAdapter.collect(productInfo);
        view.setSelected(productInfo.isFavorite());
    }

    private final ProductInfo productInfo;
    final ProductAdapter productAdapter;
}
