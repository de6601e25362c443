/*
 * Common base for the app's screens. onCreate builds an interstitial ad object from the
 * ads_interstitial string for subclasses to use, and two helpers hide the soft keyboard and show a
 * short toast.
 */
package com.jalvomex.musicvideomaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

/**
 * Base of every screen: holds the interstitial ad and the small helpers the screens share.
 */
public class BaseActivity extends AppCompatActivity {
    protected InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new ad object is made for every created screen. interstitialAd stays null until
        // super.onCreate has run, so subclasses must not touch it earlier.
        interstitialAd = new InterstitialAd(this, getString(R.string.ads_interstitial));
    }

    public void hideKeyboard(Activity activity, View view) {
        // The keyboard is hidden for the window of the given view, so that view must belong to the
        // screen whose keyboard is showing.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
