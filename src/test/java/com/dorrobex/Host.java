/*
 * Backs the tests with one host. start feeds the feature config to the delegate, and call builds a
 * JavaScript call whose replies land in replies. runUntil pumps the main looper, while
 * launchStarted turns started intents into running activities or records them in outside.
 */
package com.dorrobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.dorrobex.bocaaspay.BocAasPayDelegate;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import paybackend.PayBackEnd;

/**
 * Plays the APICloud host under Robolectric: app start with the feature config, a page's
 * UZWebView, JavaScript calls with their replies, and the launch of each activity the code starts.
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() takes the page through create, start and resume, so the web view and the calls have
     * a live activity.
     */
    public final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    public final UZWebView webView = new UZWebView(page);
    /** Each reply as {ret, err}; err is null for a success. */
    public final List<JSONObject[]> replies = new ArrayList<>();
    /** Intents started for other apps (BOC Pay, WeChat, a browser, the UnionPay pay screen). */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * The activities this host launched, oldest first, finished ones included; find and
     * UnionPayPlusModuleTest read from this list.
     */
    public final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /** What the engine does at app start: the bocAasPay delegate gets its feature values. */
    public void start(String environment, String bocAppId, String wechatAppId) throws Exception {
        // The keys mirror the feature entry the delegate reads; calling start again overwrites the
        // previous environment and ids.
        JSONObject feature = new JSONObject().put("environment", environment)
                .put("bocAppId_Android", bocAppId).put("wechatAppId", wechatAppId);
        new BocAasPayDelegate().onApplicationCreate(app, new AppInfo(new JSONObject().put("bocAasPay", feature)));
    }

    /** Starts the back-end stand-in with these orders (pay_token -> channel -> pay data) and points the SDK at it. */
    public PayBackEnd startBackEnd(Map<String, Map<String, String>> orders) throws Exception {
        // A fresh RSA key pair is made on each call, so the publicKey must come from this back
        // end, not from an earlier one.
        PayBackEnd backEnd = new PayBackEnd(KeyPairGenerator.getInstance("RSA").generateKeyPair(), orders,
                "https://example.com/bocpay.apk").start();
        // Points the SDK's requests at the local back end; a later start call sets the environment
        // again.
        BocAasPayDelegate.bocAasPayManager.setEnvironment(backEnd.url());
        return backEnd;
    }

    /** A JavaScript call's context, from its parameters JSON. */
    public UZModuleContext call(String params) throws Exception {
        // The delete flag of each reply is ignored, and every reply is appended in arrival order.
        return new UZModuleContext(new JSONObject(params), page, (ret, err, delete) -> replies.add(new JSONObject[]{ret, err}));
    }

    public JSONObject[] lastReply() {
        // Throws IndexOutOfBoundsException when no reply has arrived.
        return replies.get(replies.size() - 1);
    }

    /** Waits for a reply, which must be a success, and returns its result. */
    public JSONObject awaitResult() throws Exception {
        assertTrue(runUntil(() -> !replies.isEmpty()));
        // A failure reply fails this assertion instead of being returned.
        assertEquals(true, lastReply()[0].get("status"));
        return lastReply()[0].getJSONObject("result");
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, launching started activities,
     * until done holds or 10 s pass.
     */
    public boolean runUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Advances the looper clock by 10 ms per round, then sleeps 10 ms of real time so
            // background work such as HTTP calls can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            launchStarted();
            // done is first checked after one round, so runUntil(() -> true) just flushes pending
            // main-thread work once.
            if (done.getAsBoolean()) {
                return true;
            }
            // The 10 s deadline is measured in real time; a false return lets callers assert that
            // the wait succeeded.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** Launches the app's own activities that were started, records the others, destroys finished ones. */
    @SuppressWarnings("unchecked")
    public void launchStarted() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Only explicit intents naming this app's package are launched; implicit intents have
            // no component and go to outside.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() creates, starts and resumes the activity with the intent that started
                // it.
                launched.add(Robolectric.buildActivity(type, intent).setup());
            } else {
                outside.add(intent);
            }
        }
        for (ActivityController<? extends Activity> controller : launched) {
            Activity activity = controller.get();
            // The isDestroyed check keeps an activity from being destroyed twice across calls.
            if (activity.isFinishing() && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Installs another app's package, signed as every installed app is, on the device. */
    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T find(Class<T> type) {
        for (ActivityController<? extends Activity> controller : launched) {
            if (type.isInstance(controller.get())) {
                return (T) controller.get();
            }
        }
        return null;
    }
}
