// Stand-in for AdMob: a banner that layouts can hold and that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hides itself, unlike a real AdView.
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
    }
}
