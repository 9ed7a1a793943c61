package com.google.android.gms.ads;

import android.location.Location;

/**
 * Stand-in for the Mobile Ads SDK's AdRequest, which no registry serves: the app builds one with its
 * targeting, and the stand-in ad takes it without serving anything by it.
 */
public class AdRequest {
    public static final int GENDER_FEMALE = 2;

    public static class Builder {
        /**
         * Gender and location are dropped here, while the real builder adds them to the request.
         */
        public Builder setGender(int gender) {
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
