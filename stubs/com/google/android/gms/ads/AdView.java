// Stand-in for the Google Mobile Ads SDK, which cannot be had here: a banner that shows a label.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * The request is ignored; the SDK's loadAd fetches an ad.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
