/*
 * Base for table adapters that share one static writable database handle, guarded by a one-permit
 * semaphore so that only one adapter holds the database between open and close. Callers must call
 * open, use the static db, then call close. The static helpers turn cursor rows into maps of
 * column name to string value.
 */
package com.pelvobex.cmcc.hn.idcard.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

public abstract class DBadapter {
    public static SQLiteDatabase db;
    private Context m_context;
    private DBHelper dbhelper;
    /**
     * Static, so the single permit is shared by every adapter instance and subclass.
     */
    private static Semaphore m_sem = new Semaphore(1);
    protected static String DB_TABLE;

    /**
     * Each row becomes one map; a null or empty cursor gives an empty list, and the cursor is left
     * open for the caller.
     */
    public final static List cursorToList(final Cursor cursor) {
        final List result = new ArrayList();
        if (null != cursor && cursor.moveToFirst()) {
            do {
                final HashMap map = new HashMap();
                for (final String name : cursor.getColumnNames()) {
                    map.put(name, cursor.getString(cursor.getColumnIndex(name)));
                }
                result.add(map);
            } while (cursor.moveToNext());
            return result;
        } else {
            return result;
        }
    }

    /**
     * Reads only the first row, and returns an empty map rather than null when there is none.
     */
    public final static HashMap cursorToMap(final Cursor cursor) {
        HashMap result = null;
        if (null != cursor && cursor.moveToFirst()) {
            result = new HashMap();
            for (final String name : cursor.getColumnNames()) {
                result.put(name, cursor.getString(cursor.getColumnIndex(name)));
            }
        } else {
            result = new HashMap();
        }
        return result;
    }

    public static boolean isClosed() {
        return (db == null);
    }

    public DBadapter(Context context) {
        m_context = context;
    }

    public void close() {
        if (db != null)
            db.close();
        db = null;
        if (dbhelper != null)
            dbhelper.close();
        m_sem.release();
    }

    public boolean open(){
        boolean rt = false;
        try {
            // Blocks until whichever adapter holds the permit calls close; an interrupt returns
            // false with the interrupt flag restored.
            m_sem.acquire();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
            return rt;
        }

        dbhelper = new DBHelper(m_context);

        // If opening throws, the permit is released before rethrowing, so later opens are not
        // blocked.
        try {
            db = dbhelper.getWritableDatabase();
        } catch (RuntimeException e) {
            m_sem.release();
            throw e;
        }
        if(null == db)
            m_sem.release();
        else
            rt = true;
        return rt;
    }
}
