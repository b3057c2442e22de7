/*
 * Stand-in for the operator's real-name server (App.BASE_URL + /front/realname/prnca!...), which
 * can't be had here. A small HTTP server on 127.0.0.1 that speaks what HttpClientUtil.post sends:
 * form field "rn" holding the MsDesPlus text of a JSON request; it answers "rn=" + the MsDesPlus text
 * of the JSON reply, in GBK. Its facts come from stubs/operator-data.json: agents' numbers and boss
 * codes, the latest version, packages per brand, SIM numbers bound to phone numbers and earlier
 * orders. The SMS codes it issues are written to its log (standing for the SMS gateway); the
 * registrations it receives are kept and returned by realNameInfoQuery.
 */
package stubs;

import com.pelvobex.cmcc.hn.idcard.util.MsDesPlus;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OperatorServer {
    private static final Charset GBK = Charset.forName("GBK");
    private static final String SMS_TEXT = "本次操作验证码：%s，5分钟内有效，请尽快操作，此密码在您操作后失效！";
    private static OperatorServer instance;

    /** The facts of stubs/operator-data.json; tests may change them. */
    public final JSONObject data;
    private final HttpServer server;
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final List<JSONObject> registrations = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private OperatorServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(new File("stubs/operator-data.json").toPath()), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per JVM and points the app at it (system property idcard.base_url). */
    public static synchronized OperatorServer start() throws Exception {
        if (instance == null) {
            instance = new OperatorServer();
            System.setProperty("idcard.base_url", "http://127.0.0.1:" + instance.server.getAddress().getPort());
            System.out.println("operator server at " + System.getProperty("idcard.base_url"));
        }
        return instance;
    }

    /** The last SMS sent to a number through the gateway, or null. */
    public synchronized String smsTo(String number) {
        return lastSms.get(number);
    }

    /** The registrations received so far (realNameValidate requests). */
    public synchronized List<JSONObject> registrations() {
        return new ArrayList<>(registrations);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String call = path.substring(path.lastIndexOf('!') + 1);
            String body = new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1");
            MsDesPlus des = new MsDesPlus();
            String rn = "";
            for (String pair : body.split("&")) {
                if (pair.startsWith("rn=")) {
                    rn = URLDecoder.decode(pair.substring(3), "ISO-8859-1");
                }
            }
            JSONObject request = rn.isEmpty() ? new JSONObject() : new JSONObject(des.decrypt(rn));
            System.out.println("operator server: " + call + " " + request);
            reply = "getVersionRn".equals(call) ? data.getString("version") : answer(call, request).toString();
            reply = "rn=" + des.encrypt(reply);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.getBytes(GBK);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=GBK");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized JSONObject answer(String call, JSONObject req) throws Exception {
        JSONObject agents = data.getJSONObject("agents");
        switch (call) {
            case "login": {
                String number = req.optString("SvcNum");
                if (!agents.has(number)) {
                    return fail("该号码不是代理商号码");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                issuedCodes.put(number, code);
                String sms = String.format(SMS_TEXT, code);
                lastSms.put(number, sms);
                System.out.println("SMS from 10086 to " + number + ": " + sms);
                return ok();
            }
            case "checkRandomCode": {
                String number = req.optString("SvcNum");
                String code = issuedCodes.get(number);
                if (code == null || !code.equals(req.optString("smsCode"))) {
                    return fail("验证码错误");
                }
                issuedCodes.remove(number);
                return ok().put("bean", new JSONObject().put("SvcNum", number));
            }
            case "queryBossCodeBySvcnum": {
                JSONArray codes = agents.optJSONArray(req.optString("msTel"));
                if (codes == null) {
                    return fail("未找到代销商");
                }
                JSONArray beans = new JSONArray();
                for (int i = 0; i < codes.length(); i++) {
                    beans.put(new JSONObject().put("bossCode", codes.getString(i)));
                }
                return ok().put("beans", beans);
            }
            case "getTcList": {
                JSONArray packages = data.getJSONObject("packages").optJSONArray(req.optString("BrandId"));
                return packages == null ? fail("品牌不存在") : ok().put("beans", packages);
            }
            case "checkSimNum": {
                String bound = data.getJSONObject("sims").optString(req.optString("IccId"), null);
                return req.optString("SvcNum").equals(bound) ? ok() : fail("SIM卡号与开户号码不匹配");
            }
            case "checkPhoneNum": {
                JSONArray phones = data.getJSONArray("phones");
                for (int i = 0; i < phones.length(); i++) {
                    if (phones.getString(i).equals(req.optString("SvcNum"))) {
                        return ok();
                    }
                }
                return fail("该号码不存在");
            }
            case "realNameValidate":
                return validate(req, agents);
            case "realNameInfoQuery":
                return query(req);
            default:
                return fail("未知请求" + call);
        }
    }

    private JSONObject validate(JSONObject req, JSONObject agents) throws Exception {
        JSONArray codes = agents.optJSONArray(req.optString("MS_TEL"));
        if (codes == null || !codes.toString().contains("\"" + req.optString("OP_CODE") + "\"")) {
            return fail("代销商不属于该服务号码");
        }
        for (String key : new String[] {"BILL_ID", "CUST_NAME", "CUST_CERT_NO", "FTP_URL_Z"}) {
            if (req.optString(key).isEmpty()) {
                return ok().put("bean", new JSONObject().put("STATUS", "1")).put("returnMessage", "缺少" + key);
            }
        }
        int serial = registrations.size() + 1;
        JSONObject order = new JSONObject(req.toString())
                .put("BOSS_ID", req.optString("BOSS_ID", "R" + serial))
                .put("CUST_SERV_ID", req.optString("CUST_SERV_ID", "RS" + serial))
                .put("OP_ID", req.optString("OPTRID"))
                .put("CHECK_STATE", "1")
                .put("MONTH", new SimpleDateFormat("yyyyMM").format(new Date()));
        registrations.add(order);
        return ok().put("returnMessage", "信息提交成功").put("bean", new JSONObject().put("STATUS", "2"));
    }

    private JSONObject query(JSONObject req) throws Exception {
        List<JSONObject> all = new ArrayList<>(registrations);
        JSONArray orders = data.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            all.add(orders.getJSONObject(i));
        }
        String[] fields = {"BOSS_ID", "CUST_SERV_ID", "BILL_ID", "CUST_NAME", "CUST_CERT_TYPE", "CUST_CERT_NO", "GENDER",
                "MS_TEL", "CONT_NAME", "CONT_MOBILE", "CONT_ADDR", "OFFER_NAME", "OFFER_CODE", "SIM_CARD_NO", "OP_CODE",
                "OP_ID", "CHECK_STATE"};
        JSONArray beans = new JSONArray();
        for (JSONObject order : all) {
            if (order.optString("MS_TEL").equals(req.optString("MS_TEL"))
                    && order.optString("BILL_ID").equals(req.optString("BILL_ID"))
                    && order.optString("OP_CODE").equals(req.optString("OP_CODE"))
                    && order.optString("MONTH").equals(req.optString("QUERY_MONTH"))) {
                JSONObject bean = new JSONObject();
                for (String field : fields) {
                    bean.put(field, order.optString(field));
                }
                beans.put(bean);
            }
        }
        return ok().put("beans", beans);
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("returnCode", "0000").put("returnMessage", "成功");
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("returnCode", "0001").put("returnMessage", message);
    }
}
