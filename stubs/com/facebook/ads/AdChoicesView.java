// Stand-in for Facebook Audience Network's AdChoicesView: ad services are not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
        // Plain text here; the SDK draws the AdChoices icon.
        setText("AdChoices");
    }
}
