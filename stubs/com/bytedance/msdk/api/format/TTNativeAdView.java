// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container that a native ad's view is shown in. */
public class TTNativeAdView extends FrameLayout {
    public TTNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
