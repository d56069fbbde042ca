/*
 * Initializes the GroMore mediation SDK once per process and preloads reward video and full-screen
 * ads. init delegates to doInit, which calls GMMediationAdSdk.initialize with the config from
 * buildV2Config only while the static sInit flag is false. buildV2Config reads a local aggregation
 * config from assets through getJson and combines it with the app name, the Android ID and Pangle
 * options. preAllAdLoad builds two preload requests, each pairing a slot configuration with a
 * single ad unit id, and hands them to GMMediationAdSdk.preload.
 */
package com.lorneria.nnjb.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.lorneria.nnjb.R;
import com.lorneria.nnjb.config.HelpConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责GroMore初始化及广告预加载
 */

public class GMAdManagerHolder {

    /**
     * Set only after initialize returns, so every later init call is a no-op for the life of the
     * process.
     */
    private static boolean sInit;

    public static void init(Context context) {
        doInit(context);
    }

    // 初始化聚合SDK
    private static void doInit(Context context) {
        if (!sInit) {
            GMMediationAdSdk.initialize(context, buildV2Config(context));
            sInit = true;
        }
    }
    // 构建GMAdConfig
    public static GMAdConfig buildV2Config(Context context) {
        JSONObject customerConfig; // 从Assets读取的本地聚合配置
        try {
            // An unreadable asset makes getJson return "", and the JSONObject constructor throws
            // on that, so the local config becomes null.
            customerConfig = new JSONObject(getJson("site_config_5404979.json", context));
        } catch (JSONException e) {
            e.printStackTrace();
            customerConfig = null;
        }

        // A null customerConfig is passed through unchanged to setCustomLocalConfig.
        return new GMAdConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppName(context.getString(R.string.app_name))
                .setPublisherDid(getAndroidId(context))
                .setCustomLocalConfig(customerConfig)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) //true为分成广告
                        .setTitleBarTheme(1)// 落地页主题
                        .setAllowShowNotify(true) // 是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true) // 是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4, 3) //允许直接下载的网络环境
                        .setIsUseTextureView(true)  //使用TextureView控件播放视频
                        .setNeedClearTaskReset()
                        .setKeywords("") //设置关键词，格式按照","分割
                        .build())
                .build();
    }

    /**
     * AndroidID,设备唯一标识
     * */
    public static String getAndroidId(Context context) {
        // Stays null if the settings lookup throws, and that null is what gets passed as the
        // publisher device id.
        String androidID = null;
        try {
            androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); //设备唯一识别码
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }


    /**
     * Both slot configs carry HelpConfig.imei as the user id; the reward slot is muted with volume
     * 0, while the full-screen slot uses volume 0.5 and a 600x600 image size.
     */
    public static void preAllAdLoad(Activity activity){
        /**创建预加载的激励广告请求*/
        List<GMPreloadRequestInfo> preloadRequests = new ArrayList<>();
        GMAdSlotRewardVideo rewardVideoAdSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //优量汇配置项
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setRewardName("\u91d1\u5e01") // 奖励的名称
                        .setRewardAmount(666)  //奖励的数量
                        .setUserID(HelpConfig.imei) // 用户id
                        .setUseSurfaceView(false) // 不使用SurfaceView播放视频广告
                        .setOrientation(1)//期望视频的播放方向
                        .build();
        // Each preload request pairs one slot configuration with its list of ad unit ids; this
        // list holds a single id.
        List<String> rewardAdUnitIds = new ArrayList<>();
        rewardAdUnitIds.add("102375032");
        preloadRequests.add(new GMPreloadRequestInfo(rewardVideoAdSlot, rewardAdUnitIds));
        /**创建预加载的全屏广告请求*/
        GMAdSlotInterstitialFull fullScreenAdSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        .setImageAdSize(600, 600)
                        .setVolume(0.5f)
                        .setUserID(HelpConfig.imei)
                        .setOrientation(2)//期望视频的播放方向
                        .build();
        // Second request, built the same way for the full-screen slot with its own single unit id.
        List<String> fullAdUnitIds = new ArrayList<>();
        fullAdUnitIds.add("102374754");
        preloadRequests.add(new GMPreloadRequestInfo(fullScreenAdSlot, fullAdUnitIds));
        //预加载广告
        GMMediationAdSdk.preload(activity, preloadRequests, 2, 2);
    }

    /**
     * 从assets目录中读取json文件转换成string
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // Reads the named file from the app's bundled assets.
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine drops line terminators and they are not re-added, so lines are joined
            // directly; JSON still parses, since raw newlines are only whitespace outside strings.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException, whatever was read so far is returned, which may be an empty string.
            e.printStackTrace();
        }
        // Holds everything read before any IOException, so the result can be partial or an empty
        // string.
        return stringBuilder.toString();
    }

}
