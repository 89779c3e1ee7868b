// Stand-in for Facebook Audience Network's NativeAd: ad services are not rebuilt here.
// loadAd() answers a test ad with texts and no images on the main thread; a tap on the
// registered view reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    /**
     * Fixed text in this stub; the SDK returns the loaded ad's title.
     */
    public String getAdTitle() {
        return "Test ad";
    }

    public String getAdSocialContext() {
        return "Test ad: no advertiser";
    }

    public String getAdCallToAction() {
        return "Test ad: no action";
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Draws nothing here; the SDK downloads the image into the view.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> listener.onAdClicked(this));
    }

    public void destroy() {
    }
}
