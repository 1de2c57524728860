/*
 * Stand-in for the APICloud engine's ModuleResult: the value a jsmethod_NAME_sync method returns
 * to JavaScript.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleResult {
    private final JSONObject result;

    public ModuleResult(JSONObject result) {
        this.result = result;
    }

    public JSONObject getResult() {
        return result;
    }
}
