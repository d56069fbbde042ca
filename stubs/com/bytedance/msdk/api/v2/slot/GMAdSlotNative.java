// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil.GMAdSlotGDTOption;

public class GMAdSlotNative {
    public int width;
    public int adCount = 1;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        /**
         * Image height and ad style type are dropped; only width and count are kept.
         */
        public Builder setImageAdSize(int width, int height) { slot.width = width; return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public GMAdSlotNative build() { return slot; }
    }
}
