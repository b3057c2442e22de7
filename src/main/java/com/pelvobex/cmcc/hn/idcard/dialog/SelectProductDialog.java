/*
 * Dialog for picking one product from lists grouped by type, with a button for each type, a name
 * search, and confirm and cancel buttons. The map passed to the constructor supplies each type's
 * list. mCurProList backs the adapter and is refilled in place on a type switch or a search, so
 * the adapter built once in initView sees each change. The selection lives in mCurPro, which
 * SelectProductAdapter sets; on confirm it goes to the selectProduct hook, which subclasses
 * override along with collectProduct.
 */
package com.pelvobex.cmcc.hn.idcard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.adpater.ProductAdapter;
import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;
import com.pelvobex.cmcc.hn.idcard.util.ButtonUtil;
import com.pelvobex.cmcc.hn.idcard.util.InputMethodUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择套餐dialog
 */

public class SelectProductDialog extends Dialog implements
		View.OnClickListener {

	private Button mBtnQqt;
	private Button mBtnDgdd;
	private Button mBtnSzx;
	
	private Button mBtnSearch;
	private EditText mEtProduct;
	private ListView mLvProduct;
	private Button mBtnOk;
	private Button mBtnCancel;
	
	/**
	 * Backing list handed to the adapter. It is cleared and refilled, never replaced, so the
	 * adapter keeps seeing it.
	 */
	private List mCurProList;
	
	/**
	 * Key into mData for the type currently shown; it starts at PRODUCT_TYPE[0].
	 */
	private String mCurType;
	
	/**
	 * Package-private so that SelectProductAdapter can read and set the single selection.
	 */
	ProductInfo mCurPro;
	
	ProductAdapter mAdapter;
	
	/**
	 * Maps a type key to that type's list of ProductInfo; only the map constructor sets it.
	 */
	private Map mData;
	
	public SelectProductDialog(Context context) {
		super(context);
		initView();
	}
	
	public SelectProductDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}
	
	public SelectProductDialog(Context context,Map data){
		super(context);
		// mData is assigned before initView runs, because initView builds the list and the adapter
		// only when mData is set.
		mData = data;
		initView();
	}
	
	public SelectProductDialog(Context context,
			boolean cancelable,
			android.content.DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();
	}

	private void initView() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_update_product);

		mCurProList = new ArrayList();
		
		mCurType = ProductInfo.PRODUCT_TYPE[0];
		
		mEtProduct = (EditText) this
				.findViewById(R.id.dialog_product_et_condition);
		mBtnQqt = (Button) this
				.findViewById(R.id.product_dialog_btn_qqt);
		mBtnQqt.setOnClickListener(this);
		mBtnDgdd = (Button) this
				.findViewById(R.id.product_dialog_btn_dgdd);
		mBtnDgdd.setOnClickListener(this);
		mBtnSzx = (Button) this
				.findViewById(R.id.product_dialog_btn_szx);
		mBtnSzx.setOnClickListener(this);
		mBtnSearch = (Button) this.findViewById(R.id.dialog_product_btn_search);
		mBtnSearch.setOnClickListener(this);
		
		mBtnOk = (Button) this.findViewById(R.id.dialog_product_btn_ok);
		mBtnOk.setOnClickListener(this);
		mBtnCancel = (Button) this
				.findViewById(R.id.dialog_product_btn_cancel);
		mBtnCancel.setOnClickListener(this);
		mLvProduct = (ListView) this
				.findViewById(R.id.dialog_product_lv_product);
		if(mData != null){
			mCurProList.addAll((Collection) mData.get(mCurType));
			mAdapter = new SelectProductAdapter(this, getContext(),
					mCurProList);
			mLvProduct.setAdapter(mAdapter);
		}
		
	}

	@Override
	public void show() {
		super.show();
		InputMethodUtil.closeSoftKeyboard(this);
	}
	
	/**
	 * Case-sensitive substring match on names, within the current type only. The type's list is
	 * copied out of mData first, so the map's list is not changed; an empty search matches every
	 * product.
	 */
	private List searchByCondition(String search) {
		List result = new ArrayList();
		List data = new ArrayList();
        data.addAll((Collection)this.mData.get(mCurType));
        ProductInfo product;
        for(Iterator iterator = data.iterator(); iterator.hasNext();)
        {
            product = (ProductInfo)iterator.next();
            if(product.getName().contains(search)){
            	Log.e("", "找个符合条件套餐："+product.toString());
            	result.add(product);
            }
           
        }
		return result;
	}
	
	/**
	 * Resets all three type buttons to their normal backgrounds, clears the search text and
	 * reloads the full list for mCurType; onClick then highlights the chosen button.
	 */
	private void setBrandSelected() {
		mBtnQqt.setBackgroundResource(R.drawable.product_dialog_brand_mcc);
		mBtnDgdd.setBackgroundResource(R.drawable.product_dialog_brand_mcf);
		mBtnSzx.setBackgroundResource(R.drawable.product_dialog_brand_mln);
		mEtProduct.setText("");
		mCurProList.clear();
		mCurProList.addAll((Collection)this.mData.get(mCurType));
		mAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Empty hook that SelectProductAdapter calls after the base adapter collects a product;
	 * subclasses override it.
	 */
	protected void collectProduct(ProductInfo result) {
	}
	
	/**
	 * 选择结果回调
	 * 
	 * @param rProduct
	 *            选择的套餐
	 */
	protected void selectProduct(ProductInfo rProduct) {

	}

	@Override
	public void onClick(View v) {
		// Repeated quick clicks on the same view, as judged by ButtonUtil, are dropped.
		if (ButtonUtil.isFastDoubleClick(v.getId())) {
			return;
		}

		switch (v.getId()) {

		case R.id.dialog_product_btn_search: // 搜索
			String search = mEtProduct.getText().toString().trim();
			// 关闭虚拟键盘
			InputMethodUtil.closeSoftKeyboard(this);

			// Any selection is dropped before the list is refilled, so confirm cannot return a
			// product that the search has hidden.
			if (null != mCurPro) {
				mCurPro.setSelected(false);
				mCurPro = null;
			}

			mCurProList.clear();
			mCurProList.addAll(searchByCondition(search));
			mAdapter.notifyDataSetChanged();
			break;

		case R.id.dialog_product_btn_ok: // 确定
			// With nothing selected, OK only closes the dialog and does not call selectProduct.
			if (null != mCurPro) {
				Log.e("SelectProductDialog", mCurPro.toString());
				selectProduct(mCurPro);
			}

			this.dismiss();
			break;

		case R.id.dialog_product_btn_cancel: // 取消
			this.dismiss();
			break;

		// Each type button sets mCurType before setBrandSelected reloads that type's list. It then
		// highlights itself after the reset.
		case R.id.product_dialog_btn_qqt:
			mCurType = ProductInfo.PRODUCT_TYPE[0];
			setBrandSelected();
			mBtnQqt.setBackgroundResource(R.drawable.product_dialog_brand_mcc_h);
			break;
		case R.id.product_dialog_btn_dgdd:
			mCurType = ProductInfo.PRODUCT_TYPE[1];
			setBrandSelected();
			mBtnDgdd.setBackgroundResource(R.drawable.product_dialog_brand_mcf_h);
			break;
		case R.id.product_dialog_btn_szx:
			mCurType = ProductInfo.PRODUCT_TYPE[2];
			setBrandSelected();
			mBtnSzx.setBackgroundResource(R.drawable.product_dialog_brand_mln_h);	
			break;

		}

	}
}
