/*
 * Stand-in for the ads SDK's AdRequest, which no registry serves. There is no ad network here, so
 * the request carries nothing: the test device ids that the app adds are not kept.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
