/*
 * Home screen built on the navigation drawer base class that loads ads and opens TempleActivity
 * from its temple button. onCreate initialises the StartApp SDK, creates the StartApp ad, then
 * requests a Facebook interstitial and a Facebook native ad. The activity is the interstitial's
 * listener: onAdLoaded shows the interstitial as soon as it arrives, and onError posts a StartApp
 * ad one second later through the shared handler. The native ad has its own listener, which
 * inflates custom_nativead into the nativead_lay_id1 container when its ad loads. onDestroy
 * releases both Facebook ads and clears the handler's pending work.
 */
package com.zalvora.shiva.temple.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.zalvora.shiva.temple.Navigationdrawer.NavDrawerMainActivity;
import com.zalvora.shiva.temple.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends NavDrawerMainActivity implements InterstitialAdListener
{
    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    private InterstitialAd interstitialAd_fb;
    TextView select_temple;
    private AlphaAnimation buttonClickeffect;
    private AdChoicesView adChoicesView;
    private LinearLayout adView;
    private NativeAd nativeAd;
    private RelativeLayout nativeAdContainer;
    private final Handler handler = new Handler();


    StartAppAd startAppAd;

    /**
     * Each call builds a new InterstitialAd with this activity as listener; loadAd returns at once
     * and the outcome arrives later in onAdLoaded or onError.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new InterstitialAd(this, innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.main_activity);
        // startAppAd must exist before loadInterstitialAdFB runs, because a failed interstitial
        // load uses it in onError's delayed fallback.
        startAppAd = new StartAppAd(this);
        navDrawerOnCreate();
        loadInterstitialAdFB();
        showNativeAd();

        select_temple = findViewById(R.id.templeButton);
        // One fade from full opacity to 0.2 is created once and replayed on every tap as click
        // feedback.
        buttonClickeffect = new AlphaAnimation(1F, 0.2F);
        select_temple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(buttonClickeffect);
                Intent in = new Intent(getApplicationContext(), TempleActivity.class);
                // This screen is not finished, so backing out of the temple screen returns here.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        });

    }
    @Override
    protected void onDestroy() {
        // Releases the interstitial and native ads created in onCreate and drops a pending
        // fallback ad.
        if(interstitialAd_fb != null){
            interstitialAd_fb.destroy();
        }
        // nativeAd is assigned in showNativeAd during onCreate, so it is set by the time the
        // activity is destroyed.
        nativeAd.destroy();
        // A null token removes every pending callback and message, so a StartApp fallback posted
        // by onError cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(TAG, "onError: "+adError);
                Log.d(TAG, "onError: adError.getErrorCode() "+adError.getErrorCode());
        Log.d(TAG, "onError: adError.getErrorMessage() "+adError.getErrorMessage());
        // Fallback path: one second after a Facebook interstitial error the StartApp ad is shown,
        // and loadAd then requests the next one.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startAppAd.showAd();
                startAppAd.loadAd();
            }
        }, 1000);
    }
    @Override
    public void onAdLoaded(Ad ad)
    {
        // The interstitial is displayed the moment it finishes loading, with no separate trigger
        // from the user.
        interstitialAd_fb.show();
    }
    @Override
    public void onAdClicked(Ad ad) {
    }
    private void showNativeAd()
    {
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener()
        {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                adError.getErrorCode();
            }
            @Override
            public void onAdLoaded(Ad ad)
            {

                // Callbacks for any NativeAd other than the instance held in the field are
                // ignored.
                if (ad != nativeAd)
                {
                    return;
                }
                    nativeAdContainer = findViewById(R.id.nativead_lay_id1);
                    // Inflate the ad layout into the container
                    LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                    // attachToRoot is false so the container's layout params are applied without
                    // adding the view twice; addView on the next line attaches it.
                    adView = (LinearLayout) inflater.inflate(R.layout.custom_nativead, nativeAdContainer, false);
                    nativeAdContainer.addView(adView);
                    // Create native UI using the ad metadata.
                    ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                    // Set the Text.
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    // Download and display the ad icon.
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                    nativeAd.getAdCoverImage();
                    nativeAdMedia.setNativeAd(nativeAd);
                    // Add the AdChoices icon
                    if (adChoicesView == null) {
                        adChoicesView = new AdChoicesView(MainActivity.this, nativeAd);
                        adView.addView(adChoicesView, 0);
                    }
                    // Registering the inflated layout makes taps on it count as interactions with
                    // this native ad.
                    nativeAd.registerViewForInteraction(adView);
            }
            @Override
            public void onAdClicked(Ad ad)
            {
            }
        });

        // Request an ad
        nativeAd.loadAd();

    }


}
