package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's AdListener, which no registry serves: only the callbacks that
 * the app overrides.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
