/*
 * Checks that start applies the feature config: the environment value picks both the back-end
 * endpoint and the bank app package, and the WeChat id lands in the Canister.
 */
package com.ixmeto.sdk;

import static org.junit.Assert.assertEquals;

import com.dorrobex.Host;
import com.dorrobex.bocaaspay.BocAasPayDelegate;
import com.mo.doc.pay.util.Contant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void featureConfigSetsEndpointBocPayPackageAndWechatAppId() throws Exception {
        Host host = new Host();
        host.start("CU", "boc-app", "wx-app");
        assertEquals("https://cuaas.bocmacau.com/w/", BocAasPayDelegate.bocAasPayManager.getEnvironment());
        assertEquals("com.yitong.cbmacau.mbank.android", Contant.pakageName);
        assertEquals("wx-app", BocAasPayManager.getCanister().getWechatAppId());

        // start runs again on the same static state, so the BU values replace the CU ones set
        // above.
        host.start("BU", "boc-app", "wx-app");
        assertEquals("https://aas.bocmacau.com/w/", BocAasPayDelegate.bocAasPayManager.getEnvironment());
        assertEquals("com.bocmacau.com", Contant.pakageName);
    }
}
