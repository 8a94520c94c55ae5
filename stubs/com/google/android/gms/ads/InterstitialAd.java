// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves: only the members
// MainActivity calls. There is no ad server here, so no ad ever loads: isLoaded() answers false
// and the listener is never told of a load.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Displays nothing, unlike the library's show().
     */
    public void show() {
    }
}
