// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: only the callback
// MainActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
