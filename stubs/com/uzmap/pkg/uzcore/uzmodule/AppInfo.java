/*
 * Stand-in for the APICloud engine's AppInfo: the app's feature config, as the host gives it,
 * e.g. {"bocAasPay": {"environment": "CU", "wechatAppId": "..."}}.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class AppInfo {
    private final JSONObject features;

    public AppInfo(JSONObject features) {
        this.features = features;
    }

    /** The value of a feature's parameter, or "" when it is not configured. */
    public String getFeatureValue(String feature, String name) {
        JSONObject params = features.optJSONObject(feature);
        return params == null ? "" : params.optString(name);
    }
}
