/*
 * Drives the cashier through BocAasPayModule.showPayView. show opens TransferActivity and waits
 * for its "pay" dialog; rows are read from the dialog's list adapter, and taps go through
 * performItemClick. After a tap, the tests check the reply and any AdActivity, outside intent or
 * not-found dialog against the orders served by the local back end.
 */
package com.ixmeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.Host;
import com.dorrobex.bocaaspay.BocAasPayDelegate;
import com.dorrobex.bocaaspay.BocAasPayModule;
import com.ixmeto.sdk.model.appTradeCache;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import paybackend.PayBackEnd;

/** bocAasPay.showPayView (cashier mode) through the module and the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    private final Host host = new Host();
    private BocAasPayModule module;
    private PayBackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        host.start("CU", "boc-app", "wx-app");
        // Only token T1 has orders, and only for the WECHATPAY and BOCPAY channels; the JSON
        // strings are the pay data returned for each.
        backEnd = host.startBackEnd(Map.of("T1", Map.of(
                "WECHATPAY", "{\"partnerId\":\"PA\",\"prepayId\":\"PR\",\"payNoncestr\":\"NO\",\"payTimestamp\":\"1\",\"package\":\"P\",\"paySign\":\"SI\"}",
                "BOCPAY", "{\"prepayId\":\"P2\",\"paySign\":\"S2\"}")));
        // Created after start and startBackEnd have configured the delegate.
        module = new BocAasPayModule(host.webView);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    /** Opens the cashier with these parameters (payToken and publicKey added) and returns its shown dialog. */
    private Dialog show(JSONObject params) throws Exception {
        // Cleared so that find returns this call's TransferActivity, not one from an earlier show.
        host.launched.clear();
        module.jsmethod_showPayView(host.call(params.put("publicKey", backEnd.publicKey()).toString()));
        assertTrue(host.runUntil(() -> {
            TransferActivity transfer = host.find(TransferActivity.class);
            BocmacauPayDialog dialog = transfer == null ? null
                    : (BocmacauPayDialog) transfer.getSupportFragmentManager().findFragmentByTag("pay");
            // The fragment exists before its dialog is created and shown, so all three conditions
            // must hold.
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        }));
        return ((BocmacauPayDialog) host.find(TransferActivity.class).getSupportFragmentManager().findFragmentByTag("pay")).getDialog();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(Dialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.lv_payment);
        // Asks the adapter for a new row view, which reflects the adapter's current state, such as
        // alpha, rather than the row on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row and waits for the reply. */
    private JSONObject tapAndWaitForResult(Dialog dialog, int position) throws Exception {
        ListView list = dialog.findViewById(R.id.lv_payment);
        // The position doubles as the row id.
        list.performItemClick(row(dialog, position), position, position);
        return host.awaitResult();
    }

    @Test
    public void dialogShowsTheChannelsInOrderWithTheirDiscountPerLanguage() throws Exception {
        // Three channels are listed but only two rows appear: the bank row first, then ALIPAY;
        // UNIONPAY gets no row.
        Dialog dialog = show(new JSONObject("{payToken:'T1', language:'ZH', supportPaytype:['ALIPAY','UNIONPAY','BOCPAY'],"
                + " information:'[{\"payChannel\":\"ALIPAY\",\"marketCnName\":\"滿減\",\"marketEnName\":\"Cut\",\"preferentialAmount\":\"150\"}]'}"));
        assertEquals("選擇支付方式", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // The hint line shows for ZH.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_hint).getVisibility());
        ListView list = dialog.findViewById(R.id.lv_payment);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("澳門中銀手機銀行", text(row(dialog, 0), R.id.tv_payment));
        // There is no information entry for BOCPAY, so its discount line is hidden.
        assertEquals(View.GONE, row(dialog, 0).findViewById(R.id.tv_marketing).getVisibility());
        assertEquals("支付寶", text(row(dialog, 1), R.id.tv_payment));
        // preferentialAmount "150" is in cents; AmountUtils turns it into 1.50, shown after the
        // Chinese discount name.
        assertEquals("優惠:滿減  -MOP 1.50", text(row(dialog, 1), R.id.tv_marketing));
        // Closed before the next show, so a new TransferActivity and dialog are created.
        BocAasPayDelegate.bocAasPayManager.dismissPayView();

        // Without supportPaytype all three channels show, in the order BOCPAY, WECHATPAY, ALIPAY.
        dialog = show(new JSONObject("{payToken:'T1', language:'EN',"
                + " information:'[{\"payChannel\":\"BOCPAY\",\"marketEnName\":\"Off\",\"preferentialAmount\":\"5\"},"
                + "{\"payChannel\":\"WECHATPAY\",\"marketCnName\":\"滿減\",\"marketEnName\":\"Cut\",\"preferentialAmount\":\"150\"}]'}"));
        assertEquals("Choose a payment method", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // For EN the hint line is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_hint).getVisibility());
        assertEquals("BOC Pay", text(row(dialog, 0), R.id.tv_payment));
        // "5" cents becomes 0.05, and the English name from marketEnName is used.
        assertEquals("Discount:Off  -MOP 0.05", text(row(dialog, 0), R.id.tv_marketing));
        assertEquals("Wechat Pay", text(row(dialog, 1), R.id.tv_payment));
        assertEquals("Discount:Cut  -MOP 1.50", text(row(dialog, 1), R.id.tv_marketing));
        assertEquals("Ali Pay", text(row(dialog, 2), R.id.tv_payment));
    }

    @Test
    public void tappingAChannelTradesWithTheBackEndAndPaysIt() throws Exception {
        Dialog dialog = show(new JSONObject("{payToken:'T1', language:'ZH'}"));
        ListView list = dialog.findViewById(R.id.lv_payment);
        // Row 1 in the default ZH list is WECHATPAY, as the payType in the reply confirms.
        list.performItemClick(row(dialog, 1), 1, 1);
        // AdActivity appears while the trade runs.
        assertTrue(host.runUntil(() -> host.find(AdActivity.class) != null));
        assertEquals("本收單服務由中國銀行澳門分行提供\n前往銀行收單系統中...", text(host.find(AdActivity.class).getWindow().getDecorView(), R.id.tv_hint));
        // The untapped row dims to 0.4, while the tapped row stays fully opaque.
        assertEquals(0.4f, row(dialog, 0).getAlpha(), 0.001);
        assertEquals(1f, row(dialog, 1).getAlpha(), 0.001);
        JSONObject result = host.awaitResult();
        // No WeChat package is installed in this run, and the reply carries resultCode 1009 with
        // the cashier access method and the Payment mode.
        assertEquals("1009", result.getString("resultCode"));
        assertEquals("WECHATPAY", result.getString("payType"));
        assertEquals("收银台模式", result.getString("accessMethod"));
        assertEquals("Payment", result.getString("mode"));
        // The transfer screen closes once the result has been replied.
        assertTrue(host.find(TransferActivity.class).isFinishing());

        // Installing the bank package that environment CU picks lets the BOCPAY row open that app.
        host.install("com.yitong.cbmacau.mbank.android");
        dialog = show(new JSONObject("{payToken:'T1', language:'EN'}"));
        ((ListView) dialog.findViewById(R.id.lv_payment)).performItemClick(row(dialog, 0), 0, 0);
        assertTrue(host.runUntil(() -> host.find(AdActivity.class) != null));
        assertEquals("This services is provided by BOC\nLoading...", text(host.find(AdActivity.class).getWindow().getDecorView(), R.id.tv_hint));
        // The bank app's intent is the first outside one, because the WeChat attempt above started
        // nothing outside.
        assertTrue(host.runUntil(() -> !host.outside.isEmpty()));
        JSONObject orderData = new JSONObject(host.outside.get(0).getStringExtra("orderData"));
        // orderData carries the BOCPAY pay data from setUp: prepayId P2 becomes SdkTempPrepayId
        // and paySign S2 becomes Sign.
        assertEquals("P2", orderData.getString("SdkTempPrepayId"));
        assertEquals("S2", orderData.getString("Sign"));
    }

    @Test
    public void backEndFailureAndUnreachableBackEndAreReplied() throws Exception {
        // An unknown token gets an error from the back end; the reply has resultCode 1003 and
        // carries the back end's message in payType.
        JSONObject result = tapAndWaitForResult(show(new JSONObject("{payToken:'NO-SUCH-TOKEN'}")), 1);
        assertEquals("1003", result.getString("resultCode"));
        assertEquals("unknown pay_token or channel", result.getString("payType"));

        // Cleared so that awaitResult reads only the second reply.
        host.replies.clear();
        BocAasPayDelegate.bocAasPayManager.dismissPayView();
        // With the back end stopped the request cannot connect, which gives resultCode 1004.
        backEnd.stop();
        result = tapAndWaitForResult(show(new JSONObject("{payToken:'T1'}")), 1);
        assertEquals("1004", result.getString("resultCode"));
    }

    @Test
    public void bocPayMissingShowsTheNotFoundDialog() throws Exception {
        // Index 0 is the close button (positiveTextView) and index 1 the install button
        // (negativeTextView).
        String[] buttons = {"关闭 / Close", "安裝 / Download"};
        for (int b = 0; b < 2; b++) {
            host.replies.clear();
            // No bank package is installed, so tapping BOCPAY opens the not-found dialog.
            Dialog dialog = show(new JSONObject("{payToken:'T1'}"));
            ((ListView) dialog.findViewById(R.id.lv_payment)).performItemClick(row(dialog, 0), 0, 0);
            assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
            Dialog notFound = ShadowDialog.getLatestDialog();
            View button = notFound.findViewById(b == 0 ? R.id.positiveTextView : R.id.negativeTextView);
            assertEquals("您尚未安裝澳門中銀手機銀行\nBOC Pay APP is not found on your mobile", text(notFound.getWindow().getDecorView(), R.id.message));
            assertEquals(buttons[b], ((TextView) button).getText().toString());
            // Either button ends the payment with resultCode 3001 for BOCPAY and dismisses the
            // dialog.
            button.performClick();
            JSONObject result = host.awaitResult();
            assertEquals("3001", result.getString("resultCode"));
            assertEquals("BOCPAY", result.getString("payType"));
            assertFalse(notFound.isShowing());
        }
        // Only the install button starts an intent, so outside holds exactly one: a view intent
        // for the install URL the back end was given.
        assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
        assertEquals("https://example.com/bocpay.apk", host.outside.get(0).getDataString());
    }

    @Test
    public void dialogBuilderGivesTheContentViewToEachDialogItCreates() {
        TextView content = new TextView(host.page);
        CustomDialog.Builder builder = new CustomDialog.Builder(host.page).setContentView(content);
        // The first create already puts the content view into a dialog; the second create must
        // move it, because adding a view that already has a parent throws IllegalStateException.
        builder.create();
        assertEquals(content, ((ViewGroup) builder.create().findViewById(R.id.content)).getChildAt(0));
    }

    @Test
    public void appTradeCacheKeepsTheBocChannel() {
        // setChannel returns the request, so the channel can be read back in the same expression.
        assertEquals("BOC", new appTradeCache().request.setChannel("BOC").getChannelByName());
    }

    @Test
    public void showPayViewErrors() throws Exception {
        // One call lacks publicKey and the other lacks payToken; both must fail with the same
        // message.
        module.jsmethod_showPayView(host.call("{payToken:'T1'}"));
        module.jsmethod_showPayView(host.call("{publicKey:'K'}"));
        host.runUntil(() -> host.replies.size() == 2);
        for (JSONObject[] reply : host.replies) {
            assertEquals(false, reply[0].get("status"));
            assertEquals("payToken or publicKey is null", reply[1].getString("msg"));
        }
        // Neither call launched TransferActivity.
        assertTrue(host.launched.isEmpty());
    }
}
