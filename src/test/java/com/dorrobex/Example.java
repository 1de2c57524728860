/*
 * Drives one module call end to end. It sets up the host and a local pay back end, then invokes
 * the chosen jsmethod by reflection with the params from a system property. Replies and outside
 * intents are printed as they arrive, until the output stays quiet.
 */
package com.dorrobex;

import android.content.Intent;

import com.dorrobex.bocaaspay.BocAasPayModule;
import com.dorrobex.unionpayplus.UnionPayPlusModule;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import paybackend.PayBackEnd;

/**
 * Plays the APICloud host for one JavaScript call and prints each reply and each intent started
 * for another app, one a line. Not part of the tests; README.md gives the command. System
 * properties: module (bocAasPay, unionPayPlus), method, params (the call's JSON), environment,
 * bocAppId_Android, wechatAppId (the bocAasPay feature values).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.start(System.getProperty("environment", "CU"), System.getProperty("bocAppId_Android", ""),
                System.getProperty("wechatAppId", ""));
        // The empty map means no pay_token has orders on this back end.
        PayBackEnd backEnd = host.startBackEnd(new HashMap<>());

        JSONObject params = new JSONObject(System.getProperty("params", "{}"));
        if (!params.has("publicKey")) {
            // A publicKey given by the caller wins; otherwise the back end's own key is filled in.
            params.put("publicKey", backEnd.publicKey());
        }
        String module = System.getProperty("module", "bocAasPay");
        // Any module value other than unionPayPlus falls back to the bocAasPay module.
        Object instance = module.equals("unionPayPlus") ? new UnionPayPlusModule(host.webView) : new BocAasPayModule(host.webView);
        UZModuleContext call = host.call(params.toString());
        // The name is "jsmethod_" plus the method property; an unset property gives
        // "jsmethod_null", which getMethod rejects with NoSuchMethodException.
        Object sync = instance.getClass().getMethod("jsmethod_" + System.getProperty("method"), UZModuleContext.class).invoke(instance, call);
        // Synchronous methods return a ModuleResult; void methods come back as null, and nothing
        // is printed for them.
        if (sync instanceof ModuleResult) {
            System.out.println("return: " + ((ModuleResult) sync).getResult());
        }

        // Arrays let the lambda advance these counters: index 0 counts printed replies and index 1
        // counts printed intents.
        int[] printed = {0, 0};
        long[] quietSince = {System.currentTimeMillis()};
        host.runUntil(() -> {
            for (; printed[0] < host.replies.size(); printed[0]++, quietSince[0] = System.currentTimeMillis()) {
                JSONObject[] reply = host.replies.get(printed[0]);
                System.out.println(reply[1] == null ? "success: " + reply[0] : "error: " + reply[0] + " " + reply[1]);
            }
            for (; printed[1] < host.outside.size(); printed[1]++, quietSince[0] = System.currentTimeMillis()) {
                System.out.println("intent: " + describe(host.outside.get(printed[1])));
            }
            // Done once 3 s pass with nothing new printed; runUntil still stops after its own 10
            // s.
            return System.currentTimeMillis() - quietSince[0] > 3000;
        });
        backEnd.stop();
    }

    /**
     * Flattens an intent for printing: each extra becomes its String.valueOf text, and keys keep
     * their insertion order.
     */
    private static JSONObject describe(Intent intent) {
        Map<String, Object> extras = new LinkedHashMap<>();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                extras.put(key, String.valueOf(intent.getExtras().get(key)));
            }
        }
        Map<String, Object> described = new LinkedHashMap<>();
        described.put("action", intent.getAction());
        described.put("package", intent.getPackage());
        described.put("data", intent.getDataString());
        described.put("extras", extras);
        return new JSONObject(described);
    }
}
