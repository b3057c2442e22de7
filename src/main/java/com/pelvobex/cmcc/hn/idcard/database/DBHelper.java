/*
 * Creates and upgrades the local SQLite file CUMini.db. It holds two tables with the same columns,
 * one for product records and one for favorite products. Any version bump drops both tables and
 * recreates them empty.
 */
package com.pelvobex.cmcc.hn.idcard.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper 
{
    public static final String DB_NAME = "CUMini.db";
    /**
     * Static, so it holds the context passed to the most recent constructor, shared by every
     * instance.
     */
    public static Context mMainActivity;
    public static int DB_VERSION = 2;

    private final String mDbProInfo = "CREATE TABLE PRODUCT_INFO (_id integer PRIMARY KEY autoincrement, pro_id TEXT,pro_name TEXT,pro_desc TEXT,pro_type TEXT)";
    private final String mDbProFav = "CREATE TABLE PRODUCT_FAVORITE (_id integer PRIMARY KEY autoincrement, pro_id TEXT,pro_name TEXT,pro_desc TEXT,pro_type TEXT)";

    public DBHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
        mMainActivity = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) 
    {
        db.execSQL(mDbProInfo);
        db.execSQL(mDbProFav);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 新增表或修改表字段请修改数据库版本号，做升级保护。
        if(oldVersion==1){
            db.execSQL("DROP TABLE IF EXISTS BLUETOOTH");// 零售设备信息表
            db.execSQL("DROP TABLE IF EXISTS PARAMS");// 集团批量下单信息表
        }

        db.execSQL("DROP TABLE IF EXISTS PRODUCT_INFO");// 产品信息表
        db.execSQL("DROP TABLE IF EXISTS PRODUCT_FAVORITE");// 产品收藏信息表

        onCreate(db);
    }
}
