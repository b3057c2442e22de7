/*
 * Dialog listing favorite products, with a name search and confirm and cancel buttons. The
 * constructor copies the given list into a full list and a shown list that hold the same product
 * objects. Searching rebuilds the shown list from the full one and refreshes the adapter.
 * Confirming passes the current product to an overridable hook before dismissing.
 */
package com.pelvobex.cmcc.hn.idcard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;
import com.pelvobex.cmcc.hn.idcard.util.InputMethodUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FavoriteDialog extends Dialog implements View.OnClickListener {
    private EditText mEtProduct;
    private ListView mLvFavorite;

    private List mLstAll = new ArrayList();
    private List mLstData = new ArrayList();

    public FavoriteDialog(Context context, List lstProduct) {
        super(context);

        mLstAll.addAll(lstProduct);
        mLstData.addAll(lstProduct);
        initView();
    }

    /**
     * 初始化UI
     */
    private void initView(){
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.favorite_product_dialog);

        mEtProduct = (EditText) findViewById(R.id.productName);
        findViewById(R.id.searchproinfo).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        mLvFavorite = (ListView)findViewById(R.id.lvFavoriteList);
        mAdapter = new FavoriteProductAdapter(this,getContext(), mLstData);
        mLvFavorite.setAdapter(mAdapter);
    }



    /**
     * The currently chosen product, or null; a search resets it and confirm reads it.
     */
    ProductInfo mCurPro;
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.searchproinfo:    //处理搜索事件
                // An empty search text matches every product, since every name contains the empty
                // string.
                String filter =  mEtProduct.getText().toString().trim();
                InputMethodUtil.closeSoftKeyboard(this);
                if(mCurPro != null){
                    mCurPro.setSelected(false);
                    mCurPro = null;
                }

                mLstData.clear();
                ProductInfo temp;
                for (Iterator it = mLstAll.iterator(); it.hasNext();)
                {
                    temp = (ProductInfo)it.next();
                    // Selection flags are cleared on the shared objects, so no product stays
                    // marked after filtering.
                    temp.setSelected(false);
                    if(temp.getName().contains(filter)){
                        mLstData.add(temp);
                    }
                }

                mAdapter.notifyDataSetChanged();
                break;
            case R.id.sure:
                if(mCurPro != null){
                    Log.e("SelectProductDialog",mCurPro.toString());
                    selectProduct(mCurPro);
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
    ArrayAdapter mAdapter ;

    /**
     * Does nothing in this class, so confirming only dismisses unless a subclass overrides it.
     */
    protected void selectProduct(ProductInfo pro) {
    }

}
