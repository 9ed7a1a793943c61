/*
 * Requests an interstitial ad targeted with a gender and, when location permission is granted, the
 * last known location. loadAd connects a GoogleApiClient with the location API, and every
 * connection outcome (connected, suspended or failed) goes on to build the request. When the ad
 * loads it is shown, and on load or failure the client is disconnected.
 */
package com.Pelvenor.Playing.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Pelvenor.Playing.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class InterstitialAdLoader implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Created by loadAd and used later by loadAdInternal and the ad listener; null before loadAd.
     */
    GoogleApiClient mGoogleApiClient;
    Context mContext;

    public InterstitialAdLoader(Context context) {
        mContext = context;
    }

    /**
     * Starts the whole sequence; a second call builds a fresh client in place of the earlier one.
     */
    public void loadAd() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        loadAdInternal();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The ad is requested here too, as in the other two callbacks, so a lost or failed
        // connection does not stop the ad load.
        loadAdInternal();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        loadAdInternal();
    }

    private void loadAdInternal() {
        final InterstitialAd interstitialAd = new InterstitialAd(mContext.getApplicationContext());
        interstitialAd.setAdUnitId(mContext.getString(R.string.ad_interstitial_unit_id));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE);
        // Either fine or coarse location permission is enough; the location is then taken from the
        // client set up in loadAd.
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            adRequestBuilder.setLocation(location);
        }
        interstitialAd.loadAd(adRequestBuilder.build());
        // A loaded ad is shown straight away and the client disconnected afterwards; a failed load
        // only disconnects the client.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The client is disconnected once an ad has loaded, or has failed to.
                interstitialAd.show();
                mGoogleApiClient.disconnect();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mGoogleApiClient.disconnect();
            }
        });
    }
}
