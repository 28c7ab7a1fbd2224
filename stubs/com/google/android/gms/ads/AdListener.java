/*
 * Stand-in for the ads SDK's listener, which no registry serves: a base class whose callbacks do
 * nothing unless the app overrides them.
 */
package com.google.android.gms.ads;

public class AdListener {

    /** Called when a shown interstitial has been closed. */
    public void a() {
    }

    /** Called when an interstitial has loaded. */
    public void d() {
    }
}
