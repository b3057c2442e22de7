/*
 * Fills a list of function entries, where each position shows the icon and the name at the same
 * index of two parallel arrays, and recycled row views are reused.
 */
package com.pelvobex.cmcc.hn.idcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.util.ViewUtil;

public class FunctionAdapter extends ArrayAdapter
{
    private int     mLayoutId;   // 资源ID
    private int[]   mIcons;      // 图标列表
    private String[] mNames;     // 名称列表
    
    public FunctionAdapter(Context context, int layoutId, int[] icons, String[] names)
    {
        // The names array doubles as the adapter's item list, so the item count is names.length
        // and icons must be at least that long.
        super(context, layoutId, names);
        
        mLayoutId = layoutId;
        mIcons = icons;
        mNames = names;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(mLayoutId, null);
        
        // 设置图标
        ImageView iv = (ImageView)ViewUtil.getChildView(convertView, R.id.icon);
        // An icon id of -1 stands for no icon, and the invalid drawable is shown instead.
        iv.setImageResource(mIcons[position] == -1 ? R.drawable.invalid : mIcons[position]);
        
        // 设置名称
        TextView tv = (TextView)ViewUtil.getChildView(convertView, R.id.name);
        tv.setText(mNames[position]);
        
        return convertView;
    }
}
