// Stand-in for the ads SDK (play-services-ads), which is not served: only what the app calls.
// It serves no ad.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
