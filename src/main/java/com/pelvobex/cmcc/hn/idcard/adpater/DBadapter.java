/*
 * Serializes database access across every adapter instance. open() takes a single-permit semaphore
 * shared by all subclasses, then stores a writable database from DBHelper in a static field.
 * close() closes that database and returns the permit, so each successful open() must be paired
 * with one close(). Two static helpers copy cursor rows into maps keyed by column name, with every
 * value read as a string.
 */
package com.pelvobex.cmcc.hn.idcard.adpater;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvobex.cmcc.hn.idcard.database.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

public abstract class DBadapter {
    private Context m_context;
    /**
     * There is one permit and it is static, so a second open() on any thread waits until a close()
     * releases it.
     */
    private static Semaphore m_sem = new Semaphore(1);
    private DBHelper dbhelper;
    /**
     * This is static and public; subclasses use it between open() and close(), and each open()
     * overwrites it.
     */
    public static SQLiteDatabase db;
    protected static String DB_TABLE;

    public DBadapter(Context ctx) {
        m_context = ctx;
    }

    public void close() {
        if (db != null)
            db.close();
        if (dbhelper != null)
            dbhelper.close();
        m_sem.release();
    }

    public boolean open() {
        try {
            m_sem.acquire();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
            return false;
        }
        dbhelper = new DBHelper(m_context);
        try {
            db = dbhelper.getWritableDatabase();
        } catch (RuntimeException e) {
            // The permit is given back before rethrowing, so a failed open does not block every
            // later open().
            m_sem.release();
            throw e;
        }
        // A null database also returns the permit, since false tells the caller the open did not
        // happen.
        if (db == null) {
            m_sem.release();
            return false;

        }
        return true;
    }

    /**
     * Returns one HashMap per row in cursor order; a null or empty cursor gives an empty list, and
     * the cursor is left open.
     */
    public static List cursorToList(Cursor cursor) {
        List list = new ArrayList();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                HashMap map = new HashMap();
                for (String s : cursor.getColumnNames()) {
                    map.put(s, cursor.getString(cursor.getColumnIndex(s)));
                }
                list.add(map);
            } while (cursor.moveToNext());
        }
        return list;

    }

    /**
     * Reads only the first row; a null or empty cursor yields an empty map.
     */
    public static HashMap cursorToMap(Cursor cursor) {
        HashMap m = new HashMap();
        if (cursor != null && cursor.moveToFirst()) {

            for (String s : cursor.getColumnNames()) {
                m.put(s, cursor.getString(cursor.getColumnIndex(s)));
            }

        } else {
            m = new HashMap();

        }

        return m;
    }

}
