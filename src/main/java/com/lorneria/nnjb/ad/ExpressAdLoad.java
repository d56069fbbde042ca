/*
 * Loads one GroMore template native ad into a caller-supplied LinearLayout. getTopOnAd waits for
 * the view's layout to measure its width in dp. It then asks the app server for an ad unit id, or
 * uses a fixed id on most failures. csjad runs either at once, if the mediation SDK config is
 * already loaded, or later through the registered config callback. csjad requests and renders one
 * ad and places its express view in the TTNativeAdView with id csjad inside adview, reporting show
 * and click events to the server with tid and eCPM; unCall releases the callback and loader.
 */
package com.lorneria.nnjb.ad;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.lorneria.nnjb.R;
import com.lorneria.nnjb.config.HelpConfig;
import com.lorneria.nnjb.db.DBHelper;
import com.lorneria.nnjb.net.AsyncCallBack;
import com.lorneria.nnjb.net.AsyncConnection;
import com.lorneria.nnjb.utils.HelperUtils;

import java.util.List;

public class ExpressAdLoad {
    /**
     * Assigned in getTopOnAd and read again inside the ad callbacks, so it must contain a
     * TTNativeAdView with id csjad for the ad to appear.
     */
    private LinearLayout adview;
    private final Context mContext;
    /**
     * Width of adview in dp, set inside the posted block before csjad can run; csjad passes it as
     * the image width with height 0.
     */
    private int adwidth=0;
    /**
     * Ad unit id taken from the server's "aid" or the fallback in onFail; csjad reads whatever
     * value is set when it runs.
     */
    String codeid="";
    //新建gm广告加载实体类
    private GMUnifiedNativeAd gmUnifiedNativeAd;
    /**
     * Created once in the constructor so the same instance can be registered on demand and
     * unregistered in unCall.
     */
    private GMSettingConfigCallback mSettingConfigCallback;


    /**
     * Server-provided id appended to the showed and clicked reports; it stays "0" on the fallback
     * path.
     */
    String tid="0";

