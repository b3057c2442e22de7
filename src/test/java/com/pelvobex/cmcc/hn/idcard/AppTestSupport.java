/*
 * Base class for app tests that start MainActivity under Robolectric and act through its views,
 * dialogs and toasts. One OperatorServer is shared by every test in a class. Before each test,
 * static state in IdCardScanner, App and UIHandler is reset and permissions, external storage,
 * free space and the media provider are set up. await, click and the dialog helpers drive the main
 * looper by hand, so callers use them instead of calling views directly. Helpers such as login and
 * openPickUp chain these steps into whole user flows.
 */
package com.pelvobex.cmcc.hn.idcard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.OperatorServer;

/** Drives the app as a user would: MainActivity, clicks, the server replacement, the main looper. */
public abstract class AppTestSupport {
    /**
     * Started once per test class and read by askCode to see the SMS sent to a number.
     */
    protected static OperatorServer server;
    /** An agent number the server replacement knows. */
    protected static final String AGENT = "13800000000";
    /**
     * Time of the last click per view id, kept across tests, so click can space repeated taps on
     * one control.
     */
    private static final java.util.Map<Integer, Long> lastClicks = new java.util.HashMap<>();

    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = OperatorServer.start();
    }

    @Before
    public void freshProcess() throws Exception {
        // App and ScanConfig each take the sdcard path once, as on a device where it never changes;
        // Robolectric gives each test another one, so both take it in the first test.
        scan.idcard.reg.ScanConfig.getFontDir();
        // Resets IdCardScanner's static byte field "initialized" to 0 through reflection, so each
        // test initialises the scanner again.
        java.lang.reflect.Field scannerReady = scan.idcard.reg.IdCardScanner.class.getDeclaredField("initialized");
        scannerReady.setAccessible(true);
        scannerReady.setByte(null, (byte) 0);
        // Clears the order and back-trail flag left by a previous test, which would otherwise
        // change which screen and data the app shows.
        App.orderBean = null;
        com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler.IS_BACK_TRAIL = false;
        // MainActivity is started by tests with this permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Registers the storage root with free blocks, so free-space checks on external storage
        // pass.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // Registers MediaProvider under the "media" authority, so content resolver calls to it
        // reach that class.
        Robolectric.setupContentProvider(stubs.MediaProvider.class, "media");
    }

    /** The process ends with the test: the next App installs its crash handler afresh. */
    @org.junit.After
    public void endProcess() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected MainActivity start() {
        // setup runs the activity through create, start, post-create and resume before returning
        // it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Runs main-looper work until the condition holds, letting background threads finish. */
    protected static void await(BooleanSupplier condition) {
        // Gives the condition 15 seconds, idling the main looper before each check so posted
        // results from background threads get handled.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test with "timed out" once the deadline passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks like a person: a second tap on the same control waits past the double-click guard. */
    protected static void click(View view) {
        // 1100 ms exceeds ButtonUtil's default 1000 ms window; a tap 300 ms after the last one on
        // that id sleeps 800 ms first.
        long wait = lastClicks.getOrDefault(view.getId(), 0L) + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Recorded before the click, matching the time ButtonUtil sees in the click handler.
        lastClicks.put(view.getId(), System.currentTimeMillis());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the phone's active network (null: none) and returns the one it had. */
    protected android.net.NetworkInfo switchNetwork(android.net.NetworkInfo network) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo previous = cm.getActiveNetworkInfo();
        // Changes only what ConnectivityManager reports, via its shadow; passing back the returned
        // value restores the previous state.
        shadowOf(cm).setActiveNetworkInfo(network);
        return previous;
    }

    protected void click(int id) {
        click(activity.findViewById(id));
    }

    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the newest message box, once one showing that text appears. */
    protected static String awaitMessage(String part) {
        await(() -> shownMessage().contains(part));
        return shownMessage();
    }

    protected static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog, it is closed, or it has no R.id.message view, so
        // awaitMessage keeps polling.
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.message) == null) {
            return "";
        }
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    protected static void pressDialogButton(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Asks a code for the number and waits until the app has it sent; returns the SMS that came. */
    protected String askCode(String number) {
        type(R.id.login_mactv_phone, number);
        click(R.id.login_btn_getrandom);
        // Also waits for the button to be disabled, meaning the app has handled the server's
        // reply.
        await(() -> server.smsTo(number) != null && !activity.findViewById(R.id.login_btn_getrandom).isEnabled());
        return server.smsTo(number);
    }

    /** Asks a code for the number, reads it from the SMS the server sent and logs in. */
    protected void login(String number) {
        // The code is taken from the SMS the server recorded, so login works only for numbers the
        // server accepts.
        type(R.id.login_et_random, codeIn(askCode(number)));
        click(R.id.login_btn_login);
        // The main menu grid appearing means the login screen was replaced.
        await(() -> activity.findViewById(R.id.main_gv_main) != null);
    }

    /** Logs in as the agent and opens the registration form from the menu item (信息采集 0, 信息补录 1). */
    protected void openPickUp(int menuItem) {
        start();
        login(AGENT);
        openMenuItem(menuItem);
        org.junit.Assert.assertNotNull(activity.findViewById(R.id.et_pick_up_id_no));
    }

    /** The UI logic of the screen now showing. */
    protected static <T> T screen() {
        // Unchecked cast; a caller that names the wrong type gets a ClassCastException at the
        // assignment.
        return (T) com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler.mHandler;
    }

    protected void openMenuItem(int position) {
        android.widget.GridView menu = activity.findViewById(R.id.main_gv_main);
        // A null view is enough here; the position goes to the grid's item click listener.
        menu.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the date field and picks the date in the picker that opens. */
    protected void pickDate(int id, int year, int month, int day) {
        click(id);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Callers pass months 1 to 12; the picker takes them zero-based.
        picker.updateDate(year, month - 1, day);
        // Pressing OK runs the picker's date-set listener, which writes the date into the field.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the newest toast, shown in the app's own toast layout. */
    protected static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Expects a custom toast view with R.id.toast_text; a toast without a view would throw
        // here.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Writes a JPEG picture to the given file. */
    protected static void writePicture(java.io.File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        // A 1280x960 bitmap of one color, compressed at quality 90.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1280, 960, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Fires the created and changed callbacks a real surface would send. */
    protected static void showSurface(android.view.SurfaceView view, int width, int height) {
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Each callback gets created and then changed, as on a device, since camera code
            // usually starts the preview in surfaceChanged.
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, width, height);
        }
    }

    /** Points the camera at a picture: the file it will hand over when it takes one. */
    protected static void cameraSees(java.io.File picture) {
        // Sets the system property idcard.camera.picture to the file's path; it stays set for
        // later tests in the same JVM.
        System.setProperty("idcard.camera.picture", picture.getPath());
    }

    protected static String codeIn(String sms) {
        // Returns the first run of six digits. An 11-digit number earlier in the SMS would match
        // first, giving that number's first six digits.
        Matcher m = Pattern.compile("(\\d{6})").matcher(sms);
        assertTrue(m.find());
        return m.group(1);
    }
}
