/*
 * Checks that SecondActivity shows its interstitial once the load completes, by catching the ad's
 * close callback.
 */
package com.velrotia.heatingsurfaceareacalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /**
     * Set only by the test's listener. JUnit makes a new instance for each test, so it starts
     * false.
     */
    private boolean closed;

    @Test
    public void loadedInterstitialIsShown() {
        final SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).create().get();
        // Queued behind the ad's load: from then on, hear whether the ad that showAd shows closes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        closed = true;
                    }
                });
            }
        });
        // Tasks run in posting order: the load, then the listener swap, then any close that show
        // posted while the load ran, which reaches the test's listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed);
    }
}
