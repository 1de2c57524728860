/*
 * Exercises the UnionPayPlus module through the host. startPay and startSEPay launch
 * UnionPayTempActivity, which opens the outside pay screen and forwards its activity result to the
 * listener registered by addEventListener. Bad parameters, a failed start and the wallet checks
 * are answered directly.
 */
package com.dorrobex.unionpayplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrobex.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnionPayPlusModuleTest {
    private final Host host = new Host();
    private final UnionPayPlusModule module = new UnionPayPlusModule(host.webView);

    /** The last UnionPayTempActivity launched, after the reply to its start came. */
    private Activity started(int replies) throws Exception {
        assertTrue(host.runUntil(() -> host.replies.size() == replies));
        // Returns whatever was launched last, which these tests rely on being the temp activity.
        return host.launched.get(host.launched.size() - 1).get();
    }

    private Intent payScreen() {
        return host.outside.get(host.outside.size() - 1);
    }

    private void assertReply(String ret, String err) throws Exception {
        JSONObject[] reply = host.lastReply();
        // Parsing the expected text first makes its unquoted keys comparable with the reply's
        // JSON; err is compared as raw text.
        assertEquals(new JSONObject(ret).toString(), reply[0].toString());
        assertEquals(err, reply[1] == null ? null : reply[1].toString());
    }

    @Test
    public void payStartsThePayScreenAndSendsItsResultToTheListener() throws Exception {
        // The listener is registered first, so the pay result has somewhere to go.
        module.jsmethod_addEventListener(host.call("{}"));
        module.jsmethod_startPay(host.call("{orderInfo:'ORDER1',mode:'01'}"));
        Activity temp = started(1);
        // The start itself replies with status true before any result exists.
        assertReply("{status:true}", null);
        assertEquals("ORDER1", payScreen().getStringExtra("orderInfo"));
        assertEquals("01", payScreen().getStringExtra("mode"));
        Bundle nested = new Bundle();
        nested.putString("k", "v");
        Intent data = new Intent().putExtra("pay_result", "success").putExtra("nested", nested)
                .putExtra("ids", new long[]{1, 2});
        // Feeds the pay screen's result to the temp activity; the extras are converted to JSON,
        // with the nested Bundle becoming an object and the long[] an array.
        shadowOf(temp).receiveResult(payScreen(), Activity.RESULT_OK, data);
        JSONObject event = host.lastReply()[0];
        // Two replies: the start acknowledgement and the result event.
        assertEquals(2, host.replies.size());
        assertEquals("success", event.getString("pay_result"));
        assertEquals("v", event.getJSONObject("nested").getString("k"));
        assertEquals("[1,2]", event.getJSONArray("ids").toString());
        assertTrue(temp.isFinishing());

        module.jsmethod_startSEPay(host.call("{orderInfo:'ORDER2',seType:'02',mode:''}"));
        temp = started(3);
        assertReply("{status:true}", null);
        assertEquals("ORDER2", payScreen().getStringExtra("orderInfo"));
        // An empty mode is sent as "00".
        assertEquals("00", payScreen().getStringExtra("mode"));
        assertEquals("02", payScreen().getStringExtra("seType"));
        shadowOf(temp).receiveResult(payScreen(), Activity.RESULT_CANCELED, null);
        // A cancelled result with no data adds no reply, but the temp activity still finishes.
        assertEquals(3, host.replies.size());
        assertTrue(temp.isFinishing());

        module.jsmethod_startPay(host.call("{orderInfo:'ORDER3',mode:''}"));
        started(4);
        assertEquals("00", payScreen().getStringExtra("mode"));
        module.jsmethod_startPay(host.call("{orderInfo:'ORDER4'}"));
        // A missing mode also becomes "00".
        started(5);
        assertEquals("00", payScreen().getStringExtra("mode"));
    }

    @Test
    public void badParametersAndAFailedStartReplyErrors() throws Exception {
        module.jsmethod_startPay(host.call("{mode:'01'}"));
        // A missing orderInfo is rejected with code -1 before any activity starts.
        assertReply("{status:false}", "{\"code\":-1,\"msg\":\"orderInfo is null\"}");
        module.jsmethod_startSEPay(host.call("{orderInfo:'ORDER1'}"));
        // startSEPay needs seType as well as orderInfo.
        assertReply("{status:false}", "{\"code\":-1,\"msg\":\"orderInfo or seType is null\"}");
        // One looper round confirms that nothing was launched asynchronously.
        assertTrue(host.runUntil(() -> true));
        assertTrue(host.launched.isEmpty());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so starting the pay screen fails.
        shadowOf(host.app).checkActivities(true);
        module.jsmethod_startPay(host.call("{orderInfo:'ORDER1'}"));
        Activity temp = started(3);
        // The failure comes back as an error reply from the launched temp activity, which then
        // finishes, and nothing reaches outside.
        assertReply("{status:false}", "{\"code\":-1,\"msg\":\"启动支付失败\"}");
        assertTrue(temp.isFinishing());
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void sePayInfoAnswersFromTheInstalledSeWallet() throws Exception {
        module.jsmethod_getSEPayInfo(host.call("{}"));
        // With no wallet package installed, the reply is an error with code "01".
        assertReply("{status:false}", "{\"code\":\"01\",\"msg\":\"no SE wallet installed\"}");

        // After the wallet package is installed, the same call succeeds and describes that wallet
        // with seType "04" and zero cards.
        host.install("com.huawei.wallet");
        module.jsmethod_getSEPayInfo(host.call("{}"));
        JSONObject ret = host.lastReply()[0];
        assertNull(host.lastReply()[1]);
        assertTrue(ret.getBoolean("status"));
        assertEquals("Huawei Pay", ret.getString("SEName"));
        assertEquals("04", ret.getString("seType"));
        assertEquals(0, ret.getInt("cardNumbers"));
        assertEquals("com.huawei.wallet", ret.getJSONObject("reserved").getString("packageName"));
    }

    @Test
    public void walletInstalledFollowsThePackageManager() throws Exception {
        // The sync call returns its result directly, with no reply; status follows whether the
        // package is installed.
        assertEquals("{\"status\":false}",
                module.jsmethod_checkWalletInstalled_sync(host.call("{}")).getResult().toString());
        host.install("com.unionpay");
        assertEquals("{\"status\":true}",
                module.jsmethod_checkWalletInstalled_sync(host.call("{}")).getResult().toString());
    }
}
