// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/** A template ad whose express view is a solid box naming its ad unit. */
public class GMNativeAd {
    private static final String NETWORK = "standin";
    private final Context context;
    private final String adUnitId;
    private final int widthDp;
    private GMDislikeCallback dislikeCallback;
    private GMNativeExpressAdListener listener;
    private TextView expressView;
    private ShowEcpm showEcpm;
    boolean released;

    GMNativeAd(Context context, String adUnitId, int widthDp) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.widthDp = widthDp;
    }

    /**
     * Always true in this stub; the SDK answers this for each ad.
     */
    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds here and calls onRenderSuccess before render returns; onRenderFail is never
     * called.
     */
    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        expressView = new TextView(context);
        expressView.setText("Ad " + adUnitId);
        expressView.setGravity(Gravity.CENTER);
        expressView.setTextColor(Color.WHITE);
        expressView.setBackgroundColor(Color.rgb(25, 118, 210));
        expressView.setLayoutParams(new ViewGroup.LayoutParams((int) (widthDp * density), (int) (80 * density)));
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!released) {
                    showEcpm = new ShowEcpm();
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        expressView.setOnClickListener(v -> {
            if (!released) {
                listener.onAdClick();
            }
        });
        // A long click stands in for the dislike dialog.
        expressView.setOnLongClickListener(v -> {
            if (!released && dislikeCallback != null) {
                dislikeCallback.onSelected(0, "dislike");
            }
            return true;
        });
        listener.onRenderSuccess(widthDp, 80);
    }

    public View getExpressView() {
        return expressView;
    }

    public ShowEcpm getShowEcpm() {
        return showEcpm;
    }

    public String getAdNetworkPlatformName() {
        return NETWORK;
    }

    public class ShowEcpm {
        /**
         * Fixed at 100 in this stub for every ad; the SDK reports each ad's own price.
         */
        public String getPreEcpm() { return "100"; }
        public String getAdnName() { return NETWORK; }
        public String getAdNetworkRitId() { return adUnitId; }
    }
}
