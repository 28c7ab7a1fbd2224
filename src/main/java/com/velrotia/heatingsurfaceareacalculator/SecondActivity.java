/*
 * Shows a full-screen interstitial as soon as it has loaded: onCreate starts the load, and the
 * listener's onAdLoaded calls showAd, which shows the ad only if it reports being loaded.
 */
package com.velrotia.heatingsurfaceareacalculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SecondActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    private void showAd(){
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Unlike the main activity's request, this one names no test devices.
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                showAd();
            }
        });
    }
}
