/*
 * Stand-in for the APICloud engine's UZModuleContext: one JavaScript call, made by the host from
 * the call's parameters JSON. Replies (success / error) go to the Receiver that the host gave.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject params;
    private final Context context;
    private final Receiver receiver;

    public UZModuleContext(JSONObject params, Context context, Receiver receiver) {
        this.params = params;
        this.context = context;
        this.receiver = receiver;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public JSONArray optJSONArray(String name) {
        return params.optJSONArray(name);
    }

    public Context getContext() {
        return context;
    }

    /** delete: the call's callback is done after this reply; false keeps it for more (events). */
    public void success(JSONObject ret, boolean delete) {
        receiver.onReply(ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        receiver.onReply(ret, err, delete);
    }

    /** The host's side of the call: err is null for a success reply. */
    public interface Receiver {
        void onReply(JSONObject ret, JSONObject err, boolean delete);
    }
}
