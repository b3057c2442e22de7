/*
 * Drives the login screen through the AppTestSupport helpers: start, type, click, await,
 * awaitMessage and pressDialogButton. The shared server object answers version checks, code
 * requests and logins. Tests cover the update prompt and its download link, the code countdown and
 * login into the menu grid, the number remembered for the next start, a code filled in from an SMS
 * broadcast, and the server's refusal texts. deliverPdu builds the raw SMS bytes that the
 * broadcast carries.
 */
package com.pelvobex.cmcc.hn.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.MultiAutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void newerVersionOffersUpdateThatOpensDownloadLink() throws Exception {
        // The server is shared across tests, so the higher version is put back to "1.0" in
        // finally; otherwise every later start would show the update prompt.
        server.data.put("version", "1.1");
        try {
            start();
            assertEquals("发现新版本，建议立即更新使用！", awaitMessage("新版本"));
            pressDialogButton(R.id.positiveButton);
            // Robolectric records the intent the positive button started, which lets the test read
            // its action and URL without leaving the app.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(App.URL_DOWNLOAD_APK, intent.getDataString());
        } finally {
            server.data.put("version", "1.0");
        }
    }

    @Test
    public void codeCountsDownThenLoginOpensMenuAndNumberIsOfferedNextTime() {
        start();
        String sms = askCode(AGENT);
        // Right after a code is requested, the button turns into a 60-second countdown label.
        assertEquals("60秒后重新获取", text(R.id.login_btn_getrandom));
        type(R.id.login_et_random, codeIn(sms));
        click(R.id.login_btn_login);
        await(() -> activity.findViewById(R.id.main_gv_main) != null);
        assertEquals(AGENT, App.svcNum);

        // The second start shows that the number which logged in is both prefilled and offered as
        // the first autocomplete entry.
        start();
        assertEquals(AGENT, text(R.id.login_mactv_phone));
        MultiAutoCompleteTextView phone = activity.findViewById(R.id.login_mactv_phone);
        assertEquals(AGENT, phone.getAdapter().getItem(0));
        // picking the offered number fills it as it is, and a code can be asked for it
        phone.setText("138");
        phone.setSelection(3);
        phone.showDropDown();
        phone.onCommitCompletion(new android.view.inputmethod.CompletionInfo(0, 0, AGENT));
        assertEquals(AGENT, text(R.id.login_mactv_phone));
        click(R.id.login_btn_getrandom);
        // The button turning disabled is how the test sees that a code request went out for the
        // completed number.
        await(() -> !activity.findViewById(R.id.login_btn_getrandom).isEnabled());
    }

    @Test
    public void smsFrom10086FillsCodeAndLogsIn() {
        start();
        String text = askCode(AGENT);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // SMS_RECEIVED broadcasts carry their messages as an Object array of PDU byte arrays under
        // "pdus". The app's receiver must find sender 10086 in it and take the code from the body.
        sms.putExtra("pdus", new Object[] {deliverPdu("10086", text)});
        activity.sendBroadcast(sms);
        await(() -> activity.findViewById(R.id.main_gv_main) != null);
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        start();
        String code = codeIn(askCode(AGENT));
        // Picks a code that is sure to differ from the real one: "111111" when the server happened
        // to send "000000", otherwise "000000".
        type(R.id.login_et_random, code.equals("000000") ? "111111" : "000000");
        click(R.id.login_btn_login);
        assertEquals("登录失败，失败原因：\n验证码错误", awaitMessage("登录失败"));
        assertNotNull(activity.findViewById(R.id.login_btn_login));
        assertNull(activity.findViewById(R.id.main_gv_main));
    }

    @Test
    public void unknownNumberGetsNoCode() {
        start();
        type(R.id.login_mactv_phone, "13700000000");
        click(R.id.login_btn_getrandom);
        assertEquals("请求获取短信验证码失败，失败原因：\n该号码不是代理商号码", awaitMessage("失败"));
        // After a refusal the button is enabled again at once, with no countdown, so another
        // number can be tried.
        assertTrue(activity.findViewById(R.id.login_btn_getrandom).isEnabled());
    }

    @Test
    public void menuBackAsksThenCloses() {
        start();
        login(AGENT);
        click(R.id.main_btn_title_back);
        assertEquals("是否确认退出？", awaitMessage("退出"));
        pressDialogButton(R.id.positiveButton);
        assertTrue(activity.isFinishing());
    }

    /** A GSM SMS-DELIVER PDU from the sender, its body in UCS-2. */
    static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // 0x00 is an SMSC length of zero, meaning no service-centre address; the TPDU follows
        // directly.
        pdu.write(0x00);
        // 0x04 marks an SMS-DELIVER (message-type bits 00) with the more-messages-to-send bit set,
        // meaning no further messages wait.
        pdu.write(0x04);
        // The address length counts digits, not bytes; "10086" gives 5.
        pdu.write(sender.length());
        // 0x81 is the type of address: unknown number type, ISDN/telephone numbering plan.
        pdu.write(0x81);
        // An odd digit count is padded with 'F' so each byte holds two digits: "10086" becomes
        // "10086F".
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is stored with its nibbles swapped. "10", "08" and "6F" become the bytes
            // 0x01, 0x80 and 0xF6.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        // A protocol identifier of 0x00 is followed by data coding 0x08, the UCS-2 alphabet, which
        // matches the UTF-16BE body below.
        pdu.write(0x08);
        // The service-centre timestamp always takes exactly seven octets, so the user-data length
        // that follows sits where a decoder expects it.
        pdu.writeBytes(new byte[] {0x62, 0x21, 0x51, 0x00, 0x00, 0x00, 0x00});
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the user-data length counts octets, so a two-character body gives 4. Only one
        // byte is written, so the body must encode to fewer than 256 bytes.
        pdu.write(text.length);
        pdu.writeBytes(text);
        return pdu.toByteArray();
    }
}
