/*
 * Drives the pick-up screen and the order query under Robolectric against the shared server.
 * fillCard types a complete, valid customer card and writes the front photo. chooseAgent loads the
 * agent spinner that the package and submit steps require. tapRow and rowName work on rows of
 * whichever product dialog opened last. The tests follow submission in collection mode
 * (openPickUp(0)) and back-trail mode (openPickUp(1)), the order of prerequisite checks, field
 * validation, the package dialog with search, favourites and cached lists, and the order query
 * that reopens a back-trail form from a listed row.
 */
package com.pelvobex.cmcc.hn.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PickUpTest extends AppTestSupport {
    /**
     * The ID number carries the birth date 19900102, matching the birthday fillCard picks. With
     * its last character changed from 3 to 4 it is rejected as a wrong ID number.
     */
    private static final String ID_NO = "430102199001021233";

    /**
     * Re-typing every field makes fillCard usable a second time on a form left wrong by an earlier
     * step. The written 1.jpg in the screen's image folder is the front photo that submission
     * checks for.
     */
    private void fillCard(String phone) throws Exception {
        type(R.id.et_pick_up_id_no, ID_NO);
        type(R.id.et_pick_up_name, "张三");
        type(R.id.et_pick_up_sex, "男");
        type(R.id.et_pick_up_nation, "汉");
        // pickDate takes months counted from 1: month 1 and day 2 show as "1990-01-02", as the
        // full-registration test asserts.
        pickDate(R.id.et_pick_up_birthday, 1990, 1, 2);
        type(R.id.et_pick_up_addr, "湖南省长沙市芙蓉区解放西路八号");
        type(R.id.et_pick_up_issue_authority, "长沙市公安局芙蓉分局");
        type(R.id.et_pick_up_start_date, "2015-03-01");
        type(R.id.et_pick_up_valid_date, "2035-03-01");
        type(R.id.et_pick_up_phone, phone);
        type(R.id.et_pick_up_contact, "13911112222");
        type(R.id.et_pick_up_contact_name, "张三");
        type(R.id.et_pick_up_contact_addr, "湖南省长沙市芙蓉区解放西路八号");
        BusiPickUpInfo info = screen();
        // Writes the front photo that submission requires; without it the form stops with the
        // front-photo message, as the back-trail test shows.
        writePicture(new File(info.mStrImageDir + "1.jpg"), 0xFF3366CC);
    }

    private void chooseAgent() {
        click(R.id.btn_boss_code_query);
        Spinner agents = activity.findViewById(R.id.spin_agent_boss_code);
        // The spinner has its answer once it holds two entries and is enabled; callers rely on
        // this before asking for packages or submitting.
        await(() -> agents.getCount() == 2 && agents.isEnabled());
    }

    /** Taps the check (or favourite) mark of a row of a product list in the dialog showing. */
    private static void tapRow(int listId, int row, int markId) {
        // A new row view is built with getView instead of using a shown child. Clicking its mark
        // works only because the adapter binds the listener to the row's data, and the dialog in
        // question must be the latest one open.
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        View item = list.getAdapter().getView(row, null, list);
        click(item.findViewById(markId));
    }

    private static String rowName(int listId, int row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        // Package rows reuse the textLayoutCustId view for the package name, which is why the same
        // id reads names in both the product and favourite lists.
        return ((android.widget.TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.textLayoutCustId)).getText().toString();
    }

    @Test
    public void fullRegistrationIsSubmittedAndLeadsBackToMenu() throws Exception {
        openPickUp(0);
        assertEquals("信息采集", text(R.id.busiframe_tv_title));
        fillCard("13812345678");
        assertEquals("1990-01-02", text(R.id.et_pick_up_birthday));
        chooseAgent();
        click(R.id.btn_prod_query);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_lv_product) != null);
        // Row 1 is the 128-yuan package. The submission later carries its code G00-128, so the
        // dialog passes both name and code back to the form.
        tapRow(R.id.dialog_product_lv_product, 1, R.id.check);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_btn_ok));
        assertEquals("全球通128元套餐", text(R.id.et_selected_product));
        type(R.id.et_sim_num, "89860012345678901234");
        click(R.id.btn_check);
        await(() -> toastText().equals("校验成功！"));
        // Registrations the server received pile up across tests, so the new one is read at the
        // index counted just before submitting.
        int before = server.registrations().size();
        java.io.ByteArrayOutputStream console = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        // stdout is captured only around the submit click and restored in finally, so a failed
        // assertion cannot leave later tests writing into this buffer.
        System.setOut(new java.io.PrintStream(console, true));
        try {
            click(R.id.btn_submit);
            assertEquals("信息提交成功", awaitMessage("成功"));
        } finally {
            System.setOut(out);
        }
        // Lines starting with "operator server" are excluded from the check; every other captured
        // line must not contain the ID number.
        assertTrue("the customer's data stays out of the app's log", console.toString().lines()
                .filter(line -> !line.startsWith("operator server")).noneMatch(line -> line.contains(ID_NO)));
        JSONObject sent = server.registrations().get(before);
        assertEquals(ID_NO, sent.getString("CUST_CERT_NO"));
        assertEquals("G00-128", sent.getString("OFFER_CODE"));
        // HN371001 is the operation code for collection mode; a back-trail row added directly to
        // the server below uses HN371002.
        assertEquals("HN371001", sent.getString("OP_CODE"));
        assertEquals("1990-01-02", sent.getString("BIRTHDAY"));
        assertFalse(sent.getString("FTP_URL_Z").isEmpty());
        pressDialogButton(R.id.positiveButton);
        assertNotNull(activity.findViewById(R.id.main_gv_main));
    }

    @Test
    public void submitNamesWrongFields() throws Exception {
        // Four fields are broken at once. The ID's last character is changed, the birthday is in
        // 2999, the contact number has 7 digits and the contact name contains Latin letters and
        // digits. The message must list them in form order, joined by "、" and ended by "。".
        openPickUp(0);
        fillCard("13812345678");
        type(R.id.et_pick_up_id_no, "430102199001021234");
        type(R.id.et_pick_up_birthday, "2999-01-01");
        type(R.id.et_pick_up_contact, "1391111");
        type(R.id.et_pick_up_contact_name, "A1");
        click(R.id.btn_submit);
        assertEquals("以下信息未正确填写：\n证件号码、生日、联系电话、联系人姓名。", awaitMessage("以下信息"));
        pressDialogButton(R.id.positiveButton);
        fillCard("13812345678");
        // A two-character address alone fails; "王芳" shows a plain two-character Chinese name is
        // accepted.
        type(R.id.et_pick_up_addr, "长沙");
        type(R.id.et_pick_up_contact_name, "王芳");
        click(R.id.btn_submit);
        assertEquals("以下信息未正确填写：\n地址。", awaitMessage("地址。"));
    }

    @Test
    public void submitAsksForSimCheckPackageAndAgentFirst() throws Exception {
        openPickUp(0);
        fillCard("13812345678");
        click(R.id.btn_submit);
        // The checks run in a fixed order: SIM check, then package, and asking for packages needs
        // an agent first.
        assertEquals("请先校验sim卡号！", awaitMessage("sim"));
        pressDialogButton(R.id.positiveButton);
        // Choosing no SIM hides the SIM row and removes the SIM-check prerequisite, so the next
        // submit moves on to the package check.
        click(R.id.sim_radio_not);
        assertEquals(View.GONE, activity.findViewById(R.id.lay_sim_num).getVisibility());
        click(R.id.btn_submit);
        assertEquals("请先选择套餐！", awaitMessage("套餐"));
        pressDialogButton(R.id.positiveButton);
        click(R.id.btn_prod_query);
        assertEquals("请先选择代销商！", awaitMessage("代销商"));
    }

    @Test
    public void packageDialogSwitchesBrandSearchesAndKeepsFavouritesAndTodaysList() throws Exception {
        openPickUp(0);
        chooseAgent();
        click(R.id.btn_prod_query);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_lv_product) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_lv_product);
        assertEquals(2, list.getAdapter().getCount());
        // Switching brand reloads the list; the first 神州行 row is the 8-yuan package, and searching
        // "畅听" narrows it to one row.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.product_dialog_btn_szx));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("神州行8元保号套餐", rowName(R.id.dialog_product_lv_product, 0));
        android.widget.EditText condition = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_et_condition);
        condition.setText("畅听");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_btn_search));
        assertEquals(1, list.getAdapter().getCount());
        tapRow(R.id.dialog_product_lv_product, 0, R.id.collect);
        assertEquals("套餐收藏成功！", toastText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_btn_cancel));

        // The favourite saved from the search result is shown in a separate dialog, and confirming
        // it there fills the selected package just as the product dialog does.
        click(R.id.btn_prod_fav);
        assertEquals("神州行28元畅听套餐", rowName(R.id.lvFavoriteList, 0));
        tapRow(R.id.lvFavoriteList, 0, R.id.check);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("神州行28元畅听套餐", text(R.id.et_selected_product));

        // With "packages" removed from the server, the dialog still shows two 神州行 rows. The list
        // loaded earlier on the same day is therefore served locally. The entry is put back in
        // finally because later tests share the server.
        JSONObject packages = (JSONObject) server.data.remove("packages");
        try {
            click(R.id.btn_prod_query);
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_lv_product) != null);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.product_dialog_btn_szx));
            ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_lv_product);
            assertEquals(2, again.getAdapter().getCount());
        } finally {
            server.data.put("packages", packages);
        }
    }

    @Test
    public void simCheckAcceptsOnlyTheBoundSim() throws Exception {
        openPickUp(0);
        chooseAgent();
        type(R.id.et_pick_up_phone, "13812345678");
        type(R.id.et_sim_num, "89860098765432109876");
        click(R.id.btn_check);
        // A SIM that is not bound to 13812345678 fails with the server's reason. After the dialog
        // is closed, the bound SIM passes with a toast instead of a dialog.
        assertEquals("校验失败，失败原因：\nSIM卡号与开户号码不匹配", awaitMessage("校验失败"));
        pressDialogButton(R.id.positiveButton);
        type(R.id.et_sim_num, "89860012345678901234");
        click(R.id.btn_check);
        await(() -> toastText().equals("校验成功！"));
    }

    @Test
    public void agentListNeedsNetwork() {
        openPickUp(0);
        // With no active network the agent query stops before any request and shows the network
        // message.
        switchNetwork(null);
        click(R.id.btn_boss_code_query);
        assertEquals("请检查当前的网络连接状态！", awaitMessage("网络"));
    }

    @Test
    public void offlineBackTrailHidesSimAndPackageChecksPhoneAndSendsXxbl() throws Exception {
        openPickUp(1);
        assertEquals("信息补录", text(R.id.busiframe_tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_sim_num).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_select_product).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_sim_type).getVisibility());
        // Back-trail mode hides the SIM, package and SIM-type rows and shows a phone check
        // instead, which becomes the first prerequisite for submitting.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_tel_check).getVisibility());
        fillCard("15000000001");
        chooseAgent();
        click(R.id.btn_submit);
        assertEquals("请先校验补录电话！", awaitMessage("补录电话"));
        pressDialogButton(R.id.positiveButton);
        click(R.id.btn_tel_check);
        await(() -> toastText().equals("校验成功！"));
        BusiPickUpInfo info = screen();
        // The photo is removed only after the phone check passes. This shows that the front-photo
        // check comes next and that nothing is sent without it.
        new File(info.mStrImageDir + "1.jpg").delete();
        click(R.id.btn_submit);
        assertEquals("请先拍摄身份证正面！", awaitMessage("正面"));
        pressDialogButton(R.id.positiveButton);
        writePicture(new File(info.mStrImageDir + "1.jpg"), 0xFF3366CC);
        int before = server.registrations().size();
        click(R.id.btn_submit);
        awaitMessage("信息提交成功");
        JSONObject sent = server.registrations().get(before);
        // Back-trail started from the menu is sent as BUSITYPE XXBL with OPER_MODE NEW.
        assertEquals("XXBL", sent.getString("BUSITYPE"));
        assertEquals("NEW", sent.getString("OPER_MODE"));
    }

    @Test
    public void orderQueryListsStoredRegistrationAndOpensBackTrailForState5() throws Exception {
        start();
        login(AGENT);
        JSONObject registration = new JSONObject().put("MS_TEL", AGENT).put("OP_CODE", "HN371002").put("OPTRID", "HN371002")
                .put("BILL_ID", "13987654321").put("CUST_NAME", "王五").put("CUST_CERT_NO", ID_NO).put("FTP_URL_Z", "AAAA");
        // The registration is posted straight to the server, so the query has a row for this
        // number without going through the form.
        HttpClientUtil.post(App.URL_PICKUP_SUBMIT, registration);
        openMenuItem(2);
        click(R.id.btn_select_agent);
        Spinner agents = activity.findViewById(R.id.spn_select_agent);
        await(() -> agents.getCount() == 2);
        agents.setSelection(1);
        type(R.id.et_query_open_mobile, "13987654321");
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        // The month is split from "yyyyMM": the year is the first four characters and the month
        // the rest, parsed to a 1-based month. The field then shows only yyyyMM, with the day
        // dropped.
        pickDate(R.id.et_query_date, Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4)), 1);
        assertEquals(month, text(R.id.et_query_date));
        click(R.id.btn_query_query);
        ListView orders = activity.findViewById(R.id.lv_order);
        await(() -> orders.getAdapter().getCount() == 1);
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("姓名：王五", ((android.widget.TextView) row.findViewById(R.id.textLayoutCustId)).getText().toString());
        assertEquals("状态：本地统一认证通过", ((android.widget.TextView) row.findViewById(R.id.textLayoutState)).getText().toString());
        // A row in state 本地统一认证通过 offers no back-trail button.
        assertEquals(View.GONE, row.findViewById(R.id.button).getVisibility());

        agents.setSelection(0);
        pickDate(R.id.et_query_date, 2026, 12, 1);
        Thread.sleep(1100);
        // performClick runs the handler directly, and every OrderQueryThread is then joined so the
        // worker has finished. The list must still show one row until await lets the main thread
        // apply the result.
        activity.findViewById(R.id.btn_query_query).performClick();
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (worker instanceof OrderQueryThread) {
                worker.join();
            }
        }
        assertEquals("rows shown change only on the UI thread", 1, orders.getAdapter().getCount());
        await(() -> orders.getAdapter().getCount() == 2);
        View spot = orders.getAdapter().getView(0, null, orders);
        assertEquals("状态：抽查不通过", ((android.widget.TextView) spot.findViewById(R.id.textLayoutState)).getText().toString());
        // Of the two rows returned for December 2026, only the 抽查不通过 one carries the button; the
        // other row has it hidden.
        assertEquals(View.GONE, orders.getAdapter().getView(1, null, orders).findViewById(R.id.button).getVisibility());
        // The button opens the back-trail form filled from the row. The phone is locked, and the
        // SIM and package come from the stored order.
        click(spot.findViewById(R.id.button));
        assertEquals("信息补录", text(R.id.busiframe_tv_title));
        assertEquals("13987654321", text(R.id.et_pick_up_phone));
        assertFalse(activity.findViewById(R.id.et_pick_up_phone).isEnabled());
        assertEquals("89860098765432109876", text(R.id.et_sim_num));
        assertEquals("动感地带18元上网套餐", text(R.id.et_selected_product));
    }

    @Test
    public void orderQueryNeedsAgentFirst() {
        start();
        login(AGENT);
        openMenuItem(2);
        click(R.id.btn_query_query);
        assertEquals("请先选择代销商！", awaitMessage("代销商"));
    }
}
