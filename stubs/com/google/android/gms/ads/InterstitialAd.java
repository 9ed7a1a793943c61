package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the Mobile Ads SDK's InterstitialAd, which no registry serves: loadAd reports
 * onAdLoaded later on the main thread, and show() puts up a Toast naming the ad unit id.
 */
public class InterstitialAd {
    private Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and loading always succeeds here, while the real SDK fetches the ad
     * over the network and can call onAdFailedToLoad instead.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        Toast.makeText(context, "Interstitial ad: " + adUnitId, Toast.LENGTH_LONG).show();
    }
}
