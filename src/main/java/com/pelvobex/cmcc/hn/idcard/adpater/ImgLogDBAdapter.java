/*
 * Keeps photo bookkeeping in two tables: IMG_LOG holds the photo count and names for each business
 * number, and IMG_UPLOAD_LOG pairs a local file path with its remote path. Every method wraps one
 * statement in open() and close(), so each call takes and returns the shared semaphore and one
 * call cannot be nested inside another. Query results come back through the cursor helpers as maps
 * keyed by column name.
 */
package com.pelvobex.cmcc.hn.idcard.adpater;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImgLogDBAdapter extends DBadapter {
    /**
     * This hides the inherited DB_TABLE, and the methods here use this constant.
     */
    private static final String DB_TABLE = "IMG_LOG";
    private static final String DB_UPLOAD_TABLE = "IMG_UPLOAD_LOG";
    private static final String	COL_BLLNUM = "BLLNUM";
    private static final String	COL_PHOTONUM = "PHOTONUM";
    private static final String	COL_PHOTONAMES = "PHOTONAMES";
    private static final String	COL_FILEPATH = "FILEPATH";
    private static final String	COL_REMOTEPATH = "REMOTEPATH";

    public ImgLogDBAdapter(Context ctx) {
        super(ctx);
    }

    public void addImgLog(String bllnum, String photonum,String photonames) {
        ContentValues ct = new ContentValues();
        ct.put(COL_BLLNUM,  bllnum);
        ct.put(COL_PHOTONUM, photonum);
        ct.put(COL_PHOTONAMES, photonames);
        open();
        db.insert(DB_TABLE, null, ct);
        close();
    }

    public void deleteImgLog(String bllnum) {
        open();
        // Removes every row with that business number, not just one.
        db.delete(DB_TABLE, COL_BLLNUM + "= ?", new String[] {bllnum });
        close();
    }

    public void deleteImgUploadLog(String imgpath) {
        open();
        db.delete(DB_UPLOAD_TABLE,
                COL_FILEPATH+ " = ?",
                new String[] {imgpath });
        close();
    }

    /**
     * Returns an empty map when nothing matches; with several matches only the first row is read.
     */
    public Map queryImgLog(String bllnum) {
        String sql = "SELECT "+COL_BLLNUM+", "+COL_PHOTONAMES+", "+COL_PHOTONUM
                   + " FROM "+DB_TABLE
                   + " WHERE BLLNUM = ?";
        open();
        Cursor c = db.rawQuery(sql, new String[] {bllnum });
        Map m = cursorToMap(c);
        // The cursor is closed before close() shuts the database it reads from.
        c.close();
        close();
        return m;
    }

    public List queryImgLogs() {
        String sql = "SELECT "+COL_BLLNUM+", "+COL_PHOTONAMES+", "+COL_PHOTONUM
                + " FROM "+DB_TABLE;
        open();
        Cursor c = db.rawQuery(sql, null);
        List l = cursorToList(c);
        c.close();
        close();
        return l;
    }

    /**
     * Inserts a new row on each call; no lookup for an existing path is done here.
     */
    public void addUploadLog(String imgpath, String remotepath) {
        ContentValues ct = new ContentValues();
        ct.put(COL_FILEPATH,  imgpath);
        ct.put(COL_REMOTEPATH, remotepath);
        open();
        db.insert(DB_UPLOAD_TABLE, null, ct);
        close();
    }

    public List queryUploadLogs() {
        String sql = "SELECT "+COL_FILEPATH+", "+COL_REMOTEPATH
                + " FROM "+DB_UPLOAD_TABLE;
        open();
        Cursor c = db.rawQuery(sql, null);
        List l = cursorToList(c);
        c.close();
        close();
        return l;

    }

}
