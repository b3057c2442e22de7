/*
 * Abstract list adapter for ProductInfo items. Each row shows the product name, a check image
 * whose selected state mirrors the item, and a favourite button. Clicks go through small listener
 * classes back to checkItem, which subclasses must implement, and to collect, which does nothing
 * unless it is overridden. In favourite mode the favourite button is hidden and gets no listener.
 */
package com.pelvobex.cmcc.hn.idcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;
import com.pelvobex.cmcc.hn.idcard.util.ViewUtil;

import java.util.List;

// 产品列表适配器
public abstract class ProductAdapter extends ArrayAdapter
{
    private int     layoutId;   // 资源ID
    /**
     * True when this list itself shows favourites; it hides the collect button on every row.
     */
    private boolean isFavorite; // 收藏标志
    
    public ProductAdapter(Context context, int layoutId, List productList, boolean isFavorite)
    {
        super(context, layoutId, productList);
        
        this.layoutId = layoutId;
        this.isFavorite = isFavorite;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        
        final ProductInfo productInfo = (ProductInfo)getItem(position);
        
        // 设置名称
        TextView tv = (TextView)ViewUtil.getChildView(convertView, R.id.textLayoutCustId);
        tv.setText(productInfo.getName());
        
        // 设置选择事件
        ImageView iv = (ImageView)ViewUtil.getChildView(convertView, R.id.check);
        // The image only reflects isSelected(); changing the selection and redrawing are left to
        // checkItem.
        iv.setSelected(productInfo.isSelected());
        iv.setOnClickListener(new ProductCheckClickListener(this, productInfo));
        
        // 设置收藏
        Button b = (Button)ViewUtil.getChildView(convertView, R.id.collect);
        if(!isFavorite)
        {
            // 设置收藏事件
            b.setSelected(productInfo.isFavorite());
            b.setOnClickListener(new ProductFavoriteClickListener(this, productInfo));
        }
        else
            b.setVisibility(View.GONE);
        
        return convertView;
    }
    
    // 选择项
    protected abstract void checkItem(ProductInfo productInfo);
    
    // 收藏项
    protected void collect(ProductInfo productInfo) {}
}
