// Stand-in for the Google Mobile Ads SDK, which cannot be had here: called once initialising ends.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
