/*
 * Checks the shared helpers one behaviour at a time under Robolectric. The request string from
 * HttpClientUtil.makeParams is decrypted again with MsDesPlus and read as JSON. GBK text is
 * decoded both from bytes and from a file. FileUtil copy and SD-card writes are judged by their
 * return values and by what reads back. The product database adapter is reopened after a forced
 * failure, and the date-time dialog is moved between months.
 */
package com.pelvobex.cmcc.hn.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.pelvobex.cmcc.hn.idcard.database.DBHelper;
import com.pelvobex.cmcc.hn.idcard.database.ProductInfoDBAdapter;
import com.pelvobex.cmcc.hn.idcard.dialog.DateTimePickerDialog;
import com.pelvobex.cmcc.hn.idcard.util.FileUtil;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;
import com.pelvobex.cmcc.hn.idcard.util.MsDesPlus;
import com.pelvobex.cmcc.hn.idcard.util.StringUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The helpers, storage and dialogs the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTestSupport {

    @Test
    public void requestParamsKeepEmptyValuesAndEqualsSigns() throws Exception {
        // Decrypting and parsing what makeParams built shows how "a=&b=x=y&c" splits. "a" has an
        // empty value. "b" is split only at its first '=', so "x=y" survives. "c", which has no
        // '=' at all, still becomes a key with an empty value.
        JSONObject sent = new JSONObject(new MsDesPlus().decrypt(HttpClientUtil.makeParams("a=&b=x=y&c", null)));
        assertEquals("", sent.getString("a"));
        assertEquals("x=y", sent.getString("b"));
        assertEquals("", sent.getString("c"));
    }

    @Test
    public void textIsReadWholeInItsCharset() throws Exception {
        assertEquals("张三", StringUtil.convertGbkToUnicode("张三".getBytes("GBK")));
        File file = File.createTempFile("text", ".txt");
        Files.write(file.toPath(), "张三".getBytes("GBK"));
        assertEquals("张三", FileUtil.file2String(file.getPath(), "GBK"));
    }

    @Test
    public void filesReportFailedCopiesAndKeepWhatIsWritten() throws Exception {
        // A missing source makes copyFile return false instead of throwing; the target is a real
        // temp file, so only the source can fail.
        assertFalse(FileUtil.copyFile(new File("no-such-file"), File.createTempFile("copy", ".jpg")));
        FileUtil.string2SDcardFile("note", "一");
        // A second write under the same name does not replace the first, so reading back gives
        // "一", not "二".
        FileUtil.string2SDcardFile("note", "二");
        assertEquals("一", FileUtil.readFromSdCard("note"));
    }

    @Test
    public void databaseOpensAgainAfterAFailedOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The folder is derived from where DB_NAME would live, then moved aside with a plain file
        // left at its path, so open() cannot create the database and must throw.
        File folder = context.getDatabasePath(DBHelper.DB_NAME).getParentFile();
        folder.mkdirs();
        File away = new File(folder.getPath() + ".away");
        folder.renameTo(away);
        new FileOutputStream(folder).close();
        ProductInfoDBAdapter adapter = new ProductInfoDBAdapter(context);
        try {
            adapter.open();
            fail("a file stands where the database folder belongs");
        } catch (RuntimeException expected) {
        }
        // The blocking file must be deleted before the rename, or the real folder cannot move back
        // to its path.
        folder.delete();
        away.renameTo(folder);
        // The retry runs on a daemon thread behind a five-second get. An open that hangs after the
        // failed one then fails the test with a timeout instead of stalling the whole run.
        FutureTask<Boolean> again = new FutureTask<>(adapter::open);
        Thread opener = new Thread(again);
        opener.setDaemon(true);
        opener.start();
        assertTrue(again.get(5, TimeUnit.SECONDS));
        adapter.close();
    }

    @Test
    public void datePickerMovesFromThe31stToAShorterMonth() {
        DateTimePickerDialog dialog = new DateTimePickerDialog(RuntimeEnvironment.getApplication()) {};
        Calendar day = Calendar.getInstance();
        day.set(2027, Calendar.JANUARY, 31);
        dialog.setCalendar(day);
        // 2027 is not a leap year, so February has 28 days. Starting from 31 January, the picker
        // must still land on 15 February rather than keep day 31 or roll over into March.
        day.set(2027, Calendar.FEBRUARY, 15);
        dialog.setCalendar(day);
        assertEquals(Calendar.FEBRUARY, dialog.getDatePicker().getMonth());
        assertEquals(15, dialog.getDatePicker().getDayOfMonth());
    }
}
