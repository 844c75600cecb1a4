// Stand-in for the ad SDK's banner: a plain view that the layout shows as a placeholder strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad server: the placeholder strip is the banner.
    }
}
