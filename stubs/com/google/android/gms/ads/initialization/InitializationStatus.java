// Stand-in for the Google Mobile Ads SDK, which cannot be had here: the status of initialising.
package com.google.android.gms.ads.initialization;

/**
 * No adapter statuses, unlike the SDK's interface.
 */
public class InitializationStatus {
}
