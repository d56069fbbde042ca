// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener {
    void onAdClick();

    void onRenderFail(View view, String msg, int code);

    void onAdShow();

    void onRenderSuccess(float width, float height);
}
