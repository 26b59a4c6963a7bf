/*
 * Starts loading an interstitial ad into a static field that other screens can read. It then opens
 * the gallery and finishes, so Back from the gallery does not return here.
 */
package com.eltarex.effect.bit.videomaker.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eltarex.effect.bit.videomaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: loads the interstitial that the video player shows, then opens the gallery.
 */
public class SplashScreen extends AppCompatActivity {

    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
        // loadAd returns at once, so the ad may still be loading when the gallery opens.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        startActivity(new Intent(this, CustomGallaryActivity.class));
        finish();
    }
}
