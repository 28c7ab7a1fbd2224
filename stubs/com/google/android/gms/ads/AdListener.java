/*
 * Stand-in for the ads SDK's listener, which no registry serves: a base class whose callbacks do
 * nothing unless the app overrides them.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
