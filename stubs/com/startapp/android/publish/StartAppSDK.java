// Stand-in for the StartApp SDK: ad services are not rebuilt here; it logs what it is asked.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        // returnAds is ignored and nothing is set up, unlike the StartApp SDK.
        Log.d("StartAppSDK", "init: " + appId);
    }
}
