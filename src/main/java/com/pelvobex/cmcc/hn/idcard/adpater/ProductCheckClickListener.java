/*
 * Forwards a click on a row's check image to the adapter's checkItem, with the product that row
 * was bound to; it changes no state itself.
 */
package com.pelvobex.cmcc.hn.idcard.adpater;

import android.view.View;

import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;

final class ProductCheckClickListener implements View.OnClickListener {
    ProductCheckClickListener(ProductAdapter adapter, ProductInfo productInfo) {
        productAdapter = adapter;
        this.productInfo = productInfo;
    }

    @Override
    public final void onClick(View view)
    {
        productAdapter.checkItem(productInfo);
    }

    private final ProductInfo productInfo;
    final ProductAdapter productAdapter;
}
