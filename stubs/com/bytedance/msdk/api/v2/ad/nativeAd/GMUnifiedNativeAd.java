// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;
    private final List<GMNativeAd> ads = new ArrayList<>();

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Calls onAdLoaded before returning and never onAdLoadedFail, unlike the SDK, which loads over
     * the network.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        List<GMNativeAd> loaded = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            loaded.add(new GMNativeAd(context, adUnitId, slot.width));
        }
        ads.addAll(loaded);
        callback.onAdLoaded(loaded);
    }

    public void destroy() {
        for (GMNativeAd ad : ads) {
            ad.released = true;
        }
        ads.clear();
    }
}
