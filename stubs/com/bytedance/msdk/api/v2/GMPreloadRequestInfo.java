// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.v2;

import java.util.List;

/** One slot configuration and the ad unit ids that use it. */
public class GMPreloadRequestInfo {
    final List<String> adUnitIds;

    public GMPreloadRequestInfo(Object adSlot, List<String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }
}
