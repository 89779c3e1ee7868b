/*
 * Single-method callback contract that hands one JSONObject to its implementer.
 */
package com.zalvora.shiva.temple.Navigationdrawer.RecAppsLoadFromServer;

import org.json.JSONObject;

public interface AsyncResult {
    void onResult(JSONObject object);
}
