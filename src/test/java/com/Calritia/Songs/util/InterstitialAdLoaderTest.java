/*
 * Neither test reaches a real ad server: the stub InterstitialAd reports every load as done and
 * shows a Toast. The tests wait up to ten seconds for that Toast and check its text.
 */
package com.Calritia.Songs.util;

import static org.junit.Assert.assertEquals;

import android.Manifest;

import com.Calritia.Songs.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {
    @Test
    public void showsAdOnceConnectionFails() throws Exception {
        new InterstitialAdLoader(RuntimeEnvironment.getApplication()).loadAd();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Interstitial ad: YOUR_AD_INTERSTITIAL_UNIT_ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAdWhenLocationPermittedButConnectionFails() throws Exception {
        // Reruns the same check with fine location granted, which must not stop the ad.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        showsAdOnceConnectionFails();
    }
}
