// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil.GMAdSlotGDTOption;

public class GMAdSlotInterstitialFull {
    public static class Builder {
        /**
         * All setters ignore their arguments and build returns an empty slot, unlike the SDK.
         */
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(); }
    }
}
