// Stand-in for Facebook Audience Network's InterstitialAd: ad services are not rebuilt here.
// loadAd() answers a test ad on the main thread; show() logs and reports it displayed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers with no network request, unlike the Audience Network SDK, which fetches an ad first.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    public void show() {
        Log.d("InterstitialAd", "show: test interstitial");
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
    }
}
