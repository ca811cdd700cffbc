// Stand-in for the ad library's banner view (not served by any registry): no ad network, a placeholder shows where the ad would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        init();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Nothing is shown until an ad is loaded.
    private void init() {
        setVisibility(View.GONE);
    }

    /** Loads the ad: shows a plain "Ad" placeholder about 50dp tall. */
    public void loadAd(AdRequest request) {
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        setMinHeight(height);
        setMinimumHeight(height);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
        setVisibility(View.VISIBLE);
    }
}
