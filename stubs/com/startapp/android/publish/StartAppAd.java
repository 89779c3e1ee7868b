// Stand-in for the StartApp SDK's StartAppAd: ad services are not rebuilt here; it logs what it
// is asked to do and shows nothing.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.d("StartAppAd", "showAd");
    }

    /**
     * The StartApp SDK requests a new ad here; this stub requests none.
     */
    public void loadAd() {
        Log.d("StartAppAd", "loadAd");
    }
}
