// Stand-in for the ad service's AdView: the ads SDK is not rebuilt here. It is a view the layout
// can hold, and loading a request shows a plain placeholder in the banner's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
