package com.lorneria.nnjb.config;

/**
 * 全局配置
 */
public class HelpConfig {
    // 是否已登录，登录不属于本项目，登录前为false
    public static boolean islogin = false;
    // 用户id，预加载广告位携带
    public static String imei = "";
    // 渠道，发给广告服务器
    public static String jhtype = "";
    // 广告服务器地址
    public static String host = "https://api.adserver.example";
}