    public ExpressAdLoad(Context context) {
        mContext = context;
        // Invoked by the SDK once its config finishes loading, covering requests made while
        // configLoadSuccess was still false.
        mSettingConfigCallback =  new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                csjad();
            }
        };

    }

    public void getTopOnAd(LinearLayout adview){
        this.adview=adview;
        // Not logged in or no view: nothing is requested and no ad is loaded.
        if(!HelpConfig.islogin||adview==null){
            return;
        }
        // Deferred with post so getWidth is read from the view's message queue, after its pending
        // layout, rather than as 0 from an unmeasured view.
        this.adview.post(() -> {
            float scale = mContext.getResources().getDisplayMetrics().density;
            if(scale<=0){
                scale=1;
            }
            // Pixels to dp, rounded: 1080 px at density 3.0 gives 360.0 + 0.5, truncated to 360;
            // the scale guard avoids dividing by zero.
            adwidth = (int) (this.adview.getWidth()/scale + 0.5f);
            new AsyncConnection(mContext, new AsyncCallBack() {
                @Override
                public void onSuccess(ArrayMap<String, Object> result) {
                    // A missing or empty aid ends here with no ad and no fallback unit; a missing
                    // tid becomes the string "null".
                    if (result.containsKey("aid")&&!HelperUtils.strEmpty(String.valueOf(result.get("aid")))) {
                        tid = String.valueOf(result.get("tid"));
                        codeid=String.valueOf(result.get("aid"));
                        if(GMMediationAdSdk.configLoadSuccess()){
                            csjad();
                        }else {
                            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
                        }
                    }
                }
                @Override
                public void onFail(ArrayMap<String, Object> result, Context context) {
                    // Defaults to -1 when no code is present; a non-numeric code makes parseInt
                    // throw NumberFormatException.
                    int status=-1;
                    if(result.containsKey("code")){
                        status=Integer.parseInt(String.valueOf(result.get("code")));
                    }
                    // These two codes get AsyncCallBack's default failure handling and load
                    // nothing; every other failure loads the fixed fallback unit.
                    if(status==40303||status==40304){
                        super.onFail(result,context);
                    }else {
                        // 接口失败时使用默认广告位
                        codeid="102375131";
                        if(GMMediationAdSdk.configLoadSuccess()){
                            csjad();
                        }else {
                            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
                        }
                    }
                }
            }, "GET").execute(HelpConfig.host + "/api/v2/ads/action/load?class=10002&&channel="+ HelpConfig.jhtype+"&type=22", null);
        });
    }
    /**
     * Builds a template-style request (style type 1) for one ad; once loaded, it wires the dislike
     * and express listeners before calling render.
     */
    final void csjad(){
        // 创建GMUnifiedNativeAd实例（信息流模板广告）
        gmUnifiedNativeAd = new GMUnifiedNativeAd(mContext, codeid);

        // 构建广告请求参数
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setAdStyleType(1)  //模板广告，传入此字段
                .setImageAdSize(adwidth, 0) //单位dp
                .setAdCount(1)
                .build();
        // 请求广告，加载成功后调用render()进行渲染
        gmUnifiedNativeAd.loadAd(gmAdSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // An empty result shows nothing; with an ad count of 1, only the first entry
                // matters.
                if (ads.size() == 0) {
                    return;
                }
                //实例化，在回调中获取返回实体对象
                GMNativeAd ad = ads.get(0);

                // 设置Dislike监听
                if (ad.hasDislike()) {
                    // mContext is cast to Activity here, so the loader must be built with an
                    // Activity when ads offer dislike.
                    ad.setDislikeCallback((Activity)mContext, new GMDislikeCallback() {
                        @Override
                        public void onShow() {

                        }
                        @Override
                        public void onSelected(int position, String value) {
                            //用户选择不喜欢原因后，移除TTNativeAdView中的广告
                            TTNativeAdView mAdContainerView = adview.findViewById(R.id.csjad);
                            // Clearing the container removes the rendered express view after the
                            // user picks a dislike reason.
                            mAdContainerView.removeAllViews();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                }

                //为广告添加交互监听
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        // Sent as an empty ecpm parameter when the SDK provides no show eCPM info.
                        String preEcpm="";
                        if(ad.getShowEcpm()!=null){
                            preEcpm=ad.getShowEcpm().getPreEcpm();
                        }
                        // Fire-and-forget report with a null callback; the response is ignored.
                        new AsyncConnection(mContext, null, "GET").execute(HelpConfig.host + "/api/v2/ads/action/clicked?class=10002&channel="+ HelpConfig.jhtype+"&type=22&ecpm="+preEcpm+"&tid="+tid+"&platformname="+ad.getAdNetworkPlatformName(), null);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onAdShow() {
                        String preEcpm="";
                        if(ad.getShowEcpm()!=null){
                            preEcpm=ad.getShowEcpm().getPreEcpm();
                        }

                        //添加本次广告分析参数
                        if(ad.getShowEcpm()!=null) {
                            // Stored only when eCPM info exists, whereas the showed report below
                            // is sent in every case.
                            DBHelper.getInstance(mContext).add("customer_native_ecpm",preEcpm);
                            DBHelper.getInstance(mContext).add("customer_native_plat",ad.getShowEcpm().getAdnName());
                            Log.d("TMediationSDK end","ecpm--"+preEcpm+"plat"+ad.getShowEcpm().getAdNetworkRitId()+"name"+ad.getShowEcpm().getAdnName());
                        }
                        new AsyncConnection(mContext, null, "GET").execute(HelpConfig.host + "/api/v2/ads/action/showed?class=10002&channel="+ HelpConfig.jhtype+"&type=22&ecpm="+preEcpm+"&tid="+tid+"&platformname="+ad.getAdNetworkPlatformName(), null);
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        // Looked up by id inside adview on each render; if it is absent, the
                        // rendered view is not attached.
                        TTNativeAdView mAdContainerView = adview.findViewById(R.id.csjad);
                        //模板view作为广告的根view,容器中仅保留模板view
                        if (null == mAdContainerView) {
                            return;
                        }
                        View expressView = ad.getExpressView();
                        if (expressView != null) {
                            // Emptied first so the container holds only the template view as its
                            // single child.
                            mAdContainerView.removeAllViews();
                            mAdContainerView.addView(expressView);
                        }
                    }
                });
                //开始进行广告渲染
                ad.render();
            }

            // Load failures are ignored, so nothing is shown and no retry happens.
            @Override
            public void onAdLoadedFail(AdError adError) {

            }
        });
    }
    public void unCall(){
        // Unregistering stops a later config load from calling csjad after the owner is finished;
        // destroy then releases the ad loader.
        if(mSettingConfigCallback!=null){
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        }
        if(gmUnifiedNativeAd!=null){
            gmUnifiedNativeAd.destroy();
        }
    }
}
