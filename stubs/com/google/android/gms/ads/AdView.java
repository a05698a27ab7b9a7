// Stand-in for the ads SDK (play-services-ads), which is not served: only what the app calls.
// It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner that stays empty.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad comes, and there is no listener to tell.
     */
    public void loadAd(AdRequest request) {
    }
}
