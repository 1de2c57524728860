/*
 * Robolectric tests that drive payments through BocAasPayModule.jsmethod_pay the way a web page
 * would, then play the paying apps' answers back into BocResultActivity and WXPayEntryActivity.
 * Each test gets a fresh Host, started with the ids the module must pass on, and a back end that
 * tearDown stops. The module is built on that host's web view. Outgoing intents are read from
 * host.outside, and replies from host.replies and host.lastReply(), whose first object carries
 * status and result and whose second carries msg. Tests that play an answer first start a pay,
 * then build the answering activity with setup(), which replies at once.
 */
package com.ixmeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dorrobex.Host;
import com.dorrobex.bocaaspay.BocAasPayDelegate;
import com.dorrobex.bocaaspay.BocAasPayModule;
import com.dorrobex.bocaaspay.BocResultActivity;
import com.ixmeto.sdk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import paybackend.PayBackEnd;

/** bocAasPay.pay (aggregated mode) through the module, and the answers through BocResultActivity and WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The module renames these fields: prepayId "P1" reaches the BOC intent's orderData as
     * SdkTempPrepayId, and paySign "S1" as Sign.
     */
    private static final String BOC_ORDER = "{\"prepayId\":\"P1\",\"paySign\":\"S1\"}";
    /**
     * Each field lands in the PayReq under another name: payNoncestr "NO" becomes nonceStr,
     * payTimestamp "123" timeStamp, package packageValue and paySign "SI" sign. appId does not
     * come from here.
     */
    private static final String WECHAT_ORDER = "{\"partnerId\":\"PA\",\"prepayId\":\"PR\",\"payNoncestr\":\"NO\","
            + "\"payTimestamp\":\"123\",\"package\":\"Sign=WXPay\",\"paySign\":\"SI\"}";
    /**
     * JUnit builds a new PayTest for every test method, so no Host is shared between tests.
     */
    private final Host host = new Host();
    private BocAasPayModule module;
    private PayBackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        // "boc-app" comes back as the BOC intent's appId extra and "wx-app" as PayReq.appId, so
        // the tests below depend on these arguments.
        host.start("CU", "boc-app", "wx-app");
        // Started before the module exists. The missing-app test expects an install URL to open
        // only while a back end is reachable.
        backEnd = host.startBackEnd(Map.of());
        module = new BocAasPayModule(host.webView);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    /**
     * False while no TransferActivity exists yet, so runUntil keeps polling until the screen has
     * been created and has begun to finish.
     */
    private boolean transferIsFinishing() {
        TransferActivity transfer = host.find(TransferActivity.class);
        return transfer != null && transfer.isFinishing();
    }

    /**
     * Sends {"type":…, "payOrderString":…} through host.call and blocks for the result object. It
     * suits only paths where the module replies by itself, with no answer played in by the test.
     */
    private JSONObject payAndWaitForResult(String type, String order) throws Exception {
        module.jsmethod_pay(host.call(new JSONObject().put("type", type).put("payOrderString", order).toString()));
        return host.awaitResult();
    }

    @Test
    public void bocPayInstalledGetsTheOrderAndTransferCloses() throws Exception {
        // Makes the BOC app visible. Without it the same call replies 3001, as the next test
        // shows.
        host.install("com.yitong.cbmacau.mbank.android");
        module.jsmethod_pay(host.call(new JSONObject().put("type", "BOCPAY").put("payOrderString", BOC_ORDER).toString()));
        // The boolean from runUntil is asserted, so an intent that never comes fails here instead
        // of at get(0).
        assertTrue(host.runUntil(() -> !host.outside.isEmpty()));

        Intent intent = host.outside.get(0);
        assertEquals("com.bocmacau.com.pay", intent.getAction());
        assertEquals("com.yitong.cbmacau.mbank.android", intent.getPackage());
        assertEquals(host.app.getPackageName(), intent.getStringExtra("packageName"));
        assertEquals("boc-app", intent.getStringExtra("appId"));
        JSONObject orderData = new JSONObject(intent.getStringExtra("orderData"));
        assertEquals("P1", orderData.getString("SdkTempPrepayId"));
        assertEquals("S1", orderData.getString("Sign"));
        // Only the presence of app_sha256 is checked, not its value.
        assertNotNull(intent.getStringExtra("app_sha256"));
        assertTrue(host.find(TransferActivity.class).isFinishing());
    }

    @Test
    public void bocPayMissingRepliesNotInstalledAndOpensTheInstallUrl() throws Exception {
        JSONObject result = payAndWaitForResult("BOCPAY", BOC_ORDER);
        // payType echoes the requested type "BOCPAY" here, while the answer through
        // BocResultActivity reports "BocPay".
        assertEquals("3001", result.getString("resultCode"));
        assertEquals("BOCPAY", result.getString("payType"));
        // Both accessMethod and mode tag the reply as aggregated mode.
        assertEquals("聚合模式", result.getString("accessMethod"));
        assertEquals("Polymeric", result.getString("mode"));
        assertTrue(host.runUntil(() -> !host.outside.isEmpty()));
        assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
        assertEquals("https://example.com/bocpay.apk", host.outside.get(0).getDataString());

        // with the back end unreachable there is no URL to open, and the reply still comes
        host.startBackEnd(Map.of()).stop();
        // Emptied so that the isEmpty check below sees only what the second call produced.
        host.replies.clear();
        host.outside.clear();
        assertEquals("3001", payAndWaitForResult("BOCPAY", BOC_ORDER).getString("resultCode"));
        // With no URL to open, no ACTION_VIEW intent goes out, yet the 3001 reply still arrives.
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void bocPayResultIsMappedFromItsRejCode() throws Exception {
        // The pay is started first, so the result activity built below has a pay to answer.
        host.install("com.yitong.cbmacau.mbank.android");
        module.jsmethod_pay(host.call(new JSONObject().put("type", "BOCPAY").put("payOrderString", BOC_ORDER).toString()));
        assertTrue(host.runUntil(() -> !host.outside.isEmpty()));

        // The code is read from _REJCODE alone. "000000" gives 1000, while "999998" gives 1003
        // even though OutTradeNo is then "000000". A payResult that is not JSON also gives 1003.
        String[][] cases = {{"{\"OutTradeNo\":\"M123456\",\"_REJCODE\":\"000000\"}", "1000"},
                {"{\"OutTradeNo\":\"000000\",\"_REJCODE\":\"999998\"}", "1003"}, {"not json", "1003"}};
        for (String[] c : cases) {
            // setup() runs onCreate through onResume, and the reply is already there when
            // lastReply is read on the next line.
            Robolectric.buildActivity(BocResultActivity.class,
                    new Intent(host.app, BocResultActivity.class).putExtra("payResult", c[0])).setup();
            JSONObject result = host.lastReply()[0].getJSONObject("result");
            assertEquals(c[1], result.getString("resultCode"));
            assertEquals("BocPay", result.getString("payType"));
        }
        // One reply per case and none from the pay call itself, because with the app installed the
        // module hands the order on instead of replying.
        assertEquals(3, host.replies.size());
    }

    @Test
    public void wechatPayWithoutWechatRepliesNotInstalled() throws Exception {
        // com.tencent.mm is never installed in this test, which gives 1009.
        JSONObject result = payAndWaitForResult("WECHATPAY", "{}");
        assertEquals("1009", result.getString("resultCode"));
        assertEquals("WECHATPAY", result.getString("payType"));

        // with no result callback set, the transfer screen still closes
        host.launched.clear();
        BocAasPayDelegate.bocAasPayManager.BocAasHandleUrl(null);
        // Goes straight to the static manager with host.page, bypassing jsmethod_pay.
        BocAasPayDelegate.bocAasPayManager.pay(host.page, "WECHATPAY", "{}");
        // Polling is needed because the transfer screen finishes asynchronously, not within the
        // pay call.
        assertTrue(host.runUntil(this::transferIsFinishing));
    }

    @Test
    public void wechatPaySendsThePayReqThroughTheTransferActivitysApi() throws Exception {
        host.install("com.tencent.mm");
        // Collects the argument of every sendReq call that reaches the wrapped API.
        List<Object> sent = new ArrayList<>();
        module.jsmethod_pay(host.call(new JSONObject().put("type", "WECHATPAY").put("payOrderString",
                WECHAT_ORDER).toString()));
        // TransferActivity creates the IWXAPI in onCreate and pays on its next looper turn:
        // record what reaches that API, then hand it on.
        assertTrue(host.runUntil(() -> {
            // Until TransferActivity exists there is no IWXAPI to wrap, so the poll reports not
            // done yet.
            if (host.find(TransferActivity.class) == null) return false;
            IWXAPI api = BocAasPayManager.getCanister().getIwxapi();
            // The check wraps the API only once. Wrapping the proxy again on a later poll would
            // record each request twice, once in each layer.
            if (!Proxy.isProxyClass(api.getClass())) {
                BocAasPayManager.getCanister().setIwxapi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                        new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                            // Only sendReq is recorded, but every call is forwarded to the
                            // original API, so the activity's behaviour is unchanged.
                            if (method.getName().equals("sendReq")) sent.add(args[0]);
                            return method.invoke(api, args);
                        }));
            }
            // Done as soon as one request has passed through. The swap must land before the looper
            // turn on which the activity pays.
            return !sent.isEmpty();
        }));
        // The first request sent must be a PayReq, or this cast fails the test.
        PayReq req = (PayReq) sent.get(0);
        // The appId comes from the id given to host.start, as the order string has none.
        assertEquals("wx-app", req.appId);
        assertEquals("PA", req.partnerId);
        assertEquals("PR", req.prepayId);
        assertEquals("NO", req.nonceStr);
        assertEquals("123", req.timeStamp);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("SI", req.sign);
    }

    /** The intent with which the WeChat app answers a payment. */
    private Intent wechatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes errCode into the extras, where the entry activity reads the PayResp back
        // from the intent.
        resp.toBundle(extras);
        // The appid in the content matches the "wx-app" given to host.start in setUp.
        String content = "weixin://sendresp?appid=wx-app";
        return new Intent(host.app, WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 0, "com.tencent.mm")).putExtra("_wxapi_command_type", 5);
    }

    @Test
    public void wechatPayAnswerIsRepliedThroughWXPayEntryActivity() throws Exception {
        host.install("com.tencent.mm");
        module.jsmethod_pay(host.call(new JSONObject().put("type", "WECHATPAY").put("payOrderString",
                WECHAT_ORDER).toString()));
        // Waiting for the transfer screen to finish ensures the pay has been handed on before the
        // answers are played.
        assertTrue(host.runUntil(this::transferIsFinishing));

        // errCode 0 maps to 1000, and -2 maps to 1001.
        String[][] cases = {{"0", "1000"}, {"-2", "1001"}};
        for (String[] c : cases) {
            // setup() delivers the answer in onCreate. The reply is written and the entry activity
            // finishes itself before get() returns.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(Integer.parseInt(c[0]))).setup().get();
            JSONObject result = host.lastReply()[0].getJSONObject("result");
            assertEquals(c[1], result.getString("resultCode"));
            assertEquals("WECHATPAY", result.getString("payType"));
            assertEquals("聚合模式", result.getString("accessMethod"));
            assertEquals("Polymeric", result.getString("mode"));
            assertTrue(entry.isFinishing());
        }
        // Two replies, one per answer. The pay call itself added none.
        assertEquals(2, host.replies.size());
    }

    @Test
    public void aliPayResultStatusIsMapped() throws Exception {
        // The order string is a dummy with no real signature.
        JSONObject result = payAndWaitForResult("ALIPAY", "app_id=1&biz_content=x&sign=y");
        assertEquals("ALIPAY", result.getString("payType"));
        // Either 1003 or 1008 is accepted, and the failure message shows the code actually
        // received.
        assertTrue(result.getString("resultCode"), result.getString("resultCode").matches("1003|1008"));
    }

    @Test
    public void payErrors() throws Exception {
        // The request has no payOrderString. runUntil's result is not asserted here; a missing
        // reply fails at lastReply instead.
        module.jsmethod_pay(host.call("{\"type\":\"BOCPAY\"}"));
        host.runUntil(() -> !host.replies.isEmpty());
        // Compared as an object, so status must be the boolean false, not the string "false".
        assertEquals(false, host.lastReply()[0].get("status"));
        assertEquals("payOrderString is null", host.lastReply()[1].getString("msg"));

        // Nulling the static manager stands for an SDK that failed to initialise. The request
        // below then carries no type either.
        BocAasPayDelegate.bocAasPayManager = null;
        module.jsmethod_pay(host.call(new JSONObject().put("payOrderString", BOC_ORDER).toString()));
        // Waits for the second reply, since the first from this test is still in the list.
        host.runUntil(() -> host.replies.size() == 2);
        assertEquals("sdk初始化失败", host.lastReply()[1].getString("msg"));
        // No transfer screen is started when the manager is missing.
        assertNull(host.find(TransferActivity.class));
    }
}
