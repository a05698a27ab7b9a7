// Stand-in for the ads SDK (play-services-ads), which is not served: only what the app calls.
// It serves no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
