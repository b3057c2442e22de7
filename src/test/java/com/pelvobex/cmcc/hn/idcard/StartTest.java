/*
 * Checks the first launch: the login screen comes up and the recognition data files are copied
 * into App.FONT_PATH in the background. The login screen refuses to act without a network, on a
 * short number, or on login before a code was asked for. An uncaught exception on any thread
 * leaves a crash log under the SD-card base path.
 */
package com.pelvobex.cmcc.hn.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void opensOnLoginScreenAndCopiesRecognitionData() throws Exception {
        start();
        assertNotNull(activity.findViewById(R.id.login_mactv_phone));
        assertNotNull(activity.findViewById(R.id.login_et_random));
        assertEquals("获取验证码", text(R.id.login_btn_getrandom));
        // The data files appear after start returns, so the test polls instead of checking once.
        await(() -> new File(App.FONT_PATH + "HCBCR18b2u_mob.dat").exists() && new File(App.FONT_PATH + "ScanBcr_mob.cfg").exists());
    }

    @Test
    public void loginScreenChecksNetworkNumberAndCode() {
        start();
        // switchNetwork returns the network it replaced, which is put back so the following checks
        // run online.
        android.net.NetworkInfo network = switchNetwork(null);
        type(R.id.login_mactv_phone, "13800000000");
        click(R.id.login_btn_getrandom);
        assertEquals(activity.getString(R.string.no_network), awaitMessage(""));
        switchNetwork(network);

        pressDialogButton(R.id.positiveButton);
        // Seven digits is too short for a mobile number, so the code request is refused locally.
        type(R.id.login_mactv_phone, "1380000");
        click(R.id.login_btn_getrandom);
        assertEquals("您输入的手机号无效，请重新输入！", awaitMessage("手机号"));

        pressDialogButton(R.id.positiveButton);
        type(R.id.login_mactv_phone, "13800000000");
        click(R.id.login_btn_login);
        assertEquals("请先获取短信验证码！", awaitMessage("验证码"));
    }

    @Test
    public void uncaughtExceptionLeavesCrashLog() throws Exception {
        start();
        File folder = new File(App.SDCARD_BASE_PATH + "/crash/");
        // The exception escapes a plain thread to the default handler the app installed at start.
        // join makes sure the log is written before the folder is listed, and only the first file
        // is read.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        });
        thread.start();
        thread.join();
        File[] logs = folder.listFiles();
        assertNotNull(logs);
        assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath())).contains("boom in worker"));
    }
}
