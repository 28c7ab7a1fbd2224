/*
 * Hosts a toolbar and a two-tab pager holding the area calculator and a tube-quantity fragment,
 * and starts loading a full-screen interstitial when created. Leaving through Back or the exit
 * menu item shows that interstitial if it has finished loading and closes the activity once the ad
 * is dismissed; otherwise Back behaves normally. The rate menu item opens the app's store page,
 * falling back to a web page when nothing handles the store link.
 */
package com.velrotia.heatingsurfaceareacalculator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    InterstitialAd interstitialAd=null;

    @Override
    public void onBackPressed() {
        // The close listener is set after show() and calls finish() rather than the default Back
        // handling, so the activity ends as soon as the ad is dismissed.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed(){
                    super.onAdClosed();
                    finish();
                }
            });
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout=(TabLayout) findViewById(R.id.tablayout);
        viewPager=(ViewPager) findViewById(R.id.viewPager);

        // Pages appear in the pager in the order they are added.
        pagerAdapter=new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HeatingSurfaceFragment(),"HSA");
        pagerAdapter.addFragment(new HeatingSurfaceFragment2(),"Tube Quantity");
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // Loaded only once here, so each later Back press finds the ad either ready or not and
        // acts accordingly.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest.Builder adRequestBuilder=new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("0000000000000");
        AdRequest adRequest=adRequestBuilder.build();
        interstitialAd.loadAd(adRequest);



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.menu_main,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id=item.getItemId();

        if(id==R.id.rateApp){
            Uri uri=Uri.parse("market://details?id=com.velrotia.heatingsurfaceareacalculator");
            Intent myAppLinkToMarket=new Intent(Intent.ACTION_VIEW,uri);
            // These flags keep the store screen out of this app's history and open it as a
            // separate task.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try{
                startActivity(myAppLinkToMarket);
            }catch (ActivityNotFoundException e){
                // Reached when no installed app handles the store scheme; the same page then opens
                // through the web store address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.velrotia.heatingsurfaceareacalculator")));
            }
        }else if(id==R.id.exit){
            // Exit goes through onBackPressed so the interstitial gets the same chance to show.
            onBackPressed();
        }

        // Every item, including unrecognised ones, is reported as handled.
        return true;
    }
}
