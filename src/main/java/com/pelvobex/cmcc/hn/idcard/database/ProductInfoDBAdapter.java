/*
 * Reads and writes product rows in the product table and the favorite table through the static
 * database handle inherited from the base adapter. Every method uses that handle directly, so the
 * base open must succeed before any call, with close after.
 */
package com.pelvobex.cmcc.hn.idcard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoDBAdapter extends DBadapter {
    public static final String KEY_ID = "_id";
    private static final String KEY_PRO_ID = "pro_id";
    private static final String KEY_PRO_NAME = "pro_name";
    private static final String KEY_PRO_DESC = "pro_desc";
    private static final String KEY_PRO_TYPE = "pro_type";

    private static final String DB_TABLE = "PRODUCT_INFO";
    private static final String DB_TABLE_FAVORITE = "PRODUCT_FAVORITE";

    public ProductInfoDBAdapter(Context context) {
        super(context);
    }

    public void clear() {
        // Removes every row of the product table; the favorite table is untouched.
        db.execSQL("delete from " + DB_TABLE + " where 1=1");
    }

    /**
     * A tag equal to the fourth entry of ProductInfo.PRODUCT_TYPE reads the whole favorite table,
     * ignoring type; any other tag filters products whose pro_type equals it, passed as a bound
     * argument. Rows become ProductInfo objects, no match gives an empty list, and the cursor is
     * closed after reading.
     */
    public List fetchDataByTag(String tag)
    {
        Cursor c = null;

        if( tag.equals(ProductInfo.PRODUCT_TYPE[3])) {
           c = db.rawQuery("select * from " + DB_TABLE_FAVORITE, null);
       }
       else{
           c = db.rawQuery("select * from " + DB_TABLE + " where " + KEY_PRO_TYPE + " = ?", new String[]{tag});
       }

        List dataList = new ArrayList();

        if (null != c) {
            Log.e("", "总共搜索到" + c.getCount() + "条套餐记录");

            ProductInfo product = null;

            if (c.moveToFirst()) {
                do {
                    product = new ProductInfo();

                    product.setType(c.getString(c.getColumnIndex(KEY_PRO_TYPE)));
                    product.setDesc(c.getString(c.getColumnIndex(KEY_PRO_DESC)));
                    product.setID(c.getString(c.getColumnIndex(KEY_PRO_ID)));
                    product.setName(c.getString(c.getColumnIndex(KEY_PRO_NAME)));
                    dataList.add(product);
                } while (c.moveToNext());
            }
            c.close();
        }
        return dataList;
    }

    public long insert(ProductInfo product) {
        final ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_PRO_ID, product.getID());
        initialValues.put(KEY_PRO_NAME, product.getName());
        initialValues.put(KEY_PRO_DESC, product.getDesc());
        initialValues.put(KEY_PRO_TYPE, product.getType());

        // Returns the new row id, or -1 when the insert fails; KEY_ID is the column set to null if
        // the values were empty.
        return db.insert(DB_TABLE, KEY_ID, initialValues);
    }

    public long insertFav(ProductInfo product) {
        final ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_PRO_ID, product.getID());
        initialValues.put(KEY_PRO_NAME, product.getName());
        initialValues.put(KEY_PRO_DESC, product.getDesc());
        initialValues.put(KEY_PRO_TYPE, product.getType());

        return db.insert(DB_TABLE_FAVORITE, KEY_ID, initialValues);
    }

    public void deleteFav(ProductInfo product) {
        // Deletes every favorite row with this product id, so duplicates saved by insertFav are
        // removed together.
        db.execSQL("delete from " + DB_TABLE_FAVORITE + " where " + KEY_PRO_ID + " = ?", new Object[]{product.getID()});
    }

}
